/*
 * Runs a device against the platform from the command line. It loads connection settings, connects
 * with a callback that prints responses and control requests, and logs in. It then sends one
 * collection request and one keep-alive, and blocks on standard input so callbacks keep arriving
 * on MINA's I/O thread. The calls must go in that order, since authenticate and the requests write
 * on the session that connect creates. The finally block disconnects on every exit path, early
 * returns included.
 */
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.BaseInfo;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.IMCallback;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.IMTcpConnector;
import com.kt.smcp.gw.ca.util.IMUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An example device: logs in to the platform named in IoTSDK.properties (or the file given as its
 * argument), sends collected data and a keep-alive, then prints the platform's control requests
 * until its standard input ends.
 */
public class ExampleDevice {
    public static void main(String[] args) throws Exception {
        BaseInfo baseInfo = IMUtil.getBaseInfo(args.length > 0 ? args[0] : "IoTSDK.properties");
        IMTcpConnector connector = new IMTcpConnector(baseInfo);
        IMCallback callback = new IMCallback() {
            @Override
            public void handleColecRes(Long transactionId, String respCd) {
                System.out.println("collection response: transactionId=" + transactionId + " respCd=" + respCd);
            }

            @Override
            public void handleControlReq(Long transactionId, Map<String, Integer> snsnValMap, Map<String, String> strValMap) {
                System.out.println("control request: transactionId=" + transactionId + " numbers=" + snsnValMap + " strings=" + strValMap);
            }
        };

        try {
            // Both waits are 3000 ms; a false result means no session was opened, so the example
            // stops before writing anything.
            if (!connector.connect(callback, 3000L)) {
                System.out.println("connect failed: " + baseInfo.getIp() + ":" + baseInfo.getPort());
                return;
            }
            Boolean authenticated = connector.authenticate(3000L);
            System.out.println("authenticated: " + authenticated + " athnNo=" + connector.getAuthNo());
            if (!authenticated) {
                return;
            }

            Map<String, Integer> snsnValMap = new HashMap<String, Integer>();
            snsnValMap.put("temperature", 23);
            snsnValMap.put("humidity", 41);
            System.out.println("collection request: transactionId="
                    + connector.requestColecData(snsnValMap, Collections.singletonMap("status", "ok")));
            connector.keepAlive();

            System.out.println("waiting for control requests; end the input (Ctrl-D) to stop");
            // The loop only discards input: it keeps the main thread alive, and read returns -1
            // when standard input ends, which ends the run.
            while (System.in.read() != -1) {
            }
        } finally {
            connector.disconnect();
        }
    }
}
