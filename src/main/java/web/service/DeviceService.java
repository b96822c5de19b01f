/*
 * Gives the web controllers their view of the monitor's parameter table. Every read uses
 * Monitor1.productType with index -1, and every write goes to unit 0. Labels come from the
 * upsdata.ExMessage bundle in the locale LocaleCharsets.locales[langId], and all four label
 * methods return the same full set. Tests and language changes are requested by storing command
 * values, which the monitor then acts on.
 */
package web.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import monitor1.Monitor1;
import monitor1.modbus.ModbusSender;
import unnamed.LocaleCharsets;
import unnamed.ParameterStore;
import web.model.Data;
import web.model.Device;
import web.model.Labels;
import web.model.Test;

/** The web pages' view of the monitor's own parameter table; the monitor holds one unit, 0. */
public class DeviceService implements IDeviceService
{
    private static int getInt(int id, int unit)
    {
        return ParameterStore.getInt(Monitor1.productType, id, -1, unit);
    }

    private static void set(int id, int value, String text)
    {
        ParameterStore.set(Monitor1.productType, id, value, text, -1L, 0);
    }

    private Device device(int id, Labels labels)
    {
        // Id 601 equal to 3 shows the testing label; otherwise the key is "Web_Mode" plus the
        // value of 743, so 743 = 2 gives "Web_Mode2", and a key missing from the bundle gives
        // null.
        String state = getInt(601, id) == 3 ? labels.get("Web_Testing") : labels.get("Web_Mode" + getInt(743, id));
        // The model text is read from id 2212 of the same unit.
        return new Device(id, ParameterStore.getString(Monitor1.productType, 2212, -1, id), state);
    }

    public List<Device> list(int langId)
    {
        // The list always holds one entry, unit 0.
        return Collections.singletonList(device(0, getLabelCommon(langId)));
    }

    public Data load(int id, int langId)
    {
        // Firmware comes from 2210, temperature from 803, input voltage from 901 and output
        // voltage from 909.
        return new Data(device(id, getLabelCommon(langId)), ParameterStore.getString(Monitor1.productType, 2210, -1, id),
            getInt(803, id), getInt(901, id), getInt(909, id));
    }

    public Labels getLabelCommon(int langId)
    {
        // A langId outside locales throws ArrayIndexOutOfBoundsException before any lookup.
        ResourceBundle bundle = ResourceBundle.getBundle("upsdata.ExMessage", LocaleCharsets.locales[langId]);
        Labels labels = new Labels();
        for(String key : bundle.keySet())
            labels.put(key, bundle.getString(key));
        return labels;
    }

    public Labels getLabelShow(int langId)
    {
        return getLabelCommon(langId);
    }

    public Labels getLabelLogin(int langId)
    {
        return getLabelCommon(langId);
    }

    public Labels getLabelControl(int langId)
    {
        return getLabelCommon(langId);
    }

    public String getPassword()
    {
        return ParameterStore.getString(Monitor1.productType, 1304, -1, 0);
    }

    public Test getTest(int id)
    {
        // The id is not read; each call returns a new form with action 8 and time "10".
        return new Test();
    }

    /** What the Test Now dialog's OK does on this single-unit protocol (unit 0); a time outside 1..99 sends nothing. */
    public void handleTestAction(int id, int action, String time)
    {
        // The suffix is a comma and two hex digits of the low byte of 2204; 2204 = 1 gives ",01",
        // and 2204 = 0x1FF gives ",FF".
        String text = String.format(",%02X", getInt(2204, 0) & 0xff);
        int minutes = 0;
        try
        {
            // Text that is not a number leaves minutes at 0, so a timed test with it is refused
            // below; " 5" also fails to parse.
            minutes = Integer.parseInt(time);
        }
        catch(NumberFormatException e)
        {
        }
        // The typed time goes in as typed: action 10 with "5" sends "5,01". Action 10 with "100"
        // falls to the next test and returns because 10 is neither 8 nor 9. Actions 8 and 9 send
        // ",01" alone.
        if(action == 10 && minutes >= 1 && minutes <= 99)
            text = time + text;
        else if(action != 8 && action != 9)
            return;
        set(ParameterStore.TEST_COMMAND, action, text);
        set(ModbusSender.START_TEST, 1, "");
        // Only the battery-low test also stores 2 under 607.
        if(action == 9)
            set(607, 2, "");
    }

    public List<String> getLanguages(int langId)
    {
        List<String> languages = new ArrayList<String>();
        for(Locale locale : LocaleCharsets.locales)
            languages.add(locale.getDisplayName(LocaleCharsets.locales[langId]));
        return languages;
    }

    public void saveLanguage(int language)
    {
        // An index outside locales changes nothing.
        if(language < 0 || language >= LocaleCharsets.locales.length)
            return;
        set(1101, language, "");
        set(ParameterStore.ACTION_REQUEST, 1, "");
    }

    public int getLanguage()
    {
        return getInt(1101, 0);
    }
}
