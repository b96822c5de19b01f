package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends time-stamped lines to a log file in the base directory; past maxSize bytes the file
 * moves to the backup name and a new one starts.
 */
public final class ErrorLog
{
    /**
     * Synchronized so rotation and appends from different threads do not interleave.
     */
    public static synchronized void write(String fileName, String backupName, int maxSize, String message)
    {
        File file = new File(SystemEnv.getBaseDir() + fileName);
        // Checked before writing, so the file can pass maxSize by one line. Only one backup is
        // kept, and the older one is deleted first.
        if(file.length() > maxSize)
        {
            File backup = new File(SystemEnv.getBaseDir() + backupName);
            backup.delete();
            file.renameTo(backup);
        }
        // Appends, creating the file if it is missing. A failure is only logged.
        try(FileWriter writer = new FileWriter(file, true))
        {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + message
                + System.lineSeparator());
        }
        catch(IOException e)
        {
            AppLogger.error("Cannot write " + file + ": " + e);
        }
    }
}
