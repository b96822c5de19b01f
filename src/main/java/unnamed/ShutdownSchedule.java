package unnamed;

/**
 * The shutdown schedule that action 3 chose: index -1 when none is pending.
 */
public final class ShutdownSchedule
{
    /**
     * -1 means none pending; ShutdownController runs commandText only for an index of 0 or more.
     */
    public static volatile int scheduleIndex = -1;
    public static volatile long startTime;
    public static volatile long endTime;
    public static volatile String commandText = "";
    public static volatile int state = -1;
}
