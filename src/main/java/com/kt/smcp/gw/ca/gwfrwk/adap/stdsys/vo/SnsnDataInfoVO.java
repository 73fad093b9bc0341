package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo;

/**
 * A numeric value and its data type code.
 */
public class SnsnDataInfoVO {
    private String dataTypeCd;
    private Integer snsnVal;

    public String getDataTypeCd() {
        return dataTypeCd;
    }

    public Integer getSnsnVal() {
        return snsnVal;
    }
}
