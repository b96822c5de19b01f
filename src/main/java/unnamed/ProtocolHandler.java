/*
 * Turns UPS replies into entries of the monitor's parameter table and into bits of four flag
 * words. Subclasses parse the replies in dispatchCommand and the report methods, then write
 * results through the helpers here. setValue, setText and setIndexed write through ParameterStore
 * under Monitor1.productType. The flag helpers turn one masked bit, or a list of booleans, into an
 * on/off change through DataParser.changeFlag. readString decodes text packed two characters per
 * row.
 */
package unnamed;

import java.util.ArrayList;

import monitor1.Monitor1;

/**
 * Base of the UPS protocol handlers: puts what the replies give into the parameter table and flag words.
 */
public abstract class ProtocolHandler
{
    /**
     * Ids of the four flag words; each update method passes one of these as the first argument of
     * DataParser.changeFlag, and the flag argument picks the bit within it.
     */
    public static final int FAULT_FLAGS = 2311;
    public static final int WARNING_FLAGS = 2312;
    public static final int STATUS_FLAGS = 2313;
    public static final int EVENT_FLAGS = 2314;

    public int[] extendedMode = new int[16];

    public ProtocolHandler(int protocol, int portIndex)
    {
    }

    public abstract void dispatchCommand(Command cmd, byte realData[], int upsIndex);

    public abstract void processNoop(ArrayList<DataRow> measureData, int upsIndex);

    public abstract void reportModelCode(ArrayList<DataRow> measureValues, int upsIndex);

    public abstract void reportFirmwareVersion(ArrayList<DataRow> measureValues, int upsIndex);

    public abstract void reportWarnings(ArrayList<DataRow> measureValues, int upsIndex);

    public abstract void reportMeasurements(ArrayList<DataRow> measureValues, int upsIndex);

    public abstract void reportStatusValues(ArrayList<DataRow> measureData, int upsIndex);

    public abstract int readPackedValue(ArrayList<DataRow> measureValues, int readIndex);

    public void setValue(int id, int value, int upsIndex)
    {
        // Writes the number with empty text, under index -1 and -1L as the fifth argument.
        ParameterStore.set(Monitor1.productType, id, value, "", -1L, upsIndex);
    }

    public void setText(int id, String text, int upsIndex)
    {
        // Text entries are written with the number 0 beside the text.
        ParameterStore.set(Monitor1.productType, id, 0, text, -1L, upsIndex);
    }

    public void setIndexedValue(int id, int value, int upsIndex, int index)
    {
        // setIndexed takes the index before the value, unlike set, and has no -1L argument.
        ParameterStore.setIndexed(Monitor1.productType, id, index, value, "", upsIndex);
    }

    /** Two characters a row, high byte first, without the NUL or space padding. */
    public String readString(ArrayList<DataRow> rows, int startRow, int charCount)
    {
        StringBuilder text = new StringBuilder();
        for(int i = 0; i < charCount; i++)
        {
            // Row startRow + i/2 holds characters i and i+1, so charCount needs rows up to
            // startRow + (charCount-1)/2, or get throws; a charCount of 0 gives "".
            int value = rows.get(startRow + i / 2).getValue();
            // Even i takes the high byte, odd i the low byte: rows 0x4142 and 0x4300 with
            // charCount 4 give 'A','B','C','\0'. An odd charCount reads only the high byte of the
            // last row.
            text.append((char)(i % 2 == 0 ? value >> 8 & 0xff : value & 0xff));
        }
        // NULs become spaces and trim drops both, so the example above returns "ABC".
        return text.toString().replace('\0', ' ').trim();
    }

    public boolean isBitSet(int value, int bit)
    {
        // bit is a mask, not a position: value 0x0C with bit 0x04 is true, and a mask of several
        // bits is true when any of them is set.
        return (value & bit) != 0;
    }

    public void updateFaultFlag(int value, int bit, int flag, int upsIndex)
    {
        DataParser.changeFlag(FAULT_FLAGS, flag, isBitSet(value, bit), upsIndex);
    }

    public void updateWarningFlag(int value, int bit, int flag, int upsIndex)
    {
        DataParser.changeFlag(WARNING_FLAGS, flag, isBitSet(value, bit), upsIndex);
    }

    public void updateStatusFlag(int value, int bit, int flag, int upsIndex)
    {
        DataParser.changeFlag(STATUS_FLAGS, flag, isBitSet(value, bit), upsIndex);
    }

    /** As the other flags; raises the event when raise is true and the flag has just turned on. */
    public void updateEventFlag(int value, int bit, int flag, boolean raise, int upsIndex)
    {
        // changeFlag is the left operand, so it runs and records the flag even when raise is
        // false; only the event depends on raise.
        if(DataParser.changeFlag(EVENT_FLAGS, flag, isBitSet(value, bit), upsIndex) && raise)
            ParameterStore.raiseEvent(flag, -1, upsIndex);
    }

    public void updateWarningGroup(ArrayList<Boolean> states, int flag, int upsIndex)
    {
        // The flag turns on if any state is TRUE; an empty list, or one of only FALSE or null,
        // turns it off.
        DataParser.changeFlag(WARNING_FLAGS, flag, states.contains(Boolean.TRUE), upsIndex);
    }

    public void updateStatusGroup(ArrayList<Boolean> states, int flag, int upsIndex)
    {
        DataParser.changeFlag(STATUS_FLAGS, flag, states.contains(Boolean.TRUE), upsIndex);
    }
}
