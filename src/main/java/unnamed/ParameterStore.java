/*
 * Holds the monitor's values in one sorted map keyed by (id, index, unit), each value an int and a
 * string, with missing values read as 0 and "". Setting ids load from defaults overlaid by the
 * settings file, and only their unit-0 entries are saved back. ACTION_REQUEST is not stored:
 * writes append to a FIFO queue and reads take from it. Every other write is also passed to the
 * current ModbusSender, which turns control ids into queued UPS register writes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import monitor1.Monitor1;
import monitor1.modbus.ModbusSender;

/**
 * The monitor's parameter table: an int and a string for each (id, index, unit).
 * Settings (the ids in DEFAULTS and their indexed values) persist in MonitorSettings.
 */
public class ParameterStore
{
    /** Mail recipients (indexed) and their count. */
    public static final int MAIL_TO = 1927;
    public static final int MAIL_TO_COUNT = 1928;
    /** Test command text; its int is the test type (8 ten seconds, 9 to battery low, 10 timed). */
    public static final int TEST_COMMAND = 2304;

    /**
     * Not a stored value but a queue of action numbers; see getInt and setIndexed.
     */
    public static final int ACTION_REQUEST = 116;
    /**
     * load reads indexed settings from the file only for indices 0..99.
     */
    private static final int MAX_INDEX = 100;

    /**
     * Each name is "id" or "id.index", parsed by putSetting, so "1925.0" sets index 0 of id 1925.
     */
    private static final String[][] DEFAULTS =
    {
        {"606", "10"}, {"1101", "0"}, {"1304", ""}, {"1501", "0"}, {"1601", "0"},
        {"1925.0", "127.0.0.1:25"}, {"1926", "1"}, {"1928", "0"}, {"1965", "8080"}, {"2204", "1"},
        {String.valueOf(ModbusSender.UPS_ADDRESS), "127.0.0.1:502"},
        {String.valueOf(ShutdownController.SHUTDOWN_COMMAND), "shutdown -h now"}
    };

    /**
     * Ids that persist: load clears and reloads them, and save writes their unit-0 entries.
     */
    private static final Set<Integer> SETTING_IDS = new HashSet<Integer>(Arrays.asList(
        606, 1101, 1304, 1501, 1502, 1503, 1504, 1505, 1506, 1507, 1508, 1509, 1510, 1511, 1512,
        1601, 1602, 1603, 1604, 1605, 1606, 1607, 1608, 1609, 1610, 1611, 1925, 1926, MAIL_TO, MAIL_TO_COUNT,
        1965, 2204, ModbusSender.UPS_ADDRESS, ShutdownController.SHUTDOWN_COMMAND));

    /**
     * Sorted by key, so iteration runs by id, then by index, then by unit.
     */
    private static final Map<Long, Object[]> values = new ConcurrentSkipListMap<Long, Object[]>();

    private static final ConcurrentLinkedQueue<Integer> actions = new ConcurrentLinkedQueue<Integer>();

    /** Where control writes (test, outlet, ABM) go; set by the sender that polls the UPS. */
    public static volatile ModbusSender sender;

    private static long key(int id, int index, int unit)
    {
        // Packs the triple into one long; for example id 1927, index 2, unit 0 gives 1927003000,
        // and index -1 maps to 0. Keys stay distinct only for units 0..999 and indices -1..998.
        return id * 1000000L + (index + 1) * 1000L + unit;
    }

    public static int getInt(int productType, int id, int index, int unit)
    {
        if(id == ACTION_REQUEST)
        {
            // Each read removes the oldest queued action, so only one reader sees it; -1 means the
            // queue is empty.
            Integer action = actions.poll();
            return action == null ? -1 : action;
        }
        Object[] value = values.get(key(id, index, unit));
        return value == null ? 0 : (Integer)value[0];
    }

    public static String getString(int productType, int id, int index, int unit)
    {
        Object[] value = values.get(key(id, index, unit));
        return value == null ? "" : (String)value[1];
    }

    public static void set(int productType, int id, int intValue, String text, long time, int unit)
    {
        setIndexed(productType, id, -1, intValue, text, unit);
    }

    public static void setIndexed(int productType, int id, int index, int intValue, String text, int unit)
    {
        if(id == ACTION_REQUEST)
        {
            actions.add(intValue);
            return;
        }
        // Null text is stored as "", so getString never returns null.
        values.put(key(id, index, unit), new Object[] {intValue, text == null ? "" : text});
        ModbusSender modbusSender = sender;
        // Every id is forwarded, and sendControl acts only on test, outlet and ABM ids. Before a
        // sender is set, values are stored but nothing goes to the UPS.
        if(modbusSender != null)
            modbusSender.sendControl(id, index, intValue, unit);
    }

    /** The values held for a unit, each as {id, index, int, text}, in id order. */
    public static List<String[]> getValues(int unit)
    {
        List<String[]> rows = new ArrayList<String[]>();
        for(Map.Entry<Long, Object[]> entry : values.entrySet())
        {
            long k = entry.getKey();
            // The last three digits of the key are the unit; the index is decoded by removing the
            // +1 that key added.
            if(k % 1000 == unit)
                rows.add(new String[] {String.valueOf(k / 1000000), String.valueOf(k / 1000 % 1000 - 1),
                    String.valueOf(entry.getValue()[0]), (String)entry.getValue()[1]});
        }
        return rows;
    }

