/*
 * Splits the inbound byte stream into frames made of a 39-byte header and a body, and emits each
 * frame as a RcvTcpPacktVO. Bytes build up in the session's MinaSessionContext buffer, so a frame
 * split across reads is finished on a later call, and several frames in one read are all emitted.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.apache;

import com.kt.smcp.gw.ca.comm.exception.SdkException;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo.RcvTcpPacktVO;
import com.kt.smcp.gw.ca.util.ConvertUtil;
import com.kt.smcp.gw.ca.util.StringUtil;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.demux.MessageDecoder;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinaMessageDecoder implements MessageDecoder {
    private final Logger logger = LoggerFactory.getLogger(MinaMessageDecoder.class);

    private final static Integer headLen = 39;
    /**
     * Bodies over 10000 bytes are rejected with an SdkException instead of being awaited.
     */
    private final static Integer bdyMaxLen = 10000;
    private final static Integer bdyLenFieldPostn = 0;
    private final static Integer bdyLenFieldLen = 4;
    /**
     * The body length is the field value minus 35, which is the header size without the 4-byte
     * length field. A field of 135 gives a 100-byte body and a 139-byte frame.
     */
    protected final Integer bdyLenAdnsuVal = -35;

    /**
     * Appends the new bytes and flips the buffer for reading. It then consumes every complete
     * frame and compacts, so the bytes of a partial frame wait for the next call.
     */
    @Override
    public MessageDecoderResult decode(IoSession session, IoBuffer ioBuffer, ProtocolDecoderOutput out) throws SdkException {
        MinaSessionContext context = MinaSessionContext.getSessionContext(session);
        context.appendRecvBuffer(ioBuffer);

        context.startDecoding();
        IoBuffer filteredIoBuffer = context.getRecvBuffer();
        MessageDecoderResult messageDecoderResult = decodeTLV(filteredIoBuffer, out);
        context.finishDecoding();

        return messageDecoderResult;

    }

    private MessageDecoderResult decodeTLV(IoBuffer ioBuffer, ProtocolDecoderOutput out) throws SdkException {
        // NEED_DATA returns with the position at the start of the partial frame, and
        // finishDecoding then keeps those bytes.
        while (true) {
            int remainBufferSize = ioBuffer.remaining();
            if (remainBufferSize == 0) {
                return MessageDecoderResult.OK;
            }
            // A whole header is awaited first, although only its first 4 bytes are read here.
            if (remainBufferSize < headLen) {
                logger.debug("The size of the remain buffer is smaller than the size of the header. remainBufferSize = " + remainBufferSize);
                return MessageDecoderResult.NEED_DATA;
            }

            byte[] bytBodyLen = new byte[bdyLenFieldLen];
            // Copies from the backing array at the current position without moving it, so a frame
            // that turns out incomplete stays intact.
            System.arraycopy(ioBuffer.array(), ioBuffer.position() + bdyLenFieldPostn, bytBodyLen, 0, bdyLenFieldLen);

            int bodyLength = 0;
            try {
                bodyLength = ConvertUtil.bytesToint(bytBodyLen);
                if (bdyLenAdnsuVal != null) {
                    bodyLength += bdyLenAdnsuVal.intValue();
                }
            } catch (Exception e) {
                throw new SdkException("body length parsing error. bodyLength = " + StringUtil.byteArrayToHex(bytBodyLen, true), e);
            }

            if (bodyLength > bdyMaxLen) {
                throw new SdkException("body length overflow. nBodyLength = " + bodyLength + StringUtil.byteArrayToHex(bytBodyLen, true));
            }

            // A field under 35 gives a negative body length and is rejected.
            if (bodyLength < 0) {
                throw new SdkException("body length underflow. nBodyLength = " + bodyLength + StringUtil.byteArrayToHex(bytBodyLen, true));
            }

            // With 100 bytes left and a 100-byte body, the frame needs 139 bytes, so more data is
            // awaited.
            if (remainBufferSize < bodyLength + headLen) {
                return MessageDecoderResult.NEED_DATA;
            }

            writePacket(ioBuffer, out, headLen, bodyLength);
        }
    }

    /**
     * Consumes exactly one frame and advances the buffer position. The packet gets the whole frame
     * plus separate header and body copies.
     */
    private void writePacket(IoBuffer ioBuffer, ProtocolDecoderOutput out, int headLen, int bodyLen) {
        byte[] rcvTcpBuffer = new byte[headLen + bodyLen];
        ioBuffer.get(rcvTcpBuffer);

        byte[] headPacket = new byte[headLen];
        byte[] bodyPacket = new byte[bodyLen];

        System.arraycopy(rcvTcpBuffer, 0, headPacket, 0, headLen);
        System.arraycopy(rcvTcpBuffer, headLen, bodyPacket, 0, bodyLen);

        RcvTcpPacktVO rcvTcpPacktVO = new RcvTcpPacktVO();
        rcvTcpPacktVO.setRcvPacktTxn(rcvTcpBuffer);
        rcvTcpPacktVO.setHeadPackt(headPacket);
        rcvTcpPacktVO.setBdyPackt(bodyPacket);
        out.write(rcvTcpPacktVO);
    }

    /**
     * Accepts every buffer without inspecting it, so this decoder receives all input.
     */
    @Override
    public MessageDecoderResult decodable(IoSession session, IoBuffer ioBuffer) {
        return MessageDecoderResult.OK;
    }

    @Override
    public void finishDecode(IoSession session, ProtocolDecoderOutput out) throws Exception {
        logger.debug("decoded");
    }
}
