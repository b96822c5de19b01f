/*
 * Starts the monitor and checks the settings file round trip. Values saved to monitor.cfg in GBK
 * are restored by a refresh request (action 6) after being changed in memory. A reset request
 * (action 15) writes the defaults to the file, and a later refresh loads them.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import monitor1.Monitor1;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The settings file: GBK text, save, refresh (action 6) and reset (action 15).
 */
public class SettingsTest
{
    private static final int P = Monitor1.PROTOCOL;

    @BeforeClass
    public static void startMonitor() throws Exception
    {
        TestMonitor.start();
    }

    private static String settingsFile() throws Exception
    {
        return new String(Files.readAllBytes(new File(TestMonitor.base, "monitor.cfg").toPath()), "GBK");
    }

    @Test
    public void settingsKeepGbkTextAndIndexedValuesThroughSaveAndRefresh() throws Exception
    {
        // Non-Latin text checks that saving keeps characters that GBK can encode.
        ParameterStore.set(P, 1304, 0, "\u7ba1\u7406\u5458", -1L, 0);
        // An indexed value is saved as id.index, here 1927.2.
        ParameterStore.setIndexed(P, ParameterStore.MAIL_TO, 2, 0, "b@example.org", 0);
        // 117 is set to show that not every parameter is written; no 117 line may appear in the
        // file.
        ParameterStore.set(P, 117, 0, "not a setting", -1L, 0);
        ParameterStore.save();
        assertTrue(settingsFile().contains("1304=\u7ba1\u7406\u5458"));
        assertTrue(settingsFile().contains("1927.2=b@example.org"));
        assertTrue(!settingsFile().contains("117="));
        ParameterStore.set(P, 1304, 0, "changed", -1L, 0);
        ParameterStore.setIndexed(P, ParameterStore.MAIL_TO, 2, 0, "changed", 0);
        // Action 6 rereads the file, so both changed values must return to the saved ones.
        ParameterStore.set(P, 116, 6, "", -1L, 0);
        assertTrue(TestMonitor.waitFor(() -> ParameterStore.getString(P, ParameterStore.MAIL_TO, 2, 0)
            .equals("b@example.org") && ParameterStore.getString(P, 1304, -1, 0).equals("\u7ba1\u7406\u5458")));
    }

    @Test
    public void resetSavesTheDefaultsAndAnEmptyTextReloadsEmpty() throws Exception
    {
        // 9999 is saved first so the file holds a non-default 1965 before the reset.
        ParameterStore.set(P, 1965, 9999, "", -1L, 0);
        ParameterStore.save();
        ParameterStore.set(P, 116, 15, "", -1L, 0);
        assertTrue(TestMonitor.waitFor(() -> settingsFile().contains("1965=8080")));
        ParameterStore.set(P, 1304, 0, "x", -1L, 0);
        ParameterStore.set(P, 116, 6, "", -1L, 0);
        // The reset file holds an empty 1304, so the refresh must replace x with empty text.
        assertTrue(TestMonitor.waitFor(() -> ParameterStore.getString(P, 1304, -1, 0).equals("")));
    }
}
