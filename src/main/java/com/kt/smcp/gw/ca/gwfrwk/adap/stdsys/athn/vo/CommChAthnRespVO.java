package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.athn.vo;

import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo.ComnRespVO;

/**
 * Login response body; athnNo is set only when the login succeeds.
 */
public class CommChAthnRespVO extends ComnRespVO {
    private String athnNo;

    public String getAthnNo() {
        return athnNo;
    }
}
