package wprmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * The monitor's parameter table as the manager sees it over RMI.
 */
public interface SimpleRMIImpl extends Remote
{
    int getInt(int productType, int id, int index, int unit) throws RemoteException;

    String getString(int productType, int id, int index, int unit) throws RemoteException;

    /**
     * Callers use index -1 for plain values and 0 or more for list entries.
     */
    void set(int productType, int id, int index, int value, String text, int unit) throws RemoteException;

    /** Writes the monitor's settings file. */
    void save() throws RemoteException;

    /**
     * type is written as the value of TEST_COMMAND and text as its text.
     */
    void setTestCommand(String text, int type) throws RemoteException;

    /** The values held for a unit, each as {id, index, int, text}. */
    List<String[]> getValues(int unit) throws RemoteException;
}
