/*
 * Builds one TLS context that serves both the RMI client sockets here and
 * RegistryServerSocketFactory's server sockets. A single key store supplies both this side's key
 * and the trusted keys, so each end accepts peers whose keys are in its own store. The context is
 * created on first use under the class lock and reused after that. equals and hashCode make all
 * instances of the class equal.
 */
package wprmi.rmi;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Client side of the RMI link: SSL sockets that trust the key in the shipped key store.
 */
public class SslRmiClientSocketFactory implements RMIClientSocketFactory, Serializable
{
    private static final long serialVersionUID = 1L;
    /** Settings upsguard.keystore (a JKS file; the shipped store when unset) and upsguard.keystore.password. */
    private static final String STORE_FILE = System.getProperty("upsguard.keystore");
    /**
     * The password and store path are read once, when the class loads; changing the properties
     * later has no effect.
     */
    private static final char[] STORE_PASSWORD = System.getProperty("upsguard.keystore.password", "upsguard")
        .toCharArray();
    /**
     * Stays null until a build succeeds, so a failed load is attempted again on the next call.
     */
    private static SSLContext context;

    /** The SSL context over the key store STORE_FILE, else wprmi/rmi/upsguard.jks: its key and the trust in it. */
    public static synchronized SSLContext getContext() throws IOException
    {
        if(context == null)
        {
            try
            {
                KeyStore store = KeyStore.getInstance("JKS");
                // The shipped store is looked up next to this class, in the wprmi/rmi package; the
                // stream is closed when the load ends.
                try(InputStream in = STORE_FILE == null
                    ? SslRmiClientSocketFactory.class.getResourceAsStream("upsguard.jks") : new FileInputStream(STORE_FILE))
                {
                    store.load(in, STORE_PASSWORD);
                }
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The key entries are opened with the store password, so they must share it.
                keys.init(store, STORE_PASSWORD);
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Trust comes from the same store, which makes the peer's key acceptable only if
                // it is in this store.
                trust.init(store);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // A null SecureRandom makes TLS use the platform default source.
                sslContext.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
                // The field is set only after init succeeds, so no caller can see a half-built
                // context.
                context = sslContext;
            }
            catch(Exception e)
            {
                // Any failure surfaces as IOException, the type both socket factories declare.
                throw new IOException("Cannot load the RMI key store: " + e, e);
            }
        }
        return context;
    }

    public Socket createSocket(String host, int port) throws IOException
    {
        // Each call opens a new TLS socket from the shared context.
        return getContext().getSocketFactory().createSocket(host, port);
    }

    public boolean equals(Object other)
    {
        // Equality by class lets RMI treat separately deserialized copies of this factory as the
        // same and reuse connections.
        return other != null && other.getClass() == getClass();
    }

    public int hashCode()
    {
        return getClass().hashCode();
    }
}
