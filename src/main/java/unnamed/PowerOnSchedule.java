package unnamed;

/**
 * The power-on schedule that action 5 chose: index -1 when none is pending.
 */
public final class PowerOnSchedule
{
    public static volatile int scheduleIndex = -1;
    public static volatile long startTime;
}
