/*
 * Turns replies to register reads into stored parameter values for one UPS at a time, chosen by
 * the start address of the block: 1 gives warning bits, 15 measurements, 507 firmware and model
 * text, and 700 rated output values. Each reply is first parsed into a list of rows by DataParser.
 * reportMeasurements saves a per-UPS extendedMode value that reportStatusValues reads later, so
 * the extra rated values are written only after a measurement block has set that mode to 1.
 * Private helpers map raw status codes and the output mode to stored values.
 */
package unnamed;

import java.util.ArrayList;

public final class UpsProtocolHandler extends ProtocolHandler
{
    /**
     * Kept for the DataParser calls, which need the protocol and port of this handler.
     */
    private int protocol;
    private int portIndex;


    public UpsProtocolHandler(int protocol, int portIndex)
    {
        super(protocol, portIndex);
        this.protocol = protocol;
        this.portIndex = portIndex;
    }

    @Override
    public final void dispatchCommand(Command cmd, byte realData[], int upsIndex)
    {
        // Rows are parsed before any check. For function code 3 the reply must hold exactly two
        // bytes per requested register, or it is dropped; the 125-register block at 15 needs 250
        // bytes.
        ArrayList<DataRow> measureValues = DataParser.parseRows(cmd.address, realData, true);
        if (cmd.functionCode == 3)
        {
            if (realData.length != cmd.registerCount << 1)
            {
                return;
            }
            switch (cmd.address)
            {
            case 1:
                reportWarnings(measureValues, upsIndex);
                return;

            case 15:
                reportMeasurements(measureValues, upsIndex);
                return;

            case 507:
                JavaVersionUtil.isUnsupported();
                reportFirmwareVersion(measureValues, upsIndex);
                reportModelCode(measureValues, upsIndex);
                // Also stores the first row of this block as parameter 917.
                setValue(917, measureValues.get(0).getValue(), upsIndex);
                return;

            case 700:
                reportStatusValues(measureValues, upsIndex);
                break;

            default:
                break;
            }
            return;
        }
        // Nothing further is done for write replies
        if (cmd.functionCode == 6 && realData.length != 2)
        {
            return;
        }
    }

    @Override
    public final void processNoop(ArrayList<DataRow> measureData, int upsIndex)
    {
        JavaVersionUtil.isUnsupported();
    }

    @Override
    public final void reportModelCode(ArrayList<DataRow> measureValues, int upsIndex)
    {
        // The text starts at row 48 of the block read from 507 and is stored as parameter 2212.
        String realModelStr = readString(measureValues, 48, 16);
        setText(2212, realModelStr, upsIndex);
    }

    @Override
    public final void reportFirmwareVersion(ArrayList<DataRow> measureValues, int upsIndex)
    {
        String firmwareStr = readString(measureValues, 58, 11);
        setText(2210, firmwareStr, upsIndex);
    }

