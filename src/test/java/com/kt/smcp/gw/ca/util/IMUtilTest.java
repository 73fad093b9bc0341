/*
 * Checks IMUtil's settings loader and transaction id counter. getBaseInfo must map the sdk.*
 * property keys onto BaseInfo's fields and report a missing file as SdkException code 4111.
 */
package com.kt.smcp.gw.ca.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.kt.smcp.gw.ca.comm.exception.SdkException;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.BaseInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IMUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void getBaseInfoReadsThePropertiesFile() throws Exception {
        File file = folder.newFile("IoTSDK.properties");
        Files.writeString(file.toPath(), "sdk.serverIp=127.0.0.1\nsdk.serverPort=9077\nsdk.externalSysId=EXTR01\n"
                + "sdk.deviceId=DEV01\nsdk.password=secret\n");

        BaseInfo baseInfo = IMUtil.getBaseInfo(file.getPath());

        assertEquals("127.0.0.1", baseInfo.getIp());
        // The port comes back parsed as an Integer.
        assertEquals(Integer.valueOf(9077), baseInfo.getPort());
        assertEquals("EXTR01", baseInfo.getExtrSysId());
        assertEquals("DEV01", baseInfo.getDeviceId());
        assertEquals("secret", baseInfo.getPassword());
    }

    @Test
    public void getBaseInfoOfAMissingFileFailsWithCode4111() {
        try {
            IMUtil.getBaseInfo(new File(folder.getRoot(), "missing.properties").getPath());
            fail();
        } catch (SdkException e) {
            assertEquals("4111", e.getCode());
        }
    }

    @Test
    public void consecutiveTransactionIdsDifferByTheCounterInTheLastFourDigits() {
        long first = IMUtil.getTransactionLongRoundKey4();
        long second = IMUtil.getTransactionLongRoundKey4();

        // Comparing modulo 10000 lets the counter wrap: a first id ending in 9999 expects the next
        // to end in 0000, since (9999 + 1) % 10000 is 0. Another thread taking an id in between
        // would break this.
        assertEquals((first + 1) % 10000, second % 10000);
    }
}
