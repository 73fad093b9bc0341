package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo;

import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.StdSysTcpCode;

import java.nio.ByteBuffer;

/**
 * The TCP header. A frame is a 4-byte big-endian length field holding 35 + the body's bytes, this
 * 35-byte header and a UTF-8 JSON body. Header bytes 0-1 hold the method type code and bytes 2-9
 * the transaction id, both big-endian; bytes 10-34 are zero.
 */
public class TcpHdrVO {
    private StdSysTcpCode.MthdType mthdType;
    private Long trmTransactionId;

    public void setPacket(byte[] packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        this.mthdType = StdSysTcpCode.MthdType.fromShort(buffer.getShort());
        this.trmTransactionId = buffer.getLong();
    }

    public byte[] getPacket() {
        return ByteBuffer.allocate(35).putShort(mthdType.getValue()).putLong(trmTransactionId).array();
    }

    public StdSysTcpCode.MthdType getMthdType() {
        return mthdType;
    }

    public void setMthdType(StdSysTcpCode.MthdType mthdType) {
        this.mthdType = mthdType;
    }

    public Long getTrmTransactionId() {
        return trmTransactionId;
    }

    public void setTrmTransactionId(Long trmTransactionId) {
        this.trmTransactionId = trmTransactionId;
    }
}