    @Override
    public final void reportWarnings(ArrayList<DataRow> measureValues, int upsIndex)
    {
        // Bits from several words are gathered into per-condition lists. Each list is passed as a
        // whole to updateWarningGroup or updateStatusGroup at the end, rather than each bit
        // setting its own flag.
        ArrayList<Boolean> faultState = new ArrayList<Boolean>();
        ArrayList<Boolean> overloadState = new ArrayList<Boolean>();
        ArrayList<Boolean> batLow = new ArrayList<Boolean>();
        ArrayList<Boolean> bypassAbnormalState = new ArrayList<Boolean>();
        ArrayList<Boolean> currLimitState = new ArrayList<Boolean>();
        String logStr = "";
        for (int i = 0; i < measureValues.size(); i++)
        {
            // Every row value is logged, comma-separated, before decoding.
            logStr = logStr + String.valueOf(measureValues.get(i).getValue()) + " , ";
        }
        AppLogger.log("get Warning code: " + logStr);

        // Reads rows 0 to 6, so the reply needs at least seven rows; the block at address 1 is
        // requested with eight registers.
        int warningWord = measureValues.get(0).getValue();
        // Single bits go straight to updateFaultFlag, updateWarningFlag, updateStatusFlag or
        // updateEventFlag, each given the bit mask tested in the word and a second mask.
        updateFaultFlag(warningWord, 1, 2048, upsIndex);
        updateWarningFlag(warningWord, 2, 0x2000000, upsIndex);
        batLow.add(Boolean.valueOf(isBitSet(warningWord, 4)));
        updateWarningFlag(warningWord, 8, 0x10000000, upsIndex);

        warningWord = measureValues.get(1).getValue();
        updateWarningFlag(warningWord, 32, 0x40000, upsIndex);
        faultState.add(Boolean.valueOf(isBitSet(warningWord, 0x800)));

        warningWord = measureValues.get(2).getValue();
        bypassAbnormalState.add(Boolean.valueOf(isBitSet(warningWord, 128)));
        faultState.add(Boolean.valueOf(isBitSet(warningWord, 512)));
        bypassAbnormalState.add(Boolean.valueOf(isBitSet(warningWord, 0x1000)));

        warningWord = measureValues.get(3).getValue();
        updateStatusFlag(warningWord, 1, 0x20000, upsIndex);
        overloadState.add(Boolean.valueOf(isBitSet(warningWord, 2)));
        updateStatusFlag(warningWord, 1024, 2048, upsIndex);

        warningWord = measureValues.get(4).getValue();
        batLow.add(Boolean.valueOf(isBitSet(warningWord, 1)));
        updateWarningFlag(warningWord, 2, 0x200000, upsIndex);
        updateWarningFlag(warningWord, 4, 0x8000000, upsIndex);
        updateEventFlag(warningWord, 8, 8, true, upsIndex);
        faultState.add(Boolean.valueOf(isBitSet(warningWord, 16)));
        overloadState.add(Boolean.valueOf(isBitSet(warningWord, 32)));
        updateStatusFlag(warningWord, 64, 32, upsIndex);
        updateStatusFlag(warningWord, 0x100, 0x1000, upsIndex);
        updateEventFlag(warningWord, 0x4000, 32, true, upsIndex);
        currLimitState.add(Boolean.valueOf(isBitSet(warningWord, 0x8000)));

        warningWord = measureValues.get(5).getValue();
        faultState.add(Boolean.valueOf(isBitSet(warningWord, 16)));
        currLimitState.add(Boolean.valueOf(isBitSet(warningWord, 0x1000)));

        warningWord = measureValues.get(6).getValue();
        faultState.add(Boolean.valueOf(isBitSet(warningWord, 8)));
        updateStatusFlag(warningWord, 64, 0x2000, upsIndex);
        updateStatusFlag(warningWord, 128, 0x4000, upsIndex);
        faultState.add(Boolean.valueOf(isBitSet(warningWord, 0x800)));

        // The group lists are applied only after all seven words have been read, so every list is
        // complete.
        updateWarningGroup(batLow, 2, upsIndex);
        updateWarningGroup(overloadState, 4, upsIndex);
        updateWarningGroup(faultState, 1, upsIndex);
        updateWarningGroup(bypassAbnormalState, 0x10000, upsIndex);
        updateStatusGroup(currLimitState, 0x10000, upsIndex);
    }

