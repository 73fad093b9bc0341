package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo;

import java.util.List;

/**
 * One row of conveyed data: numeric and string values.
 */
public class CnvyRowVO {
    private List<SnsnDataInfoVO> snsnDataInfoVOs;
    private List<StrDataInfoVO> strDataInfoVOs;

    public List<SnsnDataInfoVO> getSnsnDataInfoVOs() {
        return snsnDataInfoVOs;
    }

    public List<StrDataInfoVO> getStrDataInfoVOs() {
        return strDataInfoVOs;
    }
}
