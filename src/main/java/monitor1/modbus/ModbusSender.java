package monitor1.modbus;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.ghgande.j2mod.modbus.ModbusSlaveException;
import com.ghgande.j2mod.modbus.facade.ModbusTCPMaster;
import com.ghgande.j2mod.modbus.procimg.Register;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;

import monitor1.Monitor1;
import unnamed.AppLogger;
import unnamed.Command;
import unnamed.ParameterStore;
import unnamed.ProtocolHandler;

/**
 * Polls the UPS over Modbus TCP and sends the control writes the parameter table asks for.
 * UPS registers written (function 6): 1050 test (0 cancel, 1 ten seconds, 2 to battery low, 3 timed),
 * 1051 minutes of the timed test (written before 1050), 1060 + i outlet i (1 on, 0 off), 1070 ABM.
 */
public abstract class ModbusSender
{
    /** Setting "host:port" of the UPS. */
    public static final int UPS_ADDRESS = 2301;
    /** 1 after a good poll, -1 after a failed one. */
    public static final int COMM_STATE = 2302;
    /** Outlet i (indexed 0..1): 1 on, 0 off. */
    public static final int OUTLET_CONTROL = 1028;
    public static final int ABM_CONTROL = 827;
    public static final int START_TEST = 604;
    private static final int TEST_REGISTER = 1050;
    private static final int TEST_MINUTES_REGISTER = 1051;
    private static final int OUTLET_REGISTER = 1060;
    private static final int ABM_REGISTER = 1070;

    protected final ArrayList<Command> initCommands = new ArrayList<Command>();
    protected final ArrayList<Command> pollCommands = new ArrayList<Command>();
    public ProtocolHandler handler;
    /** Queued writes: {register, value}. */
    private final ConcurrentLinkedQueue<int[]> writes = new ConcurrentLinkedQueue<int[]>();
    private ModbusTCPMaster master;
    private String connectedAddress;
    private boolean initialized;
    private boolean failing;

    /**
     * The register methods run from this constructor, before any subclass field initializers.
     */
    public ModbusSender()
    {
        registerInitCommands();
        registerPollCommands();
    }

    public abstract void registerInitCommands();

    public abstract void registerPollCommands();

    /**
     * Writes queued from other threads are sent here first, then the reads. Any failure drops the
     * connection so the next call reconnects. Init reads rerun only after an address change.
     */
    public boolean poll()
    {
        // The Modbus unit id comes from setting 2204, default 1.
        int unit = ParameterStore.getInt(Monitor1.productType, 2204, -1, 0);
        String upsAddress = ParameterStore.getString(Monitor1.productType, UPS_ADDRESS, -1, 0);
        try
        {
            // A changed UPS address drops the connection and repeats the init reads.
            if(master != null && !upsAddress.equals(connectedAddress))
            {
                master.disconnect();
                master = null;
                initialized = false;
            }
            if(master == null)
            {
                // The address must be "host:port"; a missing port throws and counts as a failed
                // poll. Timeout 3000 ms, no automatic reconnect.
                String[] address = upsAddress.split(":");
                master = new ModbusTCPMaster(address[0], Integer.parseInt(address[1]), 3000, false);
                master.connect();
                connectedAddress = upsAddress;
            }
            for(int[] write; (write = writes.peek()) != null; )
            {
                int value;
                try
                {
                    value = master.writeSingleRegister(unit, write[0], new SimpleRegister(write[1]));
                }
                catch(ModbusSlaveException e)
                {
                    // A refused write leaves the queue so it cannot block later writes, but the
                    // poll still fails.
                    writes.poll();
                    throw e;
                }
                // a write leaves the queue once the UPS answered it; one the connection lost goes at the next poll
                writes.poll();
                // Reported as a one-register function 6 reply, high byte first.
                handler.dispatchCommand(new Command(6, write[0], 1), new byte[] {(byte)(value >> 8), (byte)value}, 0);
            }
            if(!initialized)
                for(Command cmd : initCommands)
                    read(cmd, unit);
            // Reached only after every init read succeeded, so one failure repeats them all.
            initialized = true;
            for(Command cmd : pollCommands)
                read(cmd, unit);
            ParameterStore.set(Monitor1.productType, COMM_STATE, 1, "", -1L, 0);
            failing = false;
            return true;
        }
        catch(Exception e)
        {
            // Only the first of a run of failures is logged.
            if(!failing)
                AppLogger.error("UPS poll failed: " + e);
            failing = true;
            ParameterStore.set(Monitor1.productType, COMM_STATE, -1, "", -1L, 0);
            if(master != null)
                master.disconnect();
            master = null;
            return false;
        }
    }

    /**
     * Packs each register as two bytes, high first, so 3 registers give 6 bytes.
     */
    private void read(Command cmd, int unit) throws Exception
    {
        Register[] registers = master.readMultipleRegisters(unit, cmd.address, cmd.registerCount);
        byte[] bytes = new byte[registers.length * 2];
        for(int i = 0; i < registers.length; i++)
            System.arraycopy(registers[i].toBytes(), 0, bytes, i * 2, 2);
        handler.dispatchCommand(cmd, bytes, 0);
    }

    /** Queues the UPS write for a test (START_TEST), outlet or ABM control; other ids are not controls. */
    public void sendControl(int id, int index, int value, int unit)
    {
        if(id == START_TEST)
        {
            // test command type 8 ten seconds, 9 to battery low, 10 timed ("minutes,...")
            int type = ParameterStore.getInt(Monitor1.productType, ParameterStore.TEST_COMMAND, -1, 0);
            // A timed test writes its minutes first, so they are set before register 1050. The
            // minutes are the text before the first comma ("5,..." gives 5). A non-number throws
            // before anything is queued.
            if(value == 1 && type == 10)
                writes.add(new int[] {TEST_MINUTES_REGISTER, Integer.parseInt(
                    ParameterStore.getString(Monitor1.productType, ParameterStore.TEST_COMMAND, -1, 0).split(",")[0].trim())});
            // Types 8, 9 and 10 give register values 1, 2 and 3. Any value but 1 cancels with 0.
            writes.add(new int[] {TEST_REGISTER, value == 1 ? type - 7 : 0});
        }
        else if(id == OUTLET_CONTROL)
            writes.add(new int[] {OUTLET_REGISTER + index, value});
        else if(id == ABM_CONTROL)
            writes.add(new int[] {ABM_REGISTER, value});
    }
}
