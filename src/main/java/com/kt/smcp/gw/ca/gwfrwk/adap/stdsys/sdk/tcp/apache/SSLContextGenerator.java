/*
 * Builds an SSLContext from a key store file and a trust store file, using MINA's KeyStoreFactory
 * and SslContextFactory. Both paths must exist before anything is loaded. The key store password
 * opens the key store, and the separate key manager password goes to the key manager factory.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.apache;

import com.kt.smcp.gw.ca.comm.exception.SdkException;

import java.io.File;

import javax.net.ssl.SSLContext;

import org.apache.mina.filter.ssl.KeyStoreFactory;
import org.apache.mina.filter.ssl.SslContextFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSLContextGenerator {
    private static final Logger logger = LoggerFactory.getLogger(SSLContextGenerator.class);

    /**
     * Any failure, including the missing-file checks, is caught and rethrown as one SdkException.
     * Its message ends with the original exception's text, and the original is passed only as
     * text.
     */
    public static SSLContext getSSLContext(String keyStoreFilePath, String trustStoreFilePath, String keystorePassword, String trustStorePassword, String keyManagerPassword) throws SdkException {
        SSLContext sslContext = null;
        try {
            File keystoreFile = new File(keyStoreFilePath);
            File trustStoreFile = new File(trustStoreFilePath);

            if (!keystoreFile.exists()) {
                throw new SdkException("Invalid keyStorefile path: " + keyStoreFilePath);
            }
            if (!trustStoreFile.exists()) {
                throw new SdkException("Invalid trustStorefile path: " + trustStoreFilePath);
            }

            KeyStoreFactory keyStore = new KeyStoreFactory();
            keyStore.setDataFile(keystoreFile);
            keyStore.setPassword(keystorePassword);

            logger.debug("keyStore imported. Path : " + keystoreFile);

            KeyStoreFactory trustStore = new KeyStoreFactory();
            trustStore.setDataFile(trustStoreFile);
            trustStore.setPassword(trustStorePassword);

            logger.debug("trustStore imported. Path : " + trustStoreFile);

            SslContextFactory sslContextFactory = new SslContextFactory();
            // Each store is opened with its password when newInstance runs, so a wrong password or
            // unreadable file fails at this step.
            sslContextFactory.setKeyManagerFactoryKeyStore(keyStore.newInstance());
            sslContextFactory.setTrustManagerFactoryKeyStore(trustStore.newInstance());
            sslContextFactory.setKeyManagerFactoryKeyStorePassword(keyManagerPassword);

            sslContext = sslContextFactory.newInstance();

        } catch (Exception e) {
            throw new SdkException("SSL Context initialization fail" + e);
        }
        return sslContext;
    }
}
