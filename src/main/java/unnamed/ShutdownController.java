/*
 * Shuts the host down by running shell commands. execute runs the pending schedule's command text
 * only for an index of 0 or more. It then stores a shutdown message under id 117 for unit 0,
 * raises event 7 with the schedule index, and finally runs the command read from SHUTDOWN_COMMAND.
 * Each command runs through sh -c, and the caller waits until it exits.
 */
package unnamed;

import monitor1.Monitor1;

/**
 * Shuts the host down: runs the chosen schedule's command text, then the shutdown command setting.
 */
public final class ShutdownController
{
    /** The host's shutdown command line. */
    public static final int SHUTDOWN_COMMAND = 2303;

    public static void execute(int scheduleIndex, int upsIndex, int portIndex)
    {
        if(scheduleIndex >= 0)
            run(ShutdownSchedule.commandText);
        ParameterStore.set(Monitor1.productType, 117, -1, "The system is shutting down.", -1L, 0);
        ParameterStore.raiseEvent(7, scheduleIndex, 0);
        run(ParameterStore.getString(Monitor1.productType, SHUTDOWN_COMMAND, -1, 0));
    }

    private static void run(String command)
    {
        // Null or blank commands run nothing, so an empty setting or empty schedule text is
        // skipped quietly.
        if(command == null || command.trim().length() == 0)
            return;
        try
        {
            AppLogger.log("Run: " + command);
            // inheritIO sends the command's output to this process's console; a failure to start
            // is logged and not thrown, so execute still reaches the next step.
            new ProcessBuilder("sh", "-c", command).inheritIO().start().waitFor();
        }
        catch(Exception e)
        {
            AppLogger.error("Cannot run " + command + ": " + e);
        }
    }
}
