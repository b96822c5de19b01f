package unnamed;

/**
 * How the manager shows values: current 0 values, 1 values with their ids;
 * the communication type (0 the network link) of the selected unit.
 */
public final class ViewMode
{
    /**
     * Both fields are plain statics shared by the whole manager.
     */
    public static int current = 0;
    public static int commType = 0;
}
