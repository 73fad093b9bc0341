/*
 * Turns device requests into complete frames ready to write. Each public method builds a JSON body
 * from ordered key-value maps, and getPacket prefixes it with a 35-byte header from TcpHdrVO and a
 * 4-byte big-endian length. Callers supply the transaction id, which the header carries.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp;

import com.google.gson.Gson;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.StdSysCode;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.StdSysTcpCode.MthdType;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo.TcpHdrVO;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the device's whole frames, laid out as TcpHdrVO describes.
 */
public class JsonPacketCreator {
    private final Gson gson = new Gson();

    public byte[] getAthnReq(Long transactionId, BaseInfo baseInfo) {
        return getPacket(MthdType.ATHN_COMMCHATHN_DEV_TCP, transactionId, gson.toJson(body(
                "extrSysId", baseInfo.getExtrSysId(), "deviceId", baseInfo.getDeviceId(), "password", baseInfo.getPassword())));
    }

    public byte[] getColecReq(Long transactionId, String deviceId, Map<String, Integer> snsnValMap, Map<String, String> strValMap) {
        List<Map<String, Object>> snsnDataInfoVOs = new ArrayList<Map<String, Object>>();
        // Each numeric entry becomes its own dataTypeCd/snsnVal object; list order follows the
        // caller's map iteration order, which for a HashMap is unspecified.
        for (Map.Entry<String, Integer> snsnVal : snsnValMap.entrySet()) {
            snsnDataInfoVOs.add(body("dataTypeCd", snsnVal.getKey(), "snsnVal", snsnVal.getValue()));
        }
        List<Map<String, Object>> strDataInfoVOs = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, String> strVal : strValMap.entrySet()) {
            strDataInfoVOs.add(body("snsnTagCd", strVal.getKey(), "strVal", strVal.getValue()));
        }
        return getPacket(MthdType.COLEC_ITGDATA_RECV, transactionId, gson.toJson(body(
                "deviceId", deviceId, "snsnDataInfoVOs", snsnDataInfoVOs, "strDataInfoVOs", strDataInfoVOs)));
    }

    public byte[] getKeepAliveReq(Long transactionId) {
        // An empty body gives a 39-byte frame whose length field is 35.
        return getPacket(MthdType.KEEP_ALIVE_COMMCHATHN_TCP, transactionId, "");
    }

    /**
     * The device's ack to a control request, with the request's transaction id.
     */
    public byte[] getCnvyResp(Long transactionId) {
        return getPacket(MthdType.CONTL_ITGCNVY_DATA, transactionId, gson.toJson(body("respCd", StdSysCode.RespCd.NORMALITY.getValue())));
    }

    private static Map<String, Object> body(Object... keysAndValues) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        // Arguments are read as key, value pairs in order. An odd count makes the last key read
        // past the array and throw, and a non-String key fails the cast. LinkedHashMap keeps the
        // pairs in argument order in the JSON.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return body;
    }

    private byte[] getPacket(MthdType mthdType, Long transactionId, String body) {
        TcpHdrVO tcpHdrVO = new TcpHdrVO();
        tcpHdrVO.setMthdType(mthdType);
        tcpHdrVO.setTrmTransactionId(transactionId);
        byte[] header = tcpHdrVO.getPacket();
        // UTF-8 bytes, not characters, are counted, so each multi-byte character adds more than
        // one to the length.
        byte[] bodyBytes = body.getBytes(StandardCharsets.UTF_8);

        // The length field counts header and body but not itself: body {} is 2 bytes, so the field
        // holds 37 and the frame is 41 bytes.
        return ByteBuffer.allocate(4 + header.length + bodyBytes.length)
                .putInt(header.length + bodyBytes.length).put(header).put(bodyBytes).array();
    }
}
