/*
 * Generates a fresh RSA key pair into a new JKS key store with the JDK's keytool, names it through
 * system properties, and starts the monitor with it. A TLS client trusting only that key store
 * must complete a handshake on the monitor's RMI port. Values set through AddressSource must read
 * back and be saved to the GBK settings file. A second monitor process started on the same base
 * directory must exit with 0 and move the recorded port up by one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The manager's AddressSource and the monitor's RmiServer over the SSL link.
 */
public class RmiLinkTest
{
    private static File keyStore;
    private static int rmiPort;

    /** Both ends use a key store of this installation's own, named by the settings, not the shipped one. */
    @BeforeClass
    public static void startMonitor() throws Exception
    {
        keyStore = new File(Files.createTempDirectory("keys").toFile(), "own.jks");
        // keytool must exit with 0, or no key store exists for the monitor to load.
        assertEquals(0, new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
            "-genkeypair", "-alias", "rmi", "-keyalg", "RSA", "-dname", "CN=upsguard", "-storetype", "JKS",
            "-keystore", keyStore.getPath(), "-storepass", "own-secret", "-keypass", "own-secret").inheritIO()
            .start().waitFor());
        // Set before start so the monitor can read them; if another class already started the
        // monitor in this JVM, start returns at once and these properties are not used.
        System.setProperty("upsguard.keystore", keyStore.getPath());
        System.setProperty("upsguard.keystore.password", "own-secret");
        TestMonitor.start();
        rmiPort = AddressSource.getRmiPort();
    }

    @Test
    public void theMonitorServesTheKeyOfTheKeyStoreSetting() throws Exception
    {
        KeyStore store = KeyStore.getInstance("JKS");
        store.load(new FileInputStream(keyStore), "own-secret".toCharArray());
        // The trust manager trusts only the generated key, so startHandshake throws unless the
        // server presents that key.
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLSocket socket = (SSLSocket)context.getSocketFactory().createSocket("127.0.0.1", rmiPort);
        socket.startHandshake();
        socket.close();
    }

    @Test
    public void aSettingSetOverTheLinkReadsBackAndIsSaved() throws Exception
    {
        AddressSource.setValue(17, 1304, -1, "agent", -1L, AddressSource.defaultOption());
        AddressSource.setData(17, 1965, 8181, "", -1L, 0, 0, -1, -1);
        assertEquals("agent", AddressSource.getValue(17, 1304, -1, 0));
        assertEquals(8181, AddressSource.getData(17, 1965, 0, 0, -1, -1));
        AddressSource.saveData(17, -1);
        // The settings file is read as GBK, the encoding the other settings tests read it in as
        // well.
        String file = new String(Files.readAllBytes(new File(TestMonitor.base, "monitor.cfg").toPath()), "GBK");
        assertTrue(file.contains("1304=agent"));
        assertTrue(file.contains("1965=8181"));
    }

    @Test
    public void aSecondMonitorFindingThePortTakenWritesTheNextPort() throws Exception
    {
        int port = AddressSource.getRmiPort();
        // The child shares this test's base directory and loopback host but runs in its own JVM,
        // so the RMI port it is given is already bound by this JVM's monitor.
        Process second = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "-Dupsguard.base=" + TestMonitor.base,
            "-Dupsguard.mode=29", "-Dupsguard.host=127.0.0.1", "monitor1.Monitor1").inheritIO().start();
        assertEquals(0, second.waitFor());
        // The second monitor must leave the port one above the old one as the recorded RMI port.
        assertEquals(port + 1, AddressSource.getRmiPort());
    }
}
