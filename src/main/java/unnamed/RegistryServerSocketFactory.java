package unnamed;

import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;

import wprmi.rmi.SslRmiClientSocketFactory;

/**
 * Server side of the RMI link: SSL server sockets with the key of the shipped key store.
 */
public final class RegistryServerSocketFactory implements RMIServerSocketFactory
{
    public ServerSocket createServerSocket(int port) throws IOException
    {
        // Uses the same SSL context as the client factory, so both ends load one key store.
        return SslRmiClientSocketFactory.getContext().getServerSocketFactory().createServerSocket(port);
    }

    public boolean equals(Object other)
    {
        // All instances are equal, so RMI can share one listening endpoint among objects exported
        // with this factory.
        return other != null && other.getClass() == getClass();
    }

    public int hashCode()
    {
        return getClass().hashCode();
    }
}