    /** -1 when the last poll of the UPS failed. */
    public int checkConnection()
    {
        // Before the first poll COMM_STATE is absent and reads 0, so this returns 0 until a poll
        // fails.
        return getInt(Monitor1.productType, ModbusSender.COMM_STATE, -1, 0) == -1 ? -1 : 0;
    }

    public static void raiseEvent(int event, int index, int unit)
    {
        // The event text is whatever id 117 of unit 0 holds at this moment.
        String message = "Event " + event + " (unit " + unit + "): " + getString(Monitor1.productType, 117, -1, 0);
        AppLogger.log(message);
        // The event log moves to UPSEVENT.TMP once it passes 100000 bytes.
        ErrorLog.write("UPSEVENT.LOG", "UPSEVENT.TMP", 100000, message);
    }

    private static void putSetting(String name, String value)
    {
        int dot = name.indexOf('.');
        int id = Integer.parseInt(dot < 0 ? name : name.substring(0, dot));
        int index = dot < 0 ? -1 : Integer.parseInt(name.substring(dot + 1));
        int intValue = 0;
        try
        {
            // Non-numeric text such as a host address leaves the int at 0; the text is kept either
            // way.
            intValue = Integer.parseInt(value);
        }
        catch(NumberFormatException e)
        {
        }
        values.put(key(id, index, 0), new Object[] {intValue, value});
    }

    private static void load(ConfigStore settings)
    {
        // Drops setting ids for every unit so stale values do not outlive a reload; the concurrent
        // map allows removal during iteration.
        for(Long k : values.keySet())
            if(SETTING_IDS.contains((int)(k / 1000000)))
                values.remove(k);
        for(String[] setting : DEFAULTS)
            putSetting(setting[0], setting[1]);
        // File entries override defaults; a setting id with neither a default nor a file entry
        // stays absent.
        for(int id : SETTING_IDS)
            for(int index = -1; index < MAX_INDEX; index++)
            {
                String name = index < 0 ? String.valueOf(id) : id + "." + index;
                if(settings.getProperty(name) != null)
                    putSetting(name, settings.getProperty(name));
            }
    }

    /** Restores the default settings and saves them. */
    public static void reset()
    {
        // load is not called on this settings object, so only the defaults are applied and then
        // saved.
        load(new MonitorSettings());
        save();
    }

    /** Re-reads the settings file over the defaults. */
    public static void refresh()
    {
        MonitorSettings settings = new MonitorSettings();
        try
        {
            settings.load();
        }
        catch(Exception e)
        {
            // Even without a readable file, load below still puts the defaults in place.
            AppLogger.log("No settings file yet: " + settings.getFilePath());
        }
        load(settings);
    }

    public static void save()
    {
        MonitorSettings settings = new MonitorSettings();
        for(Map.Entry<Long, Object[]> entry : values.entrySet())
        {
            long k = entry.getKey();
            int id = (int)(k / 1000000);
            int index = (int)(k / 1000 % 1000) - 1;
            if(SETTING_IDS.contains(id) && k % 1000 == 0)
            {
                String text = (String)entry.getValue()[1];
                int intValue = (Integer)entry.getValue()[0];
                // Writes the text unless it is empty while the int is not; for example int 1 with
                // text "" is saved as "1".
                settings.setProperty(index < 0 ? String.valueOf(id) : id + "." + index,
                    text.length() > 0 || intValue == 0 ? text : String.valueOf(intValue));
            }
        }
        try
        {
            settings.save();
        }
        catch(Exception e)
        {
            AppLogger.error("Cannot save " + settings.getFilePath() + ": " + e);
        }
    }

    /** Sends a mail through SMTP server 1925[0] (host[:port]) to the recipients 1927[0..]. */
    public static void sendMail(String subject, String text) throws Exception
    {
        String[] server = getString(Monitor1.productType, 1925, 0, 0).split(":");
        Properties properties = new Properties();
        properties.put("mail.smtp.host", server[0]);
        // The port falls back to 25 when the server entry has no colon.
        properties.put("mail.smtp.port", server.length > 1 ? server[1] : "25");
        Session session = Session.getInstance(properties);
        // Setting 1101 selects both the mail charset here and the locale at monitor start.
        String charset = LocaleCharsets.charsetNames[getInt(Monitor1.productType, 1101, -1, 0)];
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress("UpsGuard@" + Monitor1.hostName));
        // With a count of 0 no recipient is added; any failure in sending propagates to the
        // caller.
        int count = getInt(Monitor1.productType, MAIL_TO_COUNT, -1, 0);
        for(int i = 0; i < count; i++)
            message.addRecipient(Message.RecipientType.TO,
                new InternetAddress(getString(Monitor1.productType, MAIL_TO, i, 0)));
        message.setSubject(subject, charset);
        message.setText(text, charset);
        Transport.send(message);
        AppLogger.log("Mail sent to " + count + " recipient(s) through " + server[0]);
    }
}
