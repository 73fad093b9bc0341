package com.kt.smcp.gw.ca.util;

import java.nio.ByteBuffer;

public class ConvertUtil {
	/**
	 * Reads the first 4 bytes as a big-endian int.
	 */
	public static int bytesToint(byte[] bytes){
		return ByteBuffer.wrap(bytes).getInt();
	}
}
