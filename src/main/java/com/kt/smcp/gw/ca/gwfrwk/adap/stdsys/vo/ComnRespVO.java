package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo;

/**
 * Common response body; respCd holds a StdSysCode.RespCd value.
 */
public class ComnRespVO {
    private String respCd;

    public String getRespCd() {
        return respCd;
    }
}
