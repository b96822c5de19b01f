/*
 * Remote object that answers the manager's RMI calls by handing each to the static ParameterStore
 * methods. It is exported on an anonymous port with the same SSL client and server socket
 * factories as the registry. Its calls therefore go over TLS with the key store loaded by
 * SslRmiClientSocketFactory.
 */
package wprmi;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

import unnamed.ParameterStore;
import unnamed.RegistryServerSocketFactory;
import wprmi.rmi.SslRmiClientSocketFactory;

/**
 * SimpleRMIImpl over the monitor's ParameterStore, exported on the same SSL socket pair as the registry.
 */
public class SimpleRMIImplEx extends UnicastRemoteObject implements SimpleRMIImpl
{
    private static final long serialVersionUID = 1L;

    /** store: null for the monitor's own (static) table. */
    public SimpleRMIImplEx(ParameterStore store) throws RemoteException
    {
        // Port 0 lets the RMI runtime pick the port; the factories make the exported endpoint use
        // TLS sockets.
        super(0, new SslRmiClientSocketFactory(), new RegistryServerSocketFactory());
    }

    public int getInt(int productType, int id, int index, int unit)
    {
        return ParameterStore.getInt(productType, id, index, unit);
    }

    public String getString(int productType, int id, int index, int unit)
    {
        return ParameterStore.getString(productType, id, index, unit);
    }

    public void set(int productType, int id, int index, int value, String text, int unit)
    {
        // The remote set always goes through setIndexed, so -1 from the caller selects the plain
        // entry.
        ParameterStore.setIndexed(productType, id, index, value, text, unit);
    }

    public void save()
    {
        ParameterStore.save();
    }

    public void setTestCommand(String text, int type)
    {
        // The test command is always written under product type 0 for unit 0; type becomes the
        // value and text the text.
        ParameterStore.set(0, ParameterStore.TEST_COMMAND, type, text, -1L, 0);
    }

    public List<String[]> getValues(int unit)
    {
        // The list is built by ParameterStore and is serialized to the caller by RMI.
        return ParameterStore.getValues(unit);
    }
}
