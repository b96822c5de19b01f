package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import monitor1.Monitor1;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The 116 request queue and the settings file: GBK text, save, refresh (action 6) and reset (action 15).
 */
public class SettingsTest
{
    private static final int P = Monitor1.PROTOCOL;

    @BeforeClass
    public static void startMonitor() throws Exception
    {
        TestMonitor.start();
    }

    @Test
    public void actionRequestsQueueInOrderAndAnEmptyQueueGivesMinusOne()
    {
        ParameterStore.set(P, 116, 99, "", -1L, 0);
        ParameterStore.set(P, 116, 98, "", -1L, 0);
        assertEquals(99, ParameterStore.getInt(P, 116, -1, 0));
        assertEquals(98, ParameterStore.getInt(P, 116, -1, 0));
        assertEquals(-1, ParameterStore.getInt(P, 116, -1, 0));
    }

    @Test
    public void settingsKeepGbkTextAndIndexedValuesThroughSaveAndRefresh() throws Exception
    {
        ParameterStore.set(P, 1304, 0, "\u7ba1\u7406\u5458", -1L, 0);
        ParameterStore.setIndexed(P, ParameterStore.MAIL_TO, 2, 0, "b@example.org", 0);
        ParameterStore.set(P, 117, 0, "not a setting", -1L, 0);
        ParameterStore.save();
        String file = new String(Files.readAllBytes(new File(TestMonitor.base, "monitor.cfg").toPath()),
            Charset.forName("GBK"));
        assertTrue(file.contains("1304=\u7ba1\u7406\u5458"));
        assertTrue(file.contains("1927.2=b@example.org"));
        assertTrue(!file.contains("117="));
        ParameterStore.set(P, 1304, 0, "changed", -1L, 0);
        ParameterStore.setIndexed(P, ParameterStore.MAIL_TO, 2, 0, "changed", 0);
        ParameterStore.set(P, 116, 6, "", -1L, 0);
        assertTrue(TestMonitor.waitFor(new Callable<Boolean>()
        {
            public Boolean call() throws Exception
            {
                return ParameterStore.getString(P, ParameterStore.MAIL_TO, 2, 0).equals("b@example.org")
                    && ParameterStore.getString(P, 1304, -1, 0).equals("\u7ba1\u7406\u5458");
            }
        }));
    }

    @Test
    public void resetRestoresAndSavesTheDefaults() throws Exception
    {
        ParameterStore.set(P, 1965, 9999, "", -1L, 0);
        ParameterStore.set(P, 116, 15, "", -1L, 0);
        assertTrue(TestMonitor.waitFor(new Callable<Boolean>()
        {
            public Boolean call() throws Exception
            {
                return ParameterStore.getInt(P, 1965, -1, 0) == 8080;
            }
        }));
        ParameterStore.set(P, 1965, 9999, "", -1L, 0);
        ParameterStore.set(P, 116, 6, "", -1L, 0);
        assertTrue(TestMonitor.waitFor(new Callable<Boolean>()
        {
            public Boolean call() throws Exception
            {
                return ParameterStore.getInt(P, 1965, -1, 0) == 8080;
            }
        }));
        assertEquals("", ParameterStore.getString(P, 1304, -1, 0));
    }
}
