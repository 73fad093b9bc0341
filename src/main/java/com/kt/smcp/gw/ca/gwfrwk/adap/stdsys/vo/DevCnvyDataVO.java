package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo;

import java.util.List;

/**
 * The data conveyed to one device, in rows.
 */
public class DevCnvyDataVO {
    private List<CnvyRowVO> cnvyRowVOs;

    public List<CnvyRowVO> getCnvyRowVOs() {
        return cnvyRowVOs;
    }
}
