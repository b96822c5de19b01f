/*
 * Starts the monitor by loading settings, choosing the message locale, starting the RMI server
 * with a shutdown hook that stops it, and starting a daemon action thread. It then puts a
 * UpsCommandRegistry with a protocol handler into ParameterStore.sender and loops forever. Each
 * pass polls the UPS, logs a status line read from the parameter table, runs any due shutdown
 * schedule and sleeps two seconds.
 */
package monitor1;

import java.net.InetAddress;
import java.util.Locale;
import java.util.ResourceBundle;

import monitor1.modbus.ModbusSender;
import unnamed.AppLogger;
import unnamed.LocaleCharsets;
import unnamed.ParameterStore;
import unnamed.RmiServer;
import unnamed.ShutdownController;
import unnamed.ShutdownSchedule;
import unnamed.SystemEnv;
import unnamed.ThreadMonitorAction;
import unnamed.UpsCommandRegistry;
import unnamed.UpsProtocolHandler;

/**
 * The monitor service: settings, RMI server, action thread and the UPS polling loop.
 */
public class Monitor1
{
    /** The Modbus UPS protocol: one unit on one port. */
    public static final int PROTOCOL = 17;
    /**
     * Pause after each pass, so status lines and schedule checks come at least this far apart.
     */
    private static final long POLL_MILLIS = 2000L;

    public static int productType = PROTOCOL;
    public static String hostName = "localhost";
    public static String hostAddress;
    public static Locale locale;
    public static ResourceBundle messages;

    public static void main(String[] args) throws Exception
    {
        // Settings load first because the locale below reads setting 1101 from the table.
        ParameterStore.refresh();
        try
        {
            hostName = InetAddress.getLocalHost().getHostName();
        }
        catch(Exception e)
        {
            // On failure hostName keeps "localhost", which sendMail then uses as the sender's
            // domain.
            AppLogger.error("Host name: " + e);
        }
        hostAddress = SystemEnv.getHostAddress();
        locale = LocaleCharsets.locales[ParameterStore.getInt(productType, 1101, -1, 0)];
        messages = ResourceBundle.getBundle("upsdata.ExMessage", locale);
        RmiServer.startRmiServer();
        Runtime.getRuntime().addShutdownHook(new Thread()
        {
            public void run()
            {
                RmiServer.stopRmiServer();
            }
        });
        ThreadMonitorAction actions = new ThreadMonitorAction(0L);
        // As a daemon, this thread alone does not keep the process running.
        actions.setDaemon(true);
        actions.start();

        UpsCommandRegistry sender = new UpsCommandRegistry();
        sender.handler = new UpsProtocolHandler(PROTOCOL, 0);
        // From here on each ParameterStore set passes through this sender's sendControl, which
        // queues UPS writes for control ids.
        ParameterStore.sender = sender;
        AppLogger.log("Monitor started, UPS at "
            + ParameterStore.getString(productType, ModbusSender.UPS_ADDRESS, -1, 0));
        String lastLine = "";
        while(true)
        {
            sender.poll();
            String line = "UPS " + ParameterStore.getString(productType, 2212, -1, 0) + " firmware "
                + ParameterStore.getString(productType, 2210, -1, 0) + ": temperature "
                + ParameterStore.getInt(productType, 803, -1, 0) + ", input " + ParameterStore.getInt(productType, 901, -1, 0)
                + ", output " + ParameterStore.getInt(productType, 909, -1, 0) + ", test state "
                + ParameterStore.getInt(productType, 601, -1, 0) + ", ABM " + ParameterStore.getInt(productType, 826, -1, 0);
            // Logs only when some value changed; the first pass always logs because lastLine
            // starts empty.
            if(!line.equals(lastLine))
                AppLogger.log(line);
            lastLine = line;
            runDueSchedule();
            Thread.sleep(POLL_MILLIS);
        }
    }

    /** Runs the shutdown schedule that action 3 chose once its time has come, then plans the next one. */
    private static void runDueSchedule()
    {
        int index = ShutdownSchedule.scheduleIndex;
        if(index < 0 || System.currentTimeMillis() < ShutdownSchedule.startTime)
            return;
        // Clearing the index before executing makes each chosen schedule run once, although this
        // check runs on every pass.
        ShutdownSchedule.scheduleIndex = -1;
        ShutdownSchedule.state = 1;
        ShutdownController.execute(index, 0, 0);
        // Queues action 3 again, which plans the next schedule.
        ParameterStore.set(productType, ParameterStore.ACTION_REQUEST, 3, "", -1L, 0);
    }
}
