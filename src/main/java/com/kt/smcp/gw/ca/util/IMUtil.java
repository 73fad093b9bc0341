/*
 * Loads server address, port and device credentials from a properties file into a BaseInfo, and
 * builds numeric transaction keys by combining the current time with a rolling counter.
 */
package com.kt.smcp.gw.ca.util;

import com.kt.smcp.gw.ca.comm.exception.SdkException;
import com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.BaseInfo;

import java.io.FileInputStream;
import java.util.Properties;

public class IMUtil {
	public static BaseInfo getBaseInfo(String fileName) throws SdkException{
		BaseInfo bi = new BaseInfo();
		Properties prop = new Properties();
 
		try {
			if(fileName==null){
				// A null name falls back to this file, resolved against the working directory.
				fileName = "IoTSDK.properties";
			}
			try (FileInputStream in = new FileInputStream(fileName)) {
				prop.load(in);
			}
		} catch (Exception e) {
			throw new SdkException("BaseInfo Convert Error", e, "4111");
		}

		bi.setIp(prop.getProperty("sdk.serverIp"));
		// A missing or non-numeric port throws NumberFormatException here, outside the
		// SdkException wrapping above.
		bi.setPort(Integer.parseInt(prop.getProperty("sdk.serverPort")));			
		bi.setExtrSysId(prop.getProperty("sdk.externalSysId"));
		bi.setDeviceId(prop.getProperty("sdk.deviceId"));
		bi.setPassword(prop.getProperty("sdk.password"));

		return bi; 
	}

	private static Integer id4RoundKey = 0;

	private static int getId4RoundKey(){

		// The class lock keeps concurrent callers from drawing the same counter value.
		synchronized(IMUtil.class){
			if(id4RoundKey >=1*10*10*10*10){// ids run from 0 to 9999
				id4RoundKey = 0;
			}
			int id=id4RoundKey;
			id4RoundKey++;
			return id;
		}
	}

	public static Long getTransactionLongRoundKey4(){
		long r = System.currentTimeMillis() % Long.MAX_VALUE;
		r = Math.abs(r);
		// Zeroes the last four digits so the counter fills them, e.g. 123456789 becomes 123450000,
		// plus counter 7 gives 123450007.
		long longRoundKey = (r/(1*10*10*10*10))*(1*10*10*10*10);
		longRoundKey+=getId4RoundKey();
		return longRoundKey;
	}
}
