/*
 * Drives the factory's decoder and encoder directly on a ProtocolCodecSession, with no socket.
 * frame builds byte frames in TcpHdrVO's layout. Decoded packets are read from the session's
 * decoder output queue, and encoded buffers from its encoder output queue.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.apache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kt.smcp.gw.ca.comm.exception.SdkException;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.vo.RcvTcpPacktVO;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.junit.Test;

public class MinaCodecFactoryTest {
    private final MinaCodecFactory factory = new MinaCodecFactory();
    private final ProtocolCodecSession session = new ProtocolCodecSession();

    private static byte[] frame(String body) {
        byte[] bodyBytes = body.getBytes();
        // The length field holds 35 plus the body's bytes. One nonzero byte at offset 4, the first
        // header byte, makes the header comparison check more than zeros. A 16-byte body gives
        // length 51 and a 55-byte frame.
        return ByteBuffer.allocate(39 + bodyBytes.length).putInt(35 + bodyBytes.length).put(4, (byte) 7)
                .position(39).put(bodyBytes).array();
    }

    private void decode(ProtocolDecoder decoder, byte[] bytes) throws Exception {
        decoder.decode(session, IoBuffer.wrap(bytes), session.getDecoderOutput());
    }

    private RcvTcpPacktVO nextPacket() {
        return (RcvTcpPacktVO) session.getDecoderOutputQueue().poll();
    }

    @Test
    public void aFrameSplitOverReadsComesOutOnceWhole() throws Exception {
        ProtocolDecoder decoder = factory.getDecoder(session);
        byte[] frame = frame("{\"respCd\":\"100\"}");

        // first part of the header, then the rest of it with part of the body
        decode(decoder, Arrays.copyOfRange(frame, 0, 20));
        // Bytes 20 to 44 finish the 39-byte header and add 6 of the 16 body bytes, still not a
        // whole frame.
        decode(decoder, Arrays.copyOfRange(frame, 20, 45));
        assertTrue(session.getDecoderOutputQueue().isEmpty());
        decode(decoder, Arrays.copyOfRange(frame, 45, frame.length));

        RcvTcpPacktVO packet = nextPacket();
        // The header bytes include the 4-byte length field, so they equal the first 39 bytes of
        // the frame.
        assertArrayEquals(Arrays.copyOfRange(frame, 0, 39), packet.getHeadPackt());
        assertEquals("{\"respCd\":\"100\"}", new String(packet.getBdyPackt()));
        assertTrue(session.getDecoderOutputQueue().isEmpty());
    }

    @Test
    public void twoFramesInOneReadComeOutAsTwo() throws Exception {
        // Frames of 39 and 41 bytes, back to back in one buffer, must come out in that order.
        byte[] first = frame("");
        byte[] second = frame("{}");
        decode(factory.getDecoder(session), ByteBuffer.allocate(first.length + second.length).put(first).put(second).array());

        assertEquals(0, nextPacket().getBdyPackt().length);
        assertEquals("{}", new String(nextPacket().getBdyPackt()));
        assertTrue(session.getDecoderOutputQueue().isEmpty());
    }

    @Test(expected = SdkException.class)
    public void aLengthFieldOver10035Fails() throws Exception {
        byte[] frame = frame("");
        // putInt at position 0 rewrites only the length field; 10036 is 35 plus 10001, one past
        // the limit the test name gives.
        ByteBuffer.wrap(frame).putInt(10036);
        decode(factory.getDecoder(session), frame);
    }

    @Test
    public void aByteArrayWrittenGoesOutUnchanged() throws Exception {
        byte[] frame = frame("{}");
        // The encoder must pass the byte array through as-is, with no length or header added.
        factory.getEncoder(session).encode(session, frame, session.getEncoderOutput());

        IoBuffer buffer = (IoBuffer) session.getEncoderOutputQueue().poll();
        byte[] written = new byte[buffer.remaining()];
        buffer.get(written);
        assertArrayEquals(frame, written);
    }
}
