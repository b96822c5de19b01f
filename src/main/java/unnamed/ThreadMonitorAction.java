/*
 * Runs a background loop that reads a pending action number from ParameterStore into a 32-slot
 * ring queue about once a second, and carries out at most one queued action per pass. The actions
 * are a connection check, a locale reload, working out the next shutdown and power-on times from
 * stored schedules, a parameter refresh or reset, a shutdown run, a test mail, and starting or
 * stopping the web server. Results go back as ParameterStore settings and events, or into the
 * static fields of ShutdownSchedule and PowerOnSchedule. All queue state is static, so every
 * instance shares one queue.
 */
package unnamed;

import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import monitor1.Monitor1;

import web.WebServer;

public final class ThreadMonitorAction extends Thread
{

    public ThreadMonitorAction(long minPrime)
    {
    }

    /**
     * Never returns. An interrupt during the sleep is ignored. Any other exception is logged with
     * busy cleared, and the loop goes on.
     */
    public final void run()
    {
        do
            try
            {
                // busy is cleared at the end of a pass or in the exception handler, so a new pass
                // starts only after the previous one has finished or failed.
                if(busy == 0)
                {
                    busy = 1;
                    // A value of -1 means no request is pending. Any other number is queued before
                    // the queue is checked, so a request read in this pass can run in the same
                    // pass.
                    int actionNumber = ParameterStore.getInt(Monitor1.productType, ParameterStore.ACTION_REQUEST, -1, 0);
                    if(actionNumber != -1)
                    {
                        // head names the newest stored entry, so the next one goes in head+1.
                        // After slot 31 it wraps to slot 0.
                        if(head + 1 < 32 && head + 1 >= 0)
                        {
                            queue[head + 1] = actionNumber;
                            head++;
                        } else
                        {
                            queue[0] = actionNumber;
                            head = 0;
                        }
                    }
                    // head equal to tail means the queue is empty. tail is advanced before it is
                    // read, so it names the entry being consumed. Example: from the start state
                    // one push sets head to 1, then tail moves from 0 to 1 and queue[1] is run.
                    if(head != tail)
                    {
                        tail++;
                        if(tail >= 32 || tail < 0)
                            tail = 0;
                        switch(queue[tail])
                        {
                        default:
                            break;

                        case 0:
                            // Acts only when parameter 113 is 1. The connection is probed only
                            // when 114 is 0, and 113 is set back to 0 in both cases.
                            if(ParameterStore.getInt(Monitor1.productType, 113, -1, 0) == 1)
                            {
                                if(ParameterStore.getInt(Monitor1.productType, 114, -1, 0) == 0)
                                {
                                    ParameterStore parameterStore = new ParameterStore();
                                    if(parameterStore.checkConnection() == -1)
                                    {
                                        // The message text is stored in parameter 117 before event
                                        // 7 is raised; the schedule-cancel notices below use the
                                        // same pattern.
                                        ParameterStore.set(Monitor1.productType, 117, -1, "Communication Lost: check connection and port setting.", -1L, 0);
                                        ParameterStore.raiseEvent(7, -1, 0);
                                    }
                                }
                                ParameterStore.set(Monitor1.productType, 113, 0, "", -1L, 0);
                            }
                            break;

                        case 3:
                            // Looks for the earliest active shutdown schedule whose next run time
                            // lies in the future. An entry whose period is not 2, 3 or 4 keeps its
                            // stored date and counts only if that date has not passed.
                            int countOfSchedules = ParameterStore.getInt(Monitor1.productType, 1501, -1, 0);
                            Date dateNow = new Date(System.currentTimeMillis());
                            long timeNow = dateNow.getTime();
                            if(countOfSchedules > 0)
                            {
                                // Starting bound above any expected candidate time, so the first
                                // future time found replaces it.
                                long earliestINProcess = 62000000000000L;
                                int earliestIndex = -1;
                                for(int i = 0; i < countOfSchedules; i++)
                                {
                                    int isActive = ParameterStore.getInt(Monitor1.productType, 1502, i, 0);
                                    if(isActive == 1)
                                    {
                                        int year = ParameterStore.getInt(Monitor1.productType, 1503, i, 0);
                                        int month = ParameterStore.getInt(Monitor1.productType, 1504, i, 0);
                                        int day = ParameterStore.getInt(Monitor1.productType, 1505, i, 0);
                                        int hour = ParameterStore.getInt(Monitor1.productType, 1506, i, 0);
                                        int minutes = ParameterStore.getInt(Monitor1.productType, 1507, i, 0);
                                        int seconds = ParameterStore.getInt(Monitor1.productType, 1508, i, 0);
                                        int period = ParameterStore.getInt(Monitor1.productType, 1510, i, 0);
                                        // The deprecated Date constructor counts years from 1900
                                        // and months from 0, and reads the fields in the JVM's
                                        // default time zone.
                                        Date dateEnd = new Date(year - 1900, month - 1, day, hour, minutes, seconds);
                                        long timeEnd = dateEnd.getTime();
                                        switch(period)
                                        {
                                        case 2:
                                            // Daily: steps forward 24 hours at a time until the
                                            // time reaches now or later.
                                            for(; timeEnd < timeNow; timeEnd += 86400000L);
                                            break;

                                        case 3:
                                            // Steps of exactly seven days in milliseconds can move
                                            // the local hour of day by one across a daylight
                                            // saving change. The check below compares that hour
                                            // with the stored hour.
                                            for(; timeEnd < timeNow; timeEnd += 604800000L);
                                            // Correct a one-hour shift caused by a daylight saving change
                                            dateNow = new Date(timeEnd);
                                            if(dateNow.getHours() != hour)
                                            {
                                                // A difference of +1 is one hour late. A difference
                                                // below -1 is the same shift across midnight: stored
                                                // hour 23 landing on hour 0 gives -23, so an hour is
                                                // taken off. The mirror cases add an hour.
                                                if(dateNow.getHours() - hour == 1 || dateNow.getHours() - hour < -1)
                                                    timeEnd -= 3600000L;
                                                else
                                                if(dateNow.getHours() - hour == -1 || dateNow.getHours() - hour > 1)
                                                    timeEnd += 3600000L;
                                            }
                                            break;

                                        case 4:
                                            // Monthly: rebuilds the date with the month raised by
                                            // one and December rolling into January of the next
                                            // year, so the stored day and time of day are kept.
                                            for(; timeEnd < timeNow; timeEnd = dateEnd.getTime())
                                            {
                                                month++;
                                                if(month > 12)
                                                {
                                                    year++;
                                                    month = 1;
                                                }
                                                dateEnd = new Date(year - 1900, month - 1, day, hour, minutes, seconds);
                                            }
                                            break;
                                        }
                                        // The time must be strictly later than now, so a time
                                        // landing exactly on now is not chosen. Ties keep the
                                        // lower index because the comparison is strict.
                                        if(timeEnd > timeNow && timeEnd < earliestINProcess)
                                        {
                                            earliestINProcess = timeEnd;
                                            earliestIndex = i;
                                        }
                                    }
                                }

                                if(earliestIndex != -1)
                                {
                                    ShutdownSchedule.scheduleIndex = earliestIndex;
                                    ShutdownSchedule.startTime = earliestINProcess;
                                    // Parameter 1511 of the chosen entry is a length in minutes;
                                    // 30 gives an end time 1,800,000 ms after the start.
                                    ShutdownSchedule.endTime = earliestINProcess + ParameterStore.getInt(Monitor1.productType, 1511, earliestIndex, 0) * 60000;
                                    ShutdownSchedule.commandText = ParameterStore.getString(Monitor1.productType, 1512, earliestIndex, 0);
                                } else
                                {
                                    // The cancel notice is raised only when a schedule was set
                                    // before, so repeated scans with nothing due do not raise it
                                    // again.
                                    if(ShutdownSchedule.scheduleIndex >= 0)
                                    {
                                        ParameterStore.set(Monitor1.productType, 117, -1, "Shutdown schedule has been cancelled.", -1L, 0);
                                        ParameterStore.raiseEvent(7, -1, 0);
                                    }
                                    ShutdownSchedule.scheduleIndex = -1;
                                }
                            } else
                            {
                                // With no schedules at all, state is reset to -1 as well as the
                                // index. The branch above, with schedules present but none due,
                                // leaves state as it is.
                                if(ShutdownSchedule.scheduleIndex >= 0)
                                {
                                    ParameterStore.set(Monitor1.productType, 117, -1, "Shutdown schedule has been cancelled.", -1L, 0);
                                    ParameterStore.raiseEvent(7, -1, 0);
                                }
                                ShutdownSchedule.scheduleIndex = -1;
                                ShutdownSchedule.state = -1;
                            }
                            break;

                        case 5:
                            // Same search as case 3 over the power-on schedules, but with no
                            // active-flag check and no end time; every entry from 0 to count less
                            // one is considered.
                            int countOfSchedules2 = ParameterStore.getInt(Monitor1.productType, 1601, -1, 0);
                            Date dateNow2 = new Date(System.currentTimeMillis());
                            long timeNow2 = dateNow2.getTime();
                            if(countOfSchedules2 > 0)
                            {
                                long earliestINProcess2 = 62000000000000L;
                                int earliestIndex2 = -1;
                                for(int i = 0; i < countOfSchedules2; i++)
                                {
                                    int year = ParameterStore.getInt(Monitor1.productType, 1603, i, 0);
                                    int month = ParameterStore.getInt(Monitor1.productType, 1604, i, 0);
                                    int day = ParameterStore.getInt(Monitor1.productType, 1605, i, 0);
                                    int hour = ParameterStore.getInt(Monitor1.productType, 1606, i, 0);
                                    int minutes = ParameterStore.getInt(Monitor1.productType, 1607, i, 0);
                                    int seconds = ParameterStore.getInt(Monitor1.productType, 1608, i, 0);
                                    int period = ParameterStore.getInt(Monitor1.productType, 1610, i, 0);
                                    Date dateEnd2 = new Date(year - 1900, month - 1, day, hour, minutes, seconds);
                                    long timeEnd2 = dateEnd2.getTime();
                                    switch(period)
                                    {
                                    case 2:
                                        for(; timeEnd2 < timeNow2; timeEnd2 += 86400000L);
                                        break;

                                    case 3:
                                        for(; timeEnd2 < timeNow2; timeEnd2 += 604800000L);
                                        // Correct a one-hour shift caused by a daylight saving change
                                        dateNow2 = new Date(timeEnd2);
                                        if(dateNow2.getHours() != hour)
                                        {
                                            if(dateNow2.getHours() - hour == 1 || dateNow2.getHours() - hour < -1)
                                                timeEnd2 -= 3600000L;
                                            else
                                            if(dateNow2.getHours() - hour == -1 || dateNow2.getHours() - hour > 1)
                                                timeEnd2 += 3600000L;
                                        }
                                        break;

                                    case 4:
                                        while(timeEnd2 < timeNow2) 
                                        {
                                            month++;
                                            if(month > 12)
                                            {
                                                year++;
                                                month = 1;
                                            }
                                            dateEnd2 = new Date(year - 1900, month - 1, day, hour, minutes, seconds);
                                            timeEnd2 = dateEnd2.getTime();
                                        }
                                        break;
                                    }
                                    if(timeEnd2 > timeNow2 && timeEnd2 < earliestINProcess2)
                                    {
                                        earliestINProcess2 = timeEnd2;
                                        earliestIndex2 = i;
                                    }
                                }

                                // Only the index and the start time are published. With no future
                                // entry, the index becomes -1 and startTime keeps its old value.
                                if(earliestIndex2 != -1)
                                {
                                    PowerOnSchedule.scheduleIndex = earliestIndex2;
                                    PowerOnSchedule.startTime = earliestINProcess2;
                                } else
                                {
                                    PowerOnSchedule.scheduleIndex = -1;
                                }
                            } else
                            {
                                PowerOnSchedule.scheduleIndex = -1;
                            }
                            break;

                        case 6:
                            ParameterStore.refresh();
                            break;

                        case 7:
                            ShutdownController.execute(-1, -1, -1);
                            break;

                        case 1:
                            // Parameter 118 stays at 1 while the locale and message bundle are
                            // swapped, then goes back to 0. The locale is taken from the locales
                            // table at the index stored in parameter 1101.
                            ParameterStore.set(Monitor1.productType, 118, 1, "", -1L, 0);
                            Monitor1.locale = LocaleCharsets.locales[ParameterStore.getInt(Monitor1.productType, 1101, -1, 0)];
                            try
                            {
                                Monitor1.messages = ResourceBundle.getBundle("upsdata.ExMessage", Monitor1.locale);
                            }
                            catch(MissingResourceException e)
                            {
                                // If no bundle can be loaded, the error is printed and
                                // Monitor1.messages keeps its previous bundle.
                                System.out.println(e.toString());
                            }
                            ParameterStore.set(Monitor1.productType, 118, 0, "", -1L, 0);
                            break;

                        case 11:
                            ParameterStore.set(Monitor1.productType, 132, 1, "", -1L, 0);
                            break;

                        case 14:
                            int countOfSMTP = ParameterStore.getInt(Monitor1.productType, 1926, -1, 0);
                            int k = 0;
                            int found = 0;
                            // Find the first configured address that is not the loopback one
                            while(k < countOfSMTP && found == 0)
                            {
                                String serverName = ParameterStore.getString(Monitor1.productType, 1925, k, 0);
                                if(!serverName.equals("127.0.0.1"))
                                {
                                    found = 1;
                                    // Setting found ends the loop through its condition without
                                    // raising k, so k stays on the matching entry.
                                    continue;
                                }
                                k++;
                            }
                            try
                            {
                                String msg = "Received message from " + Monitor1.hostName;
                                msg = msg + "(";
                                // The configured server address is shown only for product types 8
                                // and 24, and only when a non-loopback entry was found; otherwise
                                // the host address is shown.
                                if(Monitor1.productType != 8 && Monitor1.productType != 24 || k >= countOfSMTP)
                                    msg = msg + Monitor1.hostAddress;
                                else
                                    msg = msg + ParameterStore.getString(Monitor1.productType, 1925, k, 0);
                                msg = msg + "):\n";
                                msg = msg + "Congratulations! Your email address and SMTP settings are right.";
                                // Any failure here is caught and dropped, so the action ends
                                // without a log entry.
                                ParameterStore.sendMail("Acme-UpsSuite" + " Test Mail", msg);
                            }
                            catch(Exception ex) { }
                            break;

                        case 15:
                            ParameterStore.reset();
                            break;

                        case 16:
                            // The port is read from parameter 1965 at the time the action runs.
                            int HTTP_PORT = ParameterStore.getInt(Monitor1.productType, 1965, -1, 0);
                            WebServer.startJetty(HTTP_PORT);
                            break;

                        case 17:
                            WebServer.stopJetty();
                            break;
                        }
                    }
                    busy = 0;
                }
                Thread.sleep(1000L);
            }
            catch(InterruptedException ex) { }
            catch(Exception ex)
            {
                busy = 0;
                AppLogger.error("ThreadMonitorAction error:" + ex.toString());
            }
        while(true);
    }

    /**
     * Set to 1 for the length of a pass. It is static, so all instances share it.
     */
    private static int busy = 0;
    /**
     * Index of the newest queued action. It starts at 0, so the first push lands in slot 1.
     */
    private static int head = 0;
    /**
     * Index of the last action taken. The queue is empty when it equals head.
     */
    private static int tail = 0;
    /**
     * Ring buffer of action numbers with indices wrapping at 32.
     */
    private static int queue[] = new int[32];

}
