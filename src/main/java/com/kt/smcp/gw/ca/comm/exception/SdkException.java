/*
 * Checked exception that carries, besides the message and optional cause, an optional code string
 * and an optional array of message parameters; every shorter constructor delegates to the
 * four-argument one and passes null for whatever it leaves out.
 */
package com.kt.smcp.gw.ca.comm.exception;

public class SdkException extends Exception {
    private static final long serialVersionUID = -8682765794618688026L;
    protected String code = null;
    protected Object [] messageParameters = null;

    public SdkException(String message){
        this(message, null, null, null);
    }

    public SdkException(String message, Throwable cause) {
        this(message, cause, null, null);
    }

    public SdkException(String message, String code) {
        this(message, null, code, null);
    }

    public SdkException(String message, Throwable cause, String code) {
        this(message, cause, code, null);
    }

    public SdkException(String message,String code,Object[] messageParameters){
        this(message,null,code,messageParameters);
    }

    public SdkException(String message, Throwable cause, String code,Object[] messageParameters) {
        super(message, cause);
        this.code = code;
        this.messageParameters = messageParameters;
    }
    public String getCode() {
        return code;
    }

    public Object[] getMessageParameters() {
        return messageParameters;
    }

    /**
     * Returns this same instance typed as Exception, so the caller gets the exception itself
     * rather than its cause.
     */
    public Exception getException(){
        return this;
    }
}
