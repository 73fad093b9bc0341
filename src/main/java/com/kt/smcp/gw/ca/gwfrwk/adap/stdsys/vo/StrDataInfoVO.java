package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo;

/**
 * A string value and its tag code.
 */
public class StrDataInfoVO {
    private String snsnTagCd;
    private String strVal;

    public String getSnsnTagCd() {
        return snsnTagCd;
    }

    public String getStrVal() {
        return strVal;
    }
}
