package unnamed;

/**
 * The monitor's settings file (key=value, GBK) in the base directory.
 */
public final class MonitorSettings extends ConfigStore
{
    public String getFilePath()
    {
        // ParameterStore reads and writes this file; the path is built on each call.
        return SystemEnv.getBaseDir() + "monitor.cfg";
    }
}
