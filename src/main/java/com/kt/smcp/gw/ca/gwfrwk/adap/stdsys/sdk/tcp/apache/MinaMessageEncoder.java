/*
 * Writes each outgoing message, which must be a byte array, unchanged into an auto-expanding
 * buffer and flushes it; any other message type fails the cast with ClassCastException.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.apache;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.filter.codec.demux.MessageEncoder;

public class MinaMessageEncoder<T> implements MessageEncoder<T> {
    @Override
    public void encode(IoSession session, T message, ProtocolEncoderOutput out) throws Exception {
        IoBuffer buffer = IoBuffer.allocate(10);
        buffer.setAutoExpand(true);
        buffer.put((byte[])message);
        buffer.flip();

        out.write(buffer);
        out.flush();
    }
}
