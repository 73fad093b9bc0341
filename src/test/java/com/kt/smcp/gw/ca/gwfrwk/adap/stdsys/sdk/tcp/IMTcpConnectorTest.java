/*
 * Runs the connector end to end against a Python script that plays the platform. Before each test
 * a properties file with a free port is written and the script is started on it. A daemon thread
 * copies the script's output lines into a queue, and the connector is built only after the script
 * prints that it is listening. Tests then drive the connector and check two queues: the lines the
 * script prints, and the strings the callback records on MINA's I/O thread.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.kt.smcp.gw.ca.util.IMUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * End to end through IMTcpConnector against stubs/platform_stub.py, started on a free port.
 */
public class IMTcpConnectorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Process stub;
    /**
     * awaitStubLine consumes lines and drops those that don't match, so waits must follow the
     * order in which the script prints.
     */
    private final BlockingQueue<String> stubLines = new LinkedBlockingQueue<String>();
    private final BlockingQueue<String> callbacks = new LinkedBlockingQueue<String>();
    private BaseInfo baseInfo;
    private IMTcpConnector connector;

    private final IMCallback callback = new IMCallback() {
        @Override
        public void handleColecRes(Long transactionId, String respCd) {
            callbacks.add("colec " + transactionId + " " + respCd);
        }

        @Override
        public void handleControlReq(Long transactionId, Map<String, Integer> snsnValMap, Map<String, String> strValMap) {
            // The transaction id is left out so the expected string is fixed.
            callbacks.add("control " + snsnValMap + " " + strValMap);
        }
    };

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Before
    public void startStub() throws Exception {
        File properties = folder.newFile("IoTSDK.properties");
        Files.writeString(properties.toPath(), "sdk.serverIp=127.0.0.1\nsdk.serverPort=" + freePort()
                + "\nsdk.externalSysId=EXTR01\nsdk.deviceId=DEV01\nsdk.password=secret\n");
        // Merged stderr also reaches stubLines; the relative script path assumes the project root
        // as working directory.
        stub = new ProcessBuilder("python3", "stubs/platform_stub.py", properties.getPath())
                .redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(stub.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    stubLines.add(line);
                }
            } catch (Exception e) {
                // the stand-in has ended
            }
        });
        // A daemon thread can't keep the JVM alive while it is blocked in readLine.
        reader.setDaemon(true);
        reader.start();
        awaitStubLine("listening");
        baseInfo = IMUtil.getBaseInfo(properties.getPath());
        connector = new IMTcpConnector(baseInfo);
    }

    @After
    public void stopStub() throws Exception {
        connector.disconnect();
        stub.destroy();
        stub.waitFor();
    }

    private String awaitStubLine(String part) throws InterruptedException {
        // Each poll waits up to 5 s for the next line, so the whole wait can run longer while
        // non-matching lines keep arriving.
        for (String line; (line = stubLines.poll(5, TimeUnit.SECONDS)) != null; ) {
            if (line.contains(part)) {
                return line;
            }
        }
        fail("the stand-in printed no line with " + part);
        // fail throws, so this return is never reached; Java still needs it.
        return null;
    }

    @Test
    public void loginCollectionKeepAliveControlAndDisconnect() throws Exception {
        assertTrue(connector.connect(callback, 3000L));
        assertTrue(connector.authenticate(3000L));
        assertTrue(connector.isAuthenticated());
        assertNotNull(connector.getAuthNo());

        Long transactionId = connector.requestColecData(Collections.singletonMap("temp", 23),
                Collections.singletonMap("status", "ok"));
        assertEquals("colec " + transactionId + " 100", callbacks.poll(5, TimeUnit.SECONDS));
        assertTrue(awaitStubLine("collection data").endsWith("deviceId=DEV01 temp=23 status=ok"));

        connector.keepAlive();
        awaitStubLine("keep-alive");

        // A line written to the script's input makes it send a control request. The assertion
        // shows the numeric value arriving in snsnValMap and the string in strValMap.
        Writer stubInput = new OutputStreamWriter(stub.getOutputStream());
        stubInput.write("led=1 mode=auto\n");
        stubInput.flush();
        assertEquals("control {led=1} {mode=auto}", callbacks.poll(5, TimeUnit.SECONDS));
        assertTrue(awaitStubLine("control ack").endsWith("respCd=100"));

        connector.disconnect();
        assertFalse(connector.isConnected());
        awaitStubLine("device disconnected");
    }

    @Test
    public void loginFailsWithAWrongPassword() throws Exception {
        // The connector holds this same BaseInfo, so the login body carries the changed password.
        baseInfo.setPassword("wrong");
        assertTrue(connector.connect(callback, 3000L));

        assertFalse(connector.authenticate(1000L));
        // 205 is RespCd.CERTIFICATION_ERROR, as CodeTableTest checks.
        assertTrue(awaitStubLine("login").endsWith("respCd=205"));
        assertFalse(connector.isAuthenticated());
    }

    @Test
    public void connectingAgainReleasesTheEarlierSessionAndLogin() throws Exception {
        assertTrue(connector.connect(callback, 3000L));
        assertTrue(connector.authenticate(3000L));

        // Connecting again destroys the earlier client, which the script reports, and resets
        // authenticated. The failing login below therefore proves the old login did not carry
        // over.
        assertTrue(connector.connect(callback, 3000L));
        awaitStubLine("device disconnected");
        baseInfo.setPassword("wrong");
        assertFalse(connector.authenticate(1000L));
    }

    @Test
    public void connectFailsWhereTimeRunsOutOrNothingListens() throws Exception {
        // A zero timeout fails, yet the script still sees a connection come and go.
        assertFalse(connector.connect(callback, 0L));
        awaitStubLine("device disconnected");

        // Nothing listens on a port that was just bound and released, so this connect gets no
        // session.
        baseInfo.setPort(freePort());

        assertFalse(connector.connect(callback, 1000L));
    }
}
