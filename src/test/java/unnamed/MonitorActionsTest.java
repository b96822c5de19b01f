/*
 * Starts a monitor with an SMTP address, a mail recipient and an HTTP port in its settings, then
 * requests actions by setting parameter 116 and waits for their effects. The effects checked are
 * lines in the shutdown log, a mail received by a GreenMail server, a web server answering and
 * then stopping, and parameters and schedules the monitor updates. The shutdown script the monitor
 * was started with appends to shutdown.log, which the shutdown test counts. The tests share the
 * one monitor, so values one test sets stay for the next, and the power-on test restores what it
 * changes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import javax.mail.internet.MimeMessage;

import monitor1.Monitor1;

import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * The monitor's actions, each requested through 116 as the manager requests it.
 */
public class MonitorActionsTest
{
    private static final int P = Monitor1.PROTOCOL;
    private static int smtpPort;
    private static int httpPort;

    @BeforeClass
    public static void startMonitor() throws Exception
    {
        // Ports are picked before start because the settings passed to it must name them.
        smtpPort = TestMonitor.freePort();
        httpPort = TestMonitor.freePort();
        // Each entry is an id, optionally with .index, then = and the value; 1925.0 names the port
        // GreenMail later listens on, 1927.0 the recipient the mail test checks, and 1965 the port
        // the web test polls. They take effect only if this class is the first to start the
        // monitor in the JVM, since later start calls return at once.
        TestMonitor.start("1925.0=127.0.0.1:" + smtpPort, "1927.0=ops@example.org", "1928=1", "1965=" + httpPort);
    }

    private static List<String> shutdownLog() throws Exception
    {
        File log = new File(TestMonitor.base, "shutdown.log");
        // A missing log counts as no lines, so waiting can begin before the first run has created
        // it.
        return log.exists() ? Files.readAllLines(log.toPath()) : java.util.Collections.<String>emptyList();
    }

    private static void waitForLogLines(final int count) throws Exception
    {
        assertTrue(TestMonitor.waitFor(new Callable<Boolean>()
        {
            public Boolean call() throws Exception
            {
                return shutdownLog().size() >= count;
            }
        }));
    }

