package com.kt.smcp.gw.ca.util;

public class StringUtil {
	public static String byteArrayToHex(byte[] bytes){
		return byteArrayToHex(bytes, false);
	}

	/**
	 * Two lower-case hex digits a byte, e.g. "0000008c", or "00 00 00 8c" when withSpace is set.
	 */
	public static String byteArrayToHex(byte[] bytes, boolean withSpace){
		StringBuilder sb = new StringBuilder();
		for(byte b : bytes){
			if(withSpace && sb.length() > 0){
				sb.append(' ');
			}
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