    @Override
    public final void reportMeasurements(ArrayList<DataRow> measureValues, int upsIndex)
    {
        // Integer arithmetic: a raw value of 300 gives (30000 - 27315) / 10 = 268.
        int i = (measureValues.get(52).getValue() * 100 - 27315) / 10;
        setValue(803, i, upsIndex);
        i = measureValues.get(14).getValue();
        setValue(901, i, upsIndex);
        i = measureValues.get(15).getValue();
        setValue(902, i, upsIndex);
        i = measureValues.get(16).getValue();
        setValue(909, i, upsIndex);
        i = measureValues.get(17).getValue();
        setValue(910, i, upsIndex);
        i = measureValues.get(28).getValue();
        setValue(1002, i, upsIndex);
        i = measureValues.get(33).getValue();
        setValue(1003, i, upsIndex);
        i = measureValues.get(38).getValue();
        setValue(1007, i, upsIndex);
        i = measureValues.get(43).getValue();
        setValue(1008, i, upsIndex);
        i = measureValues.get(31).getValue();
        setValue(1009, i, upsIndex);
        i = measureValues.get(36).getValue();
        setValue(1010, i, upsIndex);
        i = measureValues.get(41).getValue();
        setValue(1011, i, upsIndex);
        // Integer division by 100 drops the remainder, so 23456 becomes 234.
        i = measureValues.get(29).getValue() / 100;
        setValue(1012, i, upsIndex);
        i = measureValues.get(34).getValue() / 100;
        setValue(1013, i, upsIndex);
        i = measureValues.get(39).getValue() / 100;
        setValue(1014, i, upsIndex);
        i = measureValues.get(30).getValue() / 100;
        setValue(1015, i, upsIndex);
        i = measureValues.get(35).getValue() / 100;
        setValue(1016, i, upsIndex);
        i = measureValues.get(40).getValue() / 100;
        setValue(1017, i, upsIndex);
        i = measureValues.get(48).getValue();
        setValue(1004, i, upsIndex);
        i = measureValues.get(50).getValue();
        // Rows 50 and 51 form one 32-bit value with the high word first: 1 and 5 give 65541.
        i = (i << 16) + measureValues.get(51).getValue();
        setValue(805, i, upsIndex);
        i = measureValues.get(49).getValue();
        setValue(806, i, upsIndex);
        i = measureValues.get(53).getValue();
        setValue(802, i, upsIndex);
        i = measureValues.get(63).getValue();
        setValue(817, i, upsIndex);
        i = measureValues.get(19).getValue();
        setValue(916, i, upsIndex);
        i = measureValues.get(20).getValue();
        setValue(913, i, upsIndex);
        i = measureValues.get(21).getValue();
        setValue(914, i, upsIndex);
        i = measureValues.get(22).getValue();
        setValue(915, i, upsIndex);
        // Stored per UPS so that reportStatusValues, which handles a separate reply, can see
        // whether the extended values are present.
        extendedMode[upsIndex] = measureValues.get(54).getValue();
        setValue(1032, extendedMode[upsIndex], upsIndex);
        if(extendedMode[upsIndex] == 1)
        {
            // Extended layout: row 104 is stored as is. Rows 59 and 60 become 0 when zero and 1
            // otherwise, at indexes 0 and 1 of parameter 1026.
            int batteryCapacity = measureValues.get(104).getValue();
            setValue(1033, batteryCapacity, upsIndex);
            int status = measureValues.get(59).getValue();
            if(status == 0)
                setIndexedValue(1026, 0, upsIndex, 0);
            else
                setIndexedValue(1026, 1, upsIndex, 0);
            status = measureValues.get(60).getValue();
            if(status == 0)
                setIndexedValue(1026, 0, upsIndex, 1);
            else
                setIndexedValue(1026, 1, upsIndex, 1);
        } else
        {
            // Without the extended layout, the indexed values of 1024 to 1026 are set to -1 and
            // the three entries of 1027 to -2.
            setIndexedValue(1025, -1, upsIndex, 0);
            setIndexedValue(1025, -1, upsIndex, 1);
            setIndexedValue(1024, -1, upsIndex, 0);
            setIndexedValue(1024, -1, upsIndex, 1);
            setIndexedValue(1026, -1, upsIndex, 0);
            setIndexedValue(1026, -1, upsIndex, 1);
            setIndexedValue(1027, -2, upsIndex, 0);
            setIndexedValue(1027, -2, upsIndex, 1);
            setIndexedValue(1027, -2, upsIndex, 2);
        }
        JavaVersionUtil.isUnsupported();

        // This value depends only on protocol, not on the reply.
        setValue(502, DataParser.convertValue(0, protocol), upsIndex);
        i = measureValues.get(45).getValue();
        reportOutputMode(i, upsIndex);
        int upsState = measureValues.get(2).getValue();
        // Row 2 passes through unchanged for codes 1, 3, 4, 5 and 6 and becomes 0 otherwise. State
        // 5 resets the test status instead of updating it, and only state 3 sets the testing flag.
        int testState = mapTestResult(upsState);
        if(testState == 5)
            DataParser.resetTestStatus(portIndex, upsIndex, protocol);
        else
            DataParser.updateTestStatus(testState, portIndex, upsIndex, protocol);
        if(testState == 3)
            DataParser.setTestingFlag(portIndex, upsIndex);
        else
            DataParser.clearFlag(1024, portIndex, upsIndex);
        setValue(601, testState, upsIndex);
        int abmState = measureValues.get(10).getValue();
        abmState = mapAbmStatus(abmState);
        setValue(826, abmState, upsIndex);
        upsState = measureValues.get(47).getValue();
        // Code 2 sets flag 64 through setFlag; every other code calls setFlagState for 64 with
        // true.
        upsState = mapWorkStatus(upsState);
        setValue(743, upsState, upsIndex);
        if(upsState == 2)
            DataParser.setFlag(64, portIndex, upsIndex, protocol);
        else
            DataParser.setFlagState(64, true, portIndex, upsIndex, protocol);
    }

    /**
     * Codes 1 to 4 set parameters 911 and 1020 to the pairs (1,1), (2,2), (3,1) and (3,3). Any
     * other code writes nothing and leaves the previous values in place.
     */
    private void reportOutputMode(int mode, int upsIndex)
    {
        if(mode == 1)
        {
            setValue(911, 1, upsIndex);
            setValue(1020, 1, upsIndex);
        } else
        if(mode == 2)
        {
            setValue(911, 2, upsIndex);
            setValue(1020, 2, upsIndex);
        } else
        if(mode == 3)
        {
            setValue(911, 3, upsIndex);
            setValue(1020, 1, upsIndex);
        } else
        if(mode == 4)
        {
            setValue(911, 3, upsIndex);
            setValue(1020, 3, upsIndex);
        }
    }

    /**
     * Returns the raw code for 1, 3, 4, 5 and 6, and 0 for every other code, 2 included.
     */
    private static int mapTestResult(int raw)
    {
        int result = 0;
        if(raw == 1)
            result = 1;
        else
        if(raw == 3)
            result = 3;
        else
        if(raw == 4)
            result = 4;
        else
        if(raw == 5)
            result = 5;
        else
        if(raw == 6)
            result = 6;
        return result;
    }

