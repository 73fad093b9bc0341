package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo;

import java.util.List;

/**
 * Control request body from the platform: the data conveyed to each device.
 */
public class ItgCnvyDataVO {
    private List<DevCnvyDataVO> devCnvyDataVOs;

    public List<DevCnvyDataVO> getDevCnvyDataVOs() {
        return devCnvyDataVOs;
    }
}
