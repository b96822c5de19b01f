package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The monitor's log: one time-stamped line a message on standard output.
 */
public final class AppLogger
{
    public static void log(String message)
    {
        // A new SimpleDateFormat on every call, because that class is not thread-safe.
        System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + message);
    }

    public static void error(String message)
    {
        // Same output as log, prefixed with ERROR.
        log("ERROR " + message);
    }
}
