package web.model;

/** One unit of the list: its id, model and state text. */
public class Device
{
    private final int id;
    private final String model;
    private final String state;

    /**
     * Immutable: fields are final and there are no setters; state is page text, not a code.
     */
    public Device(int id, String model, String state)
    {
        this.id = id;
        this.model = model;
        this.state = state;
    }

    public int getId()
    {
        return id;
    }

    public String getModel()
    {
        return model;
    }

    public String getState()
    {
        return state;
    }
}