    /**
     * Passes 1 to 5 through and maps every other code to 0.
     */
    private static int mapAbmStatus(int raw)
    {
        int result = 0;
        if(raw == 1)
            result = 1;
        else
        if(raw == 2)
            result = 2;
        else
        if(raw == 3)
            result = 3;
        else
        if(raw == 4)
            result = 4;
        else
        if(raw == 5)
            result = 5;
        return result;
    }

    /**
     * Passes 0 to 5, 7 and 8 through; 6 and any other code give 0.
     */
    private static int mapWorkStatus(int raw)
    {
        int result = 0;
        if(raw == 0)
            result = 0;
        else
        if(raw == 1)
            result = 1;
        else
        if(raw == 2)
            result = 2;
        else
        if(raw == 3)
            result = 3;
        else
        if(raw == 4)
            result = 4;
        else
        if(raw == 5)
            result = 5;
        else
        if(raw == 7)
            result = 7;
        else
        if(raw == 8)
            result = 8;
        return result;
    }

    @Override
    public final void reportStatusValues(ArrayList<DataRow> measureData, int upsIndex)
    {
        // Rows are copied as they are, except row 4, which is divided by 10 with truncation.
        int i = measureData.get(23).getValue();
        setValue(713, i, upsIndex);
        i = measureData.get(19).getValue();
        setValue(714, i, upsIndex);
        i = measureData.get(25).getValue();
        setValue(715, i, upsIndex);
        i = measureData.get(21).getValue();
        setValue(716, i, upsIndex);
        i = measureData.get(24).getValue();
        setValue(740, i, upsIndex);
        i = measureData.get(20).getValue();
        setValue(739, i, upsIndex);
        i = measureData.get(26).getValue();
        setValue(738, i, upsIndex);
        i = measureData.get(22).getValue();
        setValue(737, i, upsIndex);
        i = measureData.get(3).getValue();
        setValue(763, i, upsIndex);
        i = measureData.get(4).getValue() / 10;
        setValue(504, i, upsIndex);
        i = measureData.get(14).getValue();
        setValue(722, i, upsIndex);
        i = measureData.get(27).getValue();
        setValue(750, i, upsIndex);
        i = measureData.get(13).getValue();
        setValue(749, i, upsIndex);
        i = measureData.get(18).getValue();
        setValue(747, i, upsIndex);
        i = measureData.get(15).getValue();
        setValue(764, i, upsIndex);
        // Extended values are written only when the last measurement reply for this UPS set the
        // mode to 1.
        if(extendedMode[upsIndex] == 1)
        {
            // Three 32-bit frequencies are built from the row pairs (28,29), (5,6) and (9,10),
            // high word first, and fill indexes 0 to 2 of parameter 1027.
            int outputRate1Freq = measureData.get(28).getValue();
            outputRate1Freq = (outputRate1Freq << 16) + measureData.get(29).getValue();
            setIndexedValue(1027, outputRate1Freq, upsIndex, 0);
            int outputRate2Freq = measureData.get(5).getValue();
            outputRate2Freq = (outputRate2Freq << 16) + measureData.get(6).getValue();
            setIndexedValue(1027, outputRate2Freq, upsIndex, 1);
            int outputRate3Freq = measureData.get(9).getValue();
            outputRate3Freq = (outputRate3Freq << 16) + measureData.get(10).getValue();
            setIndexedValue(1027, outputRate3Freq, upsIndex, 2);
            // The voltage pairs go through readPackedValue, which handles a high word of -1.
            int outputRate1VoltageOffset = readPackedValue(measureData, 39);
            setIndexedValue(1024, outputRate1VoltageOffset, upsIndex, 0);
            int outputRate1VoltageMax = readPackedValue(measureData, 37);
            setIndexedValue(1025, outputRate1VoltageMax, upsIndex, 0);
            int outputRate2VoltageOffset = readPackedValue(measureData, 43);
            setIndexedValue(1024, outputRate2VoltageOffset, upsIndex, 1);
            int outputRate2VoltageMax = readPackedValue(measureData, 41);
            setIndexedValue(1025, outputRate2VoltageMax, upsIndex, 1);
        }
    }

    @Override
    public final int readPackedValue(ArrayList<DataRow> measureValues, int readIndex)
    {
        // A high word of -1 gives 99999 instead of a combined value. Otherwise this row and the
        // next form a 32-bit value, so 2 and 10 give 131082; readIndex + 1 must therefore be a
        // valid row.
        int i = measureValues.get(readIndex).getValue();
        int j;
        if(i == -1)
        {
            j = 99999;
        } else
        {
            j = measureValues.get(readIndex).getValue();
            j = (j << 16) + measureValues.get(readIndex + 1).getValue();
        }
        return j;
    }
}
