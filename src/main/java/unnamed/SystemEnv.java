package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * Settings of the machine the programs run on, from system properties:
 * upsguard.base (base directory), upsguard.host (monitor host addresses, comma separated),
 * upsguard.mode (29 = no dialogs).
 */
public final class SystemEnv
{
    public static String getBaseDir()
    {
        // Defaults to .upsguard under the user's home; mkdirs makes any missing parents.
        File dir = new File(System.getProperty("upsguard.base",
            System.getProperty("user.home") + File.separator + ".upsguard"));
        dir.mkdirs();
        // Ends with a separator, so callers append file names directly.
        return dir.getAbsolutePath() + File.separator;
    }

    public static String[] getHostAddresses()
    {
        // Split on commas only; entries may keep spaces, which getHostAddress trims.
        return System.getProperty("upsguard.host", "127.0.0.1").split(",");
    }

    public static String getHostAddress()
    {
        return getHostAddresses()[0].trim();
    }

    public static int getMode()
    {
        // A missing or non-numeric property gives 0.
        return Integer.getInteger("upsguard.mode", 0);
    }

    public static boolean needsUnicodeFont()
    {
        String language = Locale.getDefault().getLanguage();
        return language.equals("zh") || language.equals("ja") || language.equals("th") || language.equals("ar");
    }
}
