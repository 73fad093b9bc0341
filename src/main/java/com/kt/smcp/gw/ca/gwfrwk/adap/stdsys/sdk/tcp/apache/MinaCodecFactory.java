package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.apache;

import org.apache.mina.filter.codec.demux.DemuxingProtocolCodecFactory;

/**
 * Decodes received frames into RcvTcpPacktVO and writes byte[] frames unchanged.
 */
public class MinaCodecFactory extends DemuxingProtocolCodecFactory {
    public MinaCodecFactory() {
        addMessageDecoder(MinaMessageDecoder.class);
        addMessageEncoder(byte[].class, new MinaMessageEncoder<byte[]>());
    }
}
