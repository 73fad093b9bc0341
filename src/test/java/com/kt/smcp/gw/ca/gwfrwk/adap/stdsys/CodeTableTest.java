/*
 * Checks that each code table's lookup maps a wire value back to its constant and gives null for
 * anything else.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.TcpCode;

import org.junit.Test;

public class CodeTableTest {
    @Test
    public void lookupsGoByWireValueAndGiveNullForUnknownValues() {
        assertEquals(StdSysCode.RespCd.CERTIFICATION_ERROR, StdSysCode.RespCd.fromString("205"));
        // Lookups go by value, not by constant name, so the name itself finds nothing.
        assertNull(StdSysCode.RespCd.fromString("NORMALITY"));
        assertEquals(StdSysCode.MessageId.COLEC_ITGDATA_RECV_RPY, StdSysCode.MessageId.fromString("4112"));
        assertEquals(StdSysCode.HttpSubUrl.VER_GWVER_RQT, StdSysCode.HttpSubUrl.fromString("/extr/ver/gwVer"));
        // Matching is exact: a trailing slash or, below, lower case finds nothing.
        assertNull(StdSysCode.HttpSubUrl.fromString("/extr/ver/gwVer/"));
        assertNull(StdSysCode.UseYn.fromString("y"));

        assertEquals(TcpCode.TagType.STRING, TcpCode.TagType.fromByte((byte) 0x02));
        assertEquals(TcpCode.CryptoType.SEED128, TcpCode.CryptoType.fromByte((byte) 3));
        assertNull(TcpCode.CryptoType.fromByte((byte) 5));
        // A null byte gives null rather than an exception.
        assertNull(TcpCode.CryptoType.fromByte(null));
        assertEquals(TcpCode.AuthType.IOTSECURITY, TcpCode.AuthType.fromByte((byte) 7));
        assertNull(TcpCode.AuthType.fromByte((byte) 1));

        // The round trip over every method type also fails if two constants share a value, because
        // the later one would replace the earlier in the lookup map.
        for (StdSysTcpCode.MthdType mthdType : StdSysTcpCode.MthdType.values()) {
            assertEquals(mthdType, StdSysTcpCode.MthdType.fromShort(mthdType.getValue()));
        }
        assertNull(StdSysTcpCode.MthdType.fromShort((short) 0));
    }
}
