package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

import manager2.Manager2;
import wprmi.SimpleRMIImpl;
import wprmi.rmi.SslRmiClientSocketFactory;

/**
 * The manager's view of the monitor: its parameter table over RMI, the strings and the protocol rules.
 */
public final class AddressSource
{
    /** The language of the manager's strings. */
    public static Locale locale = Locale.ENGLISH;

    /** False after a call to the monitor failed. */
    public static volatile boolean connected;

    /**
     * The looked-up stub, reused until a failed call clears it.
     */
    private static SimpleRMIImpl service;

    /** The RMI port the monitor wrote to portConfig.rmi ("port=NNNN."), else 2099. */
    public static int getRmiPort()
    {
        try
        {
            BufferedReader reader = new BufferedReader(new FileReader(SystemEnv.getBaseDir() + "portConfig.rmi"));
            String line = reader.readLine();
            reader.close();
            return Integer.parseInt(line.substring(line.indexOf('=') + 1, line.indexOf('.')));
        }
        catch(Exception e)
        {
            return 2099;
        }
    }

    /**
     * Synchronized so concurrent first calls do one lookup.
     */
    private static synchronized SimpleRMIImpl service() throws Exception
    {
        if(service == null)
            service = (SimpleRMIImpl)LocateRegistry.getRegistry(SystemEnv.getHostAddress(), getRmiPort(),
                new SslRmiClientSocketFactory()).lookup(RmiServer.getBindUrl());
        return service;
    }

    /**
     * Prints only on a change from connected, so nothing is printed before a first success and an
     * outage is reported once. The next call looks the stub up again.
     */
    private static void lost(Exception e)
    {
        if(connected)
            System.out.println("Monitor connection lost: " + e);
        connected = false;
        service = null;
    }

    /**
     * Returns -1 when the monitor is out of reach; upsId and cclId are not sent.
     */
    public static int getData(int productType, int id, int upsId, int unit, int index, int cclId)
    {
        try
        {
            int value = service().getInt(productType, id, index, unit);
            connected = true;
            return value;
        }
        catch(Exception e)
        {
            lost(e);
            return -1;
        }
    }

    /** Byte number byteIndex (0 the low byte) of a value, -1 when the monitor is out of reach. */
    public static int getByteData(int productType, int id, int upsId, int byteIndex, int unit)
    {
        int value = getData(productType, id, upsId, unit, -1, -1);
        // Negative values pass through unchanged. 0x1234 with byteIndex 1 gives 0x12.
        return value < 0 ? value : value >> 8 * byteIndex & 0xff;
    }

    /**
     * time, upsId and cclId are not sent. A failure is swallowed after marking the link lost.
     */
    public static void setData(int productType, int id, int value, String text, long time, int upsId, int unit,
        int index, int cclId)
    {
        try
        {
            service().set(productType, id, index, value, text, unit);
            connected = true;
        }
        catch(Exception e)
        {
            lost(e);
        }
    }

    public static String getValue(int productType, int id, int index, int unit)
    {
        try
        {
            // null when the monitor is out of reach, not "".
            String value = service().getString(productType, id, index, unit);
            connected = true;
            return value;
        }
        catch(Exception e)
        {
            lost(e);
            return null;
        }
    }

    public static void setValue(int productType, int id, int index, String text, long time, int unit)
    {
        // The string goes through setData with int 0.
        setData(productType, id, 0, text, time, 0, unit, index, -1);
    }

    public static int defaultOption()
    {
        return 0;
    }

    /** The values the monitor holds for a unit, each as {id, index, int, text}. */
    public static List<String[]> getValues(int unit)
    {
        try
        {
            List<String[]> values = service().getValues(unit);
            connected = true;
            return values;
        }
        catch(Exception e)
        {
            lost(e);
            // An empty list, not null, when out of reach.
            return new ArrayList<String[]>();
        }
    }

    /** Saves the monitor's settings file. */
    public static void saveData(int productType, int cclId)
    {
        try
        {
            service().save();
            connected = true;
        }
        catch(Exception e)
        {
            lost(e);
        }
    }

    public static void saveConfig(String configFile)
    {
        // configFile is not used; this saves the monitor's settings.
        saveData(0, -1);
    }

    /** Asks the monitor to apply its settings (action 6). */
    public static void applySettings(int productType, int unit)
    {
        // Only the action is sent; productType and unit are not.
        requestAction(6);
    }

    /** Queues a monitor action. */
    public static void requestAction(int action)
    {
        // Each call queues one more action on the monitor.
        setData(0, ParameterStore.ACTION_REQUEST, action, "", -1L, 0, 0, -1, -1);
    }

    public static void setTestCommand(String text, int type)
    {
        try
        {
            service().setTestCommand(text, type);
            connected = true;
        }
        catch(Exception e)
        {
            lost(e);
        }
    }

    public static String getString(String key)
    {
        try
        {
            // A missing key or bundle shows as the key itself.
            return ResourceBundle.getBundle("upsdata.ExMessage", locale).getString(key);
        }
        catch(MissingResourceException e)
        {
            return key;
        }
    }

    public static ImageIcon loadIcon(String path)
    {
        return new ImageIcon(Manager2.class.getResource(path));
    }

    public static boolean isSingleUnit(int protocol)
    {
        // 17 is Monitor1.PROTOCOL.
        return protocol == 8 || protocol == 17;
    }

    public static boolean supportsTestToLow(int protocol)
    {
        return protocol != 9;
    }

    /** A timed test goes over the network link (communication type 0). */
    public static boolean supportsTimedTest(int protocol, int commType)
    {
        // protocol is not used.
        return commType == 0;
    }

    /** The monitor's web pages on each of its host addresses, comma separated. */
    public static String getPrimaryAddresses()
    {
        return webAddresses("");
    }

    /** The selected unit's page on each of the monitor's host addresses, comma separated. */
    public static String getSecondaryAddresses()
    {
        return webAddresses(String.valueOf(Manager2.unitIndex));
    }

    private static String webAddresses(String page)
    {
        // The port is setting 1965, default 8080, or -1 when out of reach. Hosts are trimmed and
        // comma-joined, each ending ":port/" plus the page, such as ":8080/2".
        int port = getData(0, 1965, 0, 0, -1, -1);
        StringBuilder addresses = new StringBuilder();
        for(String host : SystemEnv.getHostAddresses())
            addresses.append(addresses.length() > 0 ? "," : "").append("http://").append(host.trim()).append(':')
                .append(port).append('/').append(page);
        return addresses.toString();
    }
}
