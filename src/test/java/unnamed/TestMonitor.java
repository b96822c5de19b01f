/*
 * Sets up one monitor per JVM. The first start call creates a temporary base directory, points the
 * upsguard system properties at it, and writes an RMI port file and a settings file whose first
 * line sets the shutdown command to a stub script logging to shutdown.log. It then runs
 * Monitor1.main on a daemon thread and waits for parameter 1965 to become readable. Later start
 * calls return at once and ignore their settings, so all test classes in one JVM share the first
 * monitor and base.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;

import monitor1.Monitor1;

/**
 * Starts one monitor in this test JVM as Monitor1.main does, in a new base directory (mode 29, loopback),
 * with the given settings lines (id=value) and the stand-in shutdown script.
 */
public final class TestMonitor
{
    public static File base;

    public static int freePort() throws Exception
    {
        // Port 0 lets the system choose an unused port, which is closed again so the caller can
        // use it.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    public static synchronized void start(String... settings) throws Exception
    {
        if(base != null)
            return;
        base = Files.createTempDirectory("upsguard").toFile();
        System.setProperty("upsguard.base", base.getPath());
        System.setProperty("upsguard.mode", "29");
        System.setProperty("upsguard.host", "127.0.0.1");
        // The RMI port file is written before main starts, with a port chosen the same way.
        write("portConfig.rmi", "port=" + freePort() + ".");
        StringBuilder lines = new StringBuilder(ShutdownController.SHUTDOWN_COMMAND + "=sh "
            + new File("stubs/shutdown.sh").getAbsolutePath() + " " + new File(base, "shutdown.log") + "\n");
        for(String setting : settings)
            lines.append(setting).append('\n');
        write("monitor.cfg", lines.toString());
        Thread monitor = new Thread()
        {
            public void run()
            {
                try
                {
                    Monitor1.main(new String[0]);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        // Daemon, so the running monitor does not keep the test JVM alive.
        monitor.setDaemon(true);
        monitor.start();
        // Waits up to 20 s (200 tries of 100 ms) until parameter 1965 no longer reads -1, taken as
        // the monitor being ready; it returns after 20 s even if it never does.
        for(int i = 0; i < 200 && AddressSource.getData(0, 1965, 0, 0, -1, -1) == -1; i++)
            Thread.sleep(100);
    }

    public static void write(String name, String text) throws Exception
    {
        // FileWriter writes in the platform default encoding.
        FileWriter writer = new FileWriter(new File(base, name));
        writer.write(text);
        writer.close();
    }

    /** Waits up to 10 s for the condition. */
    public static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception
    {
        // Up to 100 checks 100 ms apart; the result of one more call is returned, so a condition
        // that turns true during the last pause still passes.
        for(int i = 0; i < 100 && !condition.call(); i++)
            Thread.sleep(100);
        return condition.call();
    }
}
