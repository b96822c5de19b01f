package unnamed;

/**
 * One register of a Modbus reply as a signed 16-bit value.
 */
public final class DataRow
{
    private final int value;

    /**
     * Holds the value as given; parseRows decides whether it was sign-extended.
     */
    public DataRow(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
