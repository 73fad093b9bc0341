/*
 * Holds one device's connection settings as plain mutable fields. IMTcpConnector keeps a reference
 * and reads ip and port when connecting, and JsonPacketCreator copies extrSysId, deviceId and
 * password into the login body and deviceId into collection bodies. A setter called before a later
 * connect or authenticate therefore takes effect there.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp;

/**
 * Connection settings of a device, loaded by IMUtil.getBaseInfo.
 */
public class BaseInfo {
    private String ip;
    private Integer port;
    private String extrSysId;
    private String deviceId;
    private String password;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getExtrSysId() {
        return extrSysId;
    }

    public void setExtrSysId(String extrSysId) {
        this.extrSysId = extrSysId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
