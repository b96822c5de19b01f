package unnamed;

/**
 * One Modbus request: function code, first register and register count.
 */
public final class Command
{
    public final int functionCode;
    public final int address;
    public final int registerCount;

    /**
     * The fields are final, so one instance can be reused for every poll.
     */
    public Command(int functionCode, int address, int registerCount)
    {
        this.functionCode = functionCode;
        this.address = address;
        this.registerCount = registerCount;
    }
}
