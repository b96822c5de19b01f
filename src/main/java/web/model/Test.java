package web.model;

/** The control form: the test type (8 ten seconds, 9 to battery low, 10 timed) and the minutes. */
public class Test
{
    private int action = 8;
    /**
     * Minutes kept as text so the form keeps what was typed; handleTestAction parses it.
     */
    private String time = "10";

    public int getAction()
    {
        return action;
    }

    public void setAction(int action)
    {
        this.action = action;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }
}
