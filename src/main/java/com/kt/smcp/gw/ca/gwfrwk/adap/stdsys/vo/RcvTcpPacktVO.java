package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo;

/**
 * One received frame: the whole frame, its 39-byte header (length field included) and its body.
 */
public class RcvTcpPacktVO {
    private byte[] rcvPacktTxn;
    private byte[] headPackt;
    private byte[] bdyPackt;

    public void setRcvPacktTxn(byte[] rcvPacktTxn) {
        this.rcvPacktTxn = rcvPacktTxn;
    }

    public byte[] getHeadPackt() {
        return headPackt;
    }

    public void setHeadPackt(byte[] headPackt) {
        this.headPackt = headPackt;
    }

    public byte[] getBdyPackt() {
        return bdyPackt;
    }

    public void setBdyPackt(byte[] bdyPackt) {
        this.bdyPackt = bdyPackt;
    }
}