    private static void setDate(int firstId, int index, Calendar date)
    {
        // Calendar months start at 0, so 1 is added; for firstId 1503 the six fields go to ids
        // 1503 through 1508, year first.
        int[] fields = {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
            date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        for(int i = 0; i < fields.length; i++)
            ParameterStore.setIndexed(P, firstId + i, index, fields[i], "", 0);
    }

    @Test
    public void shutdownNowAndADueScheduleRunTheShutdownCommand() throws Exception
    {
        // Action 7 runs the shutdown command at once, giving the first log line.
        ParameterStore.set(P, 116, 7, "", -1L, 0);
        waitForLogLines(1);
        Calendar due = Calendar.getInstance();
        // The schedule is due 3 s from now, soon enough to fire within the 10 s wait.
        due.add(Calendar.SECOND, 3);
        ParameterStore.set(P, 1501, 1, "", -1L, 0);
        ParameterStore.setIndexed(P, 1502, 0, 1, "", 0);
        setDate(1503, 0, due);
        // The schedule's own command appends the word schedule, which must land between the two
        // lines the shutdown script writes.
        ParameterStore.setIndexed(P, 1512, 0, 0, "echo schedule >> " + new File(TestMonitor.base, "shutdown.log"), 0);
        ParameterStore.set(P, 116, 3, "", -1L, 0);
        waitForLogLines(3);
        assertTrue(shutdownLog().get(0).contains("shutdown"));
        assertEquals("schedule", shutdownLog().get(1));
        assertTrue(shutdownLog().get(2).contains("shutdown"));
    }

    @Test
    public void aWeeklyPowerOnScheduleKeepsItsHourAcrossADaylightSavingChange() throws Exception
    {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is shared by the whole JVM, hence restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try
        {
            Calendar start = Calendar.getInstance();
            start.add(Calendar.YEAR, -1);
            boolean summer = TimeZone.getDefault().inDaylightTime(new Date());
            // The start lies a year back in the season opposite to today's, so at least one
            // daylight saving change falls between it and now.
            start.set(Calendar.MONTH, summer ? Calendar.JANUARY : Calendar.JULY);
            start.set(Calendar.HOUR_OF_DAY, 8);
            ParameterStore.set(P, 1601, 1, "", -1L, 0);
            setDate(1603, 0, start);
            ParameterStore.setIndexed(P, 1610, 0, 3, "", 0);
            // Cleared so the wait sees only the value that action 5 computes.
            PowerOnSchedule.startTime = 0;
            ParameterStore.set(P, 116, 5, "", -1L, 0);
            assertTrue(TestMonitor.waitFor(new Callable<Boolean>()
            {
                public Boolean call() throws Exception
                {
                    return PowerOnSchedule.startTime != 0;
                }
            }));
            // The hour is read in the New York zone, so a start time shifted by the change would
            // give 7 or 9 instead of 8.
            assertEquals(8, new Date(PowerOnSchedule.startTime).getHours());
        }
        finally
        {
            // Puts index 0 of 1610 back to 0 so the value 3 set above does not carry into the
            // tests that follow.
            ParameterStore.setIndexed(P, 1610, 0, 0, "", 0);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void testMailReachesTheRecipients() throws Exception
    {
        // GreenMail listens on the port the monitor's settings name as its SMTP address.
        GreenMail mail = new GreenMail(new ServerSetup(smtpPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        try
        {
            ParameterStore.set(P, 1101, 13, "", -1L, 0); // Thai
            ParameterStore.set(P, 116, 14, "", -1L, 0);
            assertTrue(mail.waitForIncomingEmail(10000, 1));
            MimeMessage message = mail.getReceivedMessages()[0];
            assertEquals("ops@example.org", message.getAllRecipients()[0].toString());
            assertTrue(message.getSubject().endsWith("Test Mail"));
            // Thai text is expected to be sent in the windows-874 charset.
            assertTrue(message.getContentType(), message.getContentType().endsWith("charset=windows-874"));
        }
        finally
        {
            mail.stop();
        }
    }

    @Test
    public void webServerStartsAndStopsOnTheHttpPort() throws Exception
    {
        ParameterStore.set(P, 116, 16, "", -1L, 0);
        // The server may take a while to bind, so the status is polled until it reads 200.
        assertTrue(TestMonitor.waitFor(new Callable<Boolean>()
        {
            public Boolean call() throws Exception
            {
                return status() == 200;
            }
        }));
        ParameterStore.set(P, 116, 17, "", -1L, 0);
        assertTrue(TestMonitor.waitFor(new Callable<Boolean>()
        {
            public Boolean call() throws Exception
            {
                // Once the server stops, the connection is refused and status gives -1.
                return status() == -1;
            }
        }));
    }

    private static int status()
    {
        try
        {
            // Any failure, including a refused connection, is mapped to -1 by the catch below.
            return ((HttpURLConnection)new URL("http://127.0.0.1:" + httpPort + "/listJson").openConnection())
                .getResponseCode();
        }
        catch(Exception e)
        {
            return -1;
        }
    }

    @Test
    public void connectionCheckLanguagePowerOnScheduleAndAction11() throws Exception
    {
        // 113 is preset to 1 so its later reading of 0 shows that one of the requested actions
        // reset it.
        ParameterStore.set(P, 113, 1, "", -1L, 0);
        ParameterStore.set(P, 1101, 4, "", -1L, 0);
        ParameterStore.set(P, 116, 0, "", -1L, 0);
        ParameterStore.set(P, 116, 1, "", -1L, 0);
        Calendar powerOn = Calendar.getInstance();
        // A power-on date an hour ahead is expected to leave schedule 0 as the one selected by
        // action 5.
        powerOn.add(Calendar.HOUR, 1);
        ParameterStore.set(P, 1601, 1, "", -1L, 0);
        setDate(1603, 0, powerOn);
        ParameterStore.set(P, 116, 5, "", -1L, 0);
        ParameterStore.set(P, 116, 11, "", -1L, 0);
        // Only 132 is waited for; the other effects are then checked without waiting.
        assertTrue(TestMonitor.waitFor(new Callable<Boolean>()
        {
            public Boolean call() throws Exception
            {
                return ParameterStore.getInt(P, 132, -1, 0) == 1;
            }
        }));
        assertEquals(0, ParameterStore.getInt(P, 113, -1, 0));
        assertTrue(ParameterStore.getString(P, 117, -1, 0).startsWith("Communication Lost"));
        assertEquals(Locale.GERMANY, Monitor1.locale);
        assertEquals(0, PowerOnSchedule.scheduleIndex);
    }
}
