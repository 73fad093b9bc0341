/*
 * Client end of a framed TCP link. It connects through an Apache MINA connector, turns incoming
 * frames into calls on an IMCallback or an IMTcpConnector, and writes outgoing bytes on the same
 * session. connect builds the connector with a logging filter and the MinaCodecFactory codec and
 * registers this object as handler, so messageReceived gets frames already split into header and
 * body. The method type in each frame's header picks a parser, and bodies are read as UTF-8 JSON
 * with Gson. write and getSession need a successful connect first, and destroy or disconnect
 * release the session and connector.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kt.smcp.gw.ca.comm.exception.SdkException;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.StdSysTcpCode;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.athn.vo.CommChAthnRespVO;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.apache.MinaCodecFactory;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo.ComnRespVO;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo.ItgCnvyDataVO;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo.RcvTcpPacktVO;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo.SnsnDataInfoVO;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo.StrDataInfoVO;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo.TcpHdrVO;
import com.kt.smcp.gw.ca.util.StringUtil;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TcpClient extends IoHandlerAdapter {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    private IMCallback callback = null;
    private IMTcpConnector tcpConnector;
    /**
     * Set only by a successful connect and cleared by destroy, so null means not connected.
     */
    private IoSession session;
    private IoConnector connector;
    /**
     * When true, login responses are parsed but set no authentication state on the connector.
     */
    private Boolean IoTSecurity = false;

    private JsonPacketCreator jsonPacketCreator = new JsonPacketCreator();

    /**
     * Date fields in received JSON bodies are parsed with this millisecond pattern.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create();

    public TcpClient(IMTcpConnector imTcpConnector, IMCallback imCallback, Boolean isIoTSecurity) {
        this.tcpConnector = imTcpConnector;
        this.callback = imCallback;
        this.IoTSecurity = isIoTSecurity;
    }

    /**
     * Each call releases the previous session and connector and builds a new connector. The connect
     * future is polled every timeout/10 ms until the deadline, so a timeout of 3000 gives a check
     * about every 300 ms. The method returns false on timeout, and the session stays unset. On
     * timeout or interruption the attempt is cancelled and the connector disposed, so a late
     * connection is closed too. A timeout under 10 makes each sleep zero, so the loop spins until
     * the deadline.
     */
    public Boolean connect(String destIp, Integer destPort, Long timeout) throws SdkException {
        destroy();
        connector = new NioSocketConnector();
        // A single socket read takes at most 2048 bytes; the decoder joins frames that span
        // several reads.
        connector.getSessionConfig().setReadBufferSize(2048);
        // Filters see reads in insertion order, so the logger gets raw bytes before the codec
        // turns them into RcvTcpPacktVO objects.
        connector.getFilterChain().addLast("logger", new LoggingFilter());
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new MinaCodecFactory()));
        // This object gets the decoded messages and the session events.
        connector.setHandler(this);
        //connect
        ConnectFuture connectFuture = connector.connect(new InetSocketAddress(destIp, destPort));
        //wait for connection
        try {
            if (waitFor(connectFuture::isConnected, timeout)) {
                session = connectFuture.getSession();
                return true;
            }
        } finally {
            // destroy cleared session at the start, so it is non-null here only when the wait
            // succeeded.
            if (session == null) {
                connectFuture.cancel();
                connector.dispose();
            }
        }
        return false;
    }

    /**
     * Polls isDone every timeout/10 ms until it holds (true) or the deadline passes (false).
     */
    static Boolean waitFor(BooleanSupplier isDone, Long timeout) throws SdkException {
        Long deadline = System.currentTimeMillis() + timeout;
        while (System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(timeout / 10);
            } catch (InterruptedException e) {
                throw new SdkException("Thread Sleep Fail", e, "4101");
            }
            if (isDone.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The decoder hands over a RcvTcpPacktVO whose header is 39 bytes. Bytes 0 to 3 hold the
     * length field, so the 35 bytes from offset 4 form the header that TcpHdrVO parses. Its method
     * type picks one branch, and keep-alive responses and unknown types are only logged.
     */
    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        RcvTcpPacktVO rcvTcpPacktVO = (RcvTcpPacktVO) message;

        byte[] header = rcvTcpPacktVO.getHeadPackt();
        logger.debug("Header : " + StringUtil.byteArrayToHex(header));
        byte[] tcpHeader = new byte[35];

        System.arraycopy(header, 4, tcpHeader, 0, 35);

        TcpHdrVO tcpHdrVO = new TcpHdrVO();
        tcpHdrVO.setPacket(tcpHeader);

        if (StdSysTcpCode.MthdType.ATHN_COMMCHATHN_DEV_TCP == tcpHdrVO.getMthdType()) {
            logger.debug("Login Response Received");
            parseAthnCommChAthnDevTcp(tcpHdrVO, rcvTcpPacktVO.getBdyPackt());
        } else if (StdSysTcpCode.MthdType.COLEC_ITGDATA_RECV == tcpHdrVO.getMthdType()) {
            logger.debug("Collect Data Response Received");
            parseColecItgDataRecv(tcpHdrVO, rcvTcpPacktVO.getBdyPackt());
        } else if (StdSysTcpCode.MthdType.KEEP_ALIVE_COMMCHATHN_TCP == tcpHdrVO.getMthdType()) {
            logger.debug("Keep Alive Response");
        } else if (StdSysTcpCode.MthdType.CONTL_ITGCNVY_DATA == tcpHdrVO.getMthdType()) {
            logger.debug("Control Data Request Received");
            // The response for this transaction id goes out on the receiving session before the
            // body is parsed, so it is sent even if parsing or the callback throws. A failed write
            // is only printed and does not stop the callback.
            try {
                session.write(jsonPacketCreator.getCnvyResp(tcpHdrVO.getTrmTransactionId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            parseContlItgCnvyData(tcpHdrVO, rcvTcpPacktVO.getBdyPackt());
        } else {
            logger.debug("unsupported Method. Method :" + tcpHdrVO.getMthdType());
        }

    }

    /**
     * Reads only the first device entry and its first row, so both must be present in the JSON.
     * Numeric values go into a map keyed by data type code and string values into one keyed by tag
     * code, and a repeated key keeps the last value. The callback runs even when both lists are
     * empty and the maps stay empty.
     */
    private void parseContlItgCnvyData(TcpHdrVO tcpHdrVO, byte[] pktBody) throws Exception {
        ItgCnvyDataVO itgCnvyDtaVO = gson.fromJson(new String(pktBody, StandardCharsets.UTF_8), ItgCnvyDataVO.class);

        Map<String, Integer> snsnValMap = new HashMap<String, Integer>();
        Map<String, String> strValMap = new HashMap<String, String>();

        if (itgCnvyDtaVO.getDevCnvyDataVOs().get(0).getCnvyRowVOs().get(0).getSnsnDataInfoVOs().size() > 0) {
            Integer listSize = itgCnvyDtaVO.getDevCnvyDataVOs().get(0).getCnvyRowVOs().get(0).getSnsnDataInfoVOs().size();
            for (int i = 0; i < listSize; i++) {
                snsnValMap.put(itgCnvyDtaVO.getDevCnvyDataVOs().get(0).getCnvyRowVOs().get(0).getSnsnDataInfoVOs().get(i).getDataTypeCd(), itgCnvyDtaVO.getDevCnvyDataVOs().get(0).getCnvyRowVOs().get(0).getSnsnDataInfoVOs().get(i).getSnsnVal());
            }
        }
        if (itgCnvyDtaVO.getDevCnvyDataVOs().get(0).getCnvyRowVOs().get(0).getStrDataInfoVOs().size() > 0) {
            Integer listSize = itgCnvyDtaVO.getDevCnvyDataVOs().get(0).getCnvyRowVOs().get(0).getStrDataInfoVOs().size();
            for (int i = 0; i < listSize; i++) {
                strValMap.put(itgCnvyDtaVO.getDevCnvyDataVOs().get(0).getCnvyRowVOs().get(0).getStrDataInfoVOs().get(i).getSnsnTagCd(), itgCnvyDtaVO.getDevCnvyDataVOs().get(0).getCnvyRowVOs().get(0).getStrDataInfoVOs().get(i).getStrVal());
            }
        }
        callback.handleControlReq(tcpHdrVO.getTrmTransactionId(), snsnValMap, strValMap);
    }

    /**
     * Passes the header's transaction id and the body's response code to the callback.
     */
    private void parseColecItgDataRecv(TcpHdrVO tcpHdrVO, byte[] pktBody) {
        ComnRespVO respDtaVO = gson.fromJson(new String(pktBody, StandardCharsets.UTF_8), ComnRespVO.class);

        Long transactionId = tcpHdrVO.getTrmTransactionId();
        String responseCd = respDtaVO.getRespCd();

        callback.handleColecRes(transactionId, responseCd);
    }

    /**
     * Only response code "100" marks the connector authenticated and stores the returned
     * authentication number. Any other code leaves the connector's state as it was.
     */
    private void parseAthnCommChAthnDevTcp(TcpHdrVO tcpHdrVO, byte[] pktBody) throws Exception {
        CommChAthnRespVO athnResDtaVO = gson.fromJson(new String(pktBody, StandardCharsets.UTF_8), CommChAthnRespVO.class);

        if (!IoTSecurity) {
            if (athnResDtaVO.getRespCd().equals("100")) {
                tcpConnector.setAuthenticated(true);
                tcpConnector.setAuthNo(athnResDtaVO.getAthnNo());
            }
        }
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception {
        logger.debug("Message Sent");
    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {
        logger.debug("session Created");
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
        logger.debug("session Opened");
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        logger.info("session Closed");
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
        logger.debug("session Idle." + status);
    }

    /**
     * Failures from the filter chain, including decoder errors on bad length fields, are only
     * logged at debug level, and the session is left open here.
     */
    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        logger.debug("Exception Detected." + cause);
    }

    /**
     * The encoder copies these bytes unchanged into the outgoing buffer. This needs a successful
     * connect first, since session is null otherwise.
     */
    public void write(byte[] message) {
        session.write(message);
    }

    public void disconnect() {
        destroy();
    }

    /**
     * close(true) closes the session at once without waiting for pending writes, and clearing the
     * field makes isConnected report false. The connector is disposed but its reference is kept
     * until connect replaces it.
     */
    public void destroy() {
        if (session != null) {
            session.close(true);
            session = null;
        }

        if (connector != null) {
            connector.dispose();
        }
    }

    /**
     * False when connect has not succeeded or destroy has run. Otherwise it follows the live
     * session, which turns false after the peer closes.
     */
    public Boolean isConnected() {
        if (session == null) {
            return false;
        }
        return session.isConnected();
    }

    public IoSession getSession() {
        return this.session;
    }
}
