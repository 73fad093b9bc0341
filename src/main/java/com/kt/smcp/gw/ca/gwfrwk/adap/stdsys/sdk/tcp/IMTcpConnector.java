package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp;

import com.kt.smcp.gw.ca.comm.exception.SdkException;
import com.kt.smcp.gw.ca.util.IMUtil;

import java.util.Map;

/**
 * The SDK's entry point: connects a device to the platform, logs it in and sends its requests.
 * Responses and control requests reach the caller's IMCallback.
 */
public class IMTcpConnector {
    private final BaseInfo baseInfo;
    private final JsonPacketCreator jsonPacketCreator = new JsonPacketCreator();
    private TcpClient tcpClient;

    // Set on MINA's I/O thread by TcpClient, read by the caller's thread.
    private volatile Boolean authenticated = false;
    private volatile String authNo;

    public IMTcpConnector(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Releases the earlier connection, if any; the new one is not authenticated until
     * authenticate succeeds on it.
     */
    public Boolean connect(IMCallback callback, Long timeout) throws SdkException {
        if (tcpClient != null) {
            tcpClient.destroy();
        }
        authenticated = false;
        tcpClient = new TcpClient(this, callback, false);
        return tcpClient.connect(baseInfo.getIp(), baseInfo.getPort(), timeout);
    }

    /**
     * Sends the login request and waits, as TcpClient.connect does, until the login response has
     * marked this connector authenticated; false when the time is up.
     */
    public Boolean authenticate(Long timeout) throws SdkException {
        tcpClient.write(jsonPacketCreator.getAthnReq(IMUtil.getTransactionLongRoundKey4(), baseInfo));
        return TcpClient.waitFor(() -> authenticated, timeout);
    }

    /**
     * Returns the request's transaction id; the platform's response reaches
     * IMCallback.handleColecRes with it.
     */
    public Long requestColecData(Map<String, Integer> snsnValMap, Map<String, String> strValMap) {
        Long transactionId = IMUtil.getTransactionLongRoundKey4();
        tcpClient.write(jsonPacketCreator.getColecReq(transactionId, baseInfo.getDeviceId(), snsnValMap, strValMap));
        return transactionId;
    }

    public void keepAlive() {
        tcpClient.write(jsonPacketCreator.getKeepAliveReq(IMUtil.getTransactionLongRoundKey4()));
    }

    public void disconnect() {
        tcpClient.disconnect();
    }

    public Boolean isConnected() {
        return tcpClient.isConnected();
    }

    public Boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(Boolean authenticated) {
        this.authenticated = authenticated;
    }

    public String getAuthNo() {
        return authNo;
    }

    public void setAuthNo(String authNo) {
        this.authNo = authNo;
    }
}
