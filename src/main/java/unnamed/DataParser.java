package unnamed;

import java.util.ArrayList;

import monitor1.Monitor1;

/**
 * Turns Modbus reply bytes into rows and keeps the test result and the status flag word of each unit.
 */
public final class DataParser
{
    /** The result of the last battery test. */
    public static final int TEST_RESULT = 603;

    /** Two bytes a row, high byte first; signed rows give 0xFFFF as -1. */
    public static ArrayList<DataRow> parseRows(int address, byte[] data, boolean signed)
    {
        ArrayList<DataRow> rows = new ArrayList<DataRow>();
        // An odd trailing byte is ignored, so 5 bytes give two rows.
        for(int i = 0; i + 1 < data.length; i += 2)
        {
            // High byte first: 0x01 then 0x2C give 300.
            int value = (data[i] & 0xff) << 8 | data[i + 1] & 0xff;
            // The cast makes 0xFFFF -1 and 0x8000 -32768. Unsigned rows stay 0..65535.
            rows.add(new DataRow(signed ? (short)value : value));
        }
        return rows;
    }

    public static int convertValue(int raw, int protocol)
    {
        return raw;
    }

    public static void resetTestStatus(int portIndex, int upsIndex, int protocol)
    {
        updateTestStatus(0, portIndex, upsIndex, protocol);
    }

    public static void updateTestStatus(int state, int portIndex, int upsIndex, int protocol)
    {
        // Only state and upsIndex are used.
        ParameterStore.set(Monitor1.productType, TEST_RESULT, state, "", -1L, upsIndex);
    }

    public static void setTestingFlag(int portIndex, int upsIndex)
    {
        // Sets bit 1024 of the unit's flag word.
        changeFlag(ProtocolHandler.STATUS_FLAGS, 1024, true, upsIndex);
    }

    public static void clearFlag(int flag, int portIndex, int upsIndex)
    {
        changeFlag(ProtocolHandler.STATUS_FLAGS, flag, false, upsIndex);
    }

    public static void setFlag(int flag, int portIndex, int upsIndex, int protocol)
    {
        changeFlag(ProtocolHandler.STATUS_FLAGS, flag, true, upsIndex);
    }

    /** Clears the status flag when clear is true, else sets it. */
    public static void setFlagState(int flag, boolean clear, int portIndex, int upsIndex, int protocol)
    {
        changeFlag(ProtocolHandler.STATUS_FLAGS, flag, !clear, upsIndex);
    }

    /** Sets or clears the flag in the unit's flag word; true when it has just turned on. */
    static boolean changeFlag(int word, int flag, boolean on, int upsIndex)
    {
        // An unset word reads as 0. Returns true only for an off-to-on change, so setting a flag
        // that is already set gives false.
        int value = ParameterStore.getInt(Monitor1.productType, word, -1, upsIndex);
        ParameterStore.set(Monitor1.productType, word, on ? value | flag : value & ~flag, "", -1L, upsIndex);
        return on && (value & flag) == 0;
    }
}
