/*
 * View model for one unit's detail page. It takes id, model and state from a Device and adds
 * firmware text, temperature, input voltage and output voltage. DeviceService.load reads these
 * values from the parameter table and stores them as they are, without scaling.
 */
package web.model;

/** One unit's values. */
public class Data extends Device
{
    private final String firmware;
    private final int temperature;
    private final int inputVoltage;
    private final int outputVoltage;

    public Data(Device device, String firmware, int temperature, int inputVoltage, int outputVoltage)
    {
        // Only the three fields are copied; the Device passed in is not kept.
        super(device.getId(), device.getModel(), device.getState());
        this.firmware = firmware;
        this.temperature = temperature;
        this.inputVoltage = inputVoltage;
        this.outputVoltage = outputVoltage;
    }

    public String getFirmware()
    {
        return firmware;
    }

    public int getTemperature()
    {
        return temperature;
    }

    public int getInputVoltage()
    {
        return inputVoltage;
    }

    public int getOutputVoltage()
    {
        return outputVoltage;
    }
}
