package unnamed;

/**
 * When the setup wizard was last opened.
 */
public final class WizardTimer
{
    /**
     * A plain static long; it is 0 until first written.
     */
    public static long startTime;
}
