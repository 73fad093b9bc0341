/*
 * Checks that SSLContextGenerator builds a context from a JKS key store and trust store, both made
 * on the fly with the JDK's keytool in a temporary folder. It also checks that a missing store
 * file raises SdkException.
 */
package com.kt.smcp.gw.ca.gwfrwk.adap.stdsys.sdk.tcp.apache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.kt.smcp.gw.ca.comm.exception.SdkException;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SSLContextGeneratorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        // keytool comes from the running JDK's java.home, so the stores match the JVM that reads
        // them.
        command[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).directory(folder.getRoot()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Its output is discarded, so any nonzero keytool exit shows up only here, failing the
        // test.
        assertEquals(0, process.waitFor());
    }

    @Test
    public void buildsAContextFromAKeyStoreAndATrustStore() throws Exception {
        // Store, trust store and key passwords all differ, so a mix-up among getSSLContext's three
        // password arguments would fail.
        keytool("-genkeypair", "-alias", "device", "-keyalg", "RSA", "-dname", "CN=device", "-keystore", "key.jks",
                "-storetype", "JKS", "-storepass", "storepass", "-keypass", "keypass");
        // The self-signed certificate is exported and imported into a second store, which serves
        // as the trust store.
        keytool("-exportcert", "-alias", "device", "-keystore", "key.jks", "-storepass", "storepass", "-file", "device.cer");
        keytool("-importcert", "-noprompt", "-alias", "device", "-file", "device.cer", "-keystore", "trust.jks",
                "-storetype", "JKS", "-storepass", "trustpass");
        String keyStore = new File(folder.getRoot(), "key.jks").getPath();

        assertNotNull(SSLContextGenerator.getSSLContext(keyStore, new File(folder.getRoot(), "trust.jks").getPath(),
                "storepass", "trustpass", "keypass"));
    }

    @Test(expected = SdkException.class)
    public void aMissingStoreFileFails() throws Exception {
        SSLContextGenerator.getSSLContext(new File(folder.getRoot(), "none.jks").getPath(),
                new File(folder.getRoot(), "none.jks").getPath(), "storepass", "trustpass", "keypass");
    }
}
