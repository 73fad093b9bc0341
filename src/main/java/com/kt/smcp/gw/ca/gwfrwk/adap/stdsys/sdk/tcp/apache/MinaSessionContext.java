/*
 * Receive state for the decoder, kept as a session attribute and created on first use. Between
 * decodes the receive buffer's position and limit both mark the end of the pending bytes, so
 * appends land after them. startDecoding flips the buffer for reading, and finishDecoding compacts
 * the leftover bytes back to the front.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.apache;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

public class MinaSessionContext {
    public static final String ATTRIBUTE_KEY = "MINA_SESSION_CONTEXT";

    private final IoBuffer recvBuffer;
    private boolean decoding = false;
    private final IoBuffer sendBuffer;

    private IoSession ioSession;

    public MinaSessionContext(){
        // Limit 0 marks an empty buffer in the between-decodes state, and puts grow it through
        // auto-expansion.
        this.recvBuffer = IoBuffer.allocate(2048).setAutoExpand(true);
        this.recvBuffer.limit(0);

        this.sendBuffer = IoBuffer.allocate(2048).setAutoExpand(true);
        this.sendBuffer.limit(0);
    }

    public static MinaSessionContext getSessionContext(IoSession ioSession){
        MinaSessionContext context = (MinaSessionContext) ioSession.getAttribute(ATTRIBUTE_KEY);
        if(context == null){
            context = new MinaSessionContext();
            context.setIoSession(ioSession);
            ioSession.setAttribute(ATTRIBUTE_KEY, context);
        }

        return  context;
    }

    public IoSession getIoSession() {
        return ioSession;
    }

    public void setIoSession(IoSession ioSession) {
        this.ioSession = ioSession;
    }

    public void appendRecvBuffer(IoBuffer ioBuffer){
        recvBuffer.put(ioBuffer);
    }

    public void startDecoding(){
        this.decoding = true;
        recvBuffer.flip();
    }

    public void finishDecoding(){
        this.decoding = false;
        // With 50 bytes pending and one 39-byte frame consumed, the 11 leftover bytes move to
        // index 0, and position and limit both become 11.
        recvBuffer.compact();
        recvBuffer.limit(recvBuffer.position());
    }


    /**
     * Drains all pending bytes into a new array and empties the buffer in either state. The array
     * length comes from the limit, which marks the end of the data in both states.
     */
    public byte[] getRecvBytes(){
        byte[] bytes = new byte[recvBuffer.limit()];
        if(decoding){
            recvBuffer.position(0);
            recvBuffer.get(bytes);
            recvBuffer.position(0);
            recvBuffer.limit(0);
        }else{
            recvBuffer.flip();
            recvBuffer.get(bytes);
            recvBuffer.position(0);
            recvBuffer.limit(0);
        }
        return bytes;
    }

    public boolean isDecoding(){
        return decoding;
    }

    public IoBuffer getRecvBuffer(){
        return recvBuffer;
    }

    public IoBuffer getSendBuffer(){
        return this.sendBuffer;
    }
}
