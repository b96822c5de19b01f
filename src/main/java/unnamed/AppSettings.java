package unnamed;

/**
 * The manager's own settings file (key=value, GBK) in the base directory.
 */
public final class AppSettings extends ConfigStore
{
    public static final AppSettings config = new AppSettings();

    /**
     * Loaded on first use of the class. A failed load is only reported, never thrown.
     */
    static
    {
        try
        {
            config.load();
        }
        catch(Exception e)
        {
            System.out.println("No manager settings yet: " + config.getFilePath());
        }
    }

    public String getFilePath()
    {
        return SystemEnv.getBaseDir() + "manager.cfg";
    }
}
