package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The manager's AddressSource and the monitor's RmiServer over the SSL link.
 */
public class RmiLinkTest
{
    @BeforeClass
    public static void startMonitor() throws Exception
    {
        TestMonitor.start();
    }

    @Test
    public void aSettingSetOverTheLinkReadsBackAndIsSaved() throws Exception
    {
        AddressSource.setValue(17, 1304, -1, "agent", -1L, AddressSource.defaultOption());
        AddressSource.setData(17, 1965, 8181, "", -1L, 0, 0, -1, -1);
        assertEquals("agent", AddressSource.getValue(17, 1304, -1, 0));
        assertEquals(8181, AddressSource.getData(17, 1965, 0, 0, -1, -1));
        AddressSource.saveData(17, -1);
        String file = new String(Files.readAllBytes(new File(TestMonitor.base, "monitor.cfg").toPath()), "GBK");
        assertTrue(file.contains("1304=agent"));
        assertTrue(file.contains("1965=8181"));
    }

    @Test
    public void aSecondMonitorFindingThePortTakenWritesTheNextPort() throws Exception
    {
        int port = AddressSource.getRmiPort();
        Process second = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "-Dupsguard.base=" + TestMonitor.base,
            "-Dupsguard.mode=29", "-Dupsguard.host=127.0.0.1", "monitor1.Monitor1").inheritIO().start();
        assertEquals(0, second.waitFor());
        assertEquals(port + 1, AddressSource.getRmiPort());
    }
}
