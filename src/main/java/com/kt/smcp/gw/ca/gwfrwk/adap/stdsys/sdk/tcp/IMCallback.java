package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp;

import java.util.Map;

/**
 * Implemented by the SDK's caller; called on MINA's I/O thread.
 */
public interface IMCallback {
    /**
     * The platform's response to a collection request, with that request's transaction id.
     */
    void handleColecRes(Long transactionId, String respCd);

    /**
     * A control request from the platform: numeric values by data type code and string values by
     * tag code. The SDK has already acknowledged it.
     */
    void handleControlReq(Long transactionId, Map<String, Integer> snsnValMap, Map<String, String> strValMap);
}
