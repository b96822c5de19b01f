package ups;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;

import com.ghgande.j2mod.modbus.procimg.SimpleProcessImage;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;
import com.ghgande.j2mod.modbus.slave.ModbusSlave;
import com.ghgande.j2mod.modbus.slave.ModbusSlaveFactory;

/**
 * Stand-in for the UPS (a device that can't be had here): a Modbus TCP slave on loopback serving the
 * holding registers of a data file (format in its header) to any unit id. Every write is logged and acted on
 * as a UPS would: 1050 test (sets the test state 17), 1060 + i outlet i (sets 74 + i), 1070 ABM (sets 25).
 */
public final class UpsStandIn
{
    private static final int SIZE = 1100;

    public static void main(String[] args) throws Exception
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5020;
        start(port, args.length > 1 ? args[1] : "stubs/ups-registers.txt");
        System.out.println("UPS stand-in on 127.0.0.1:" + port);
    }

    /** Starts the slave; close it with ModbusSlaveFactory.close. */
    public static ModbusSlave start(int port, String dataFile) throws Exception
    {
        final SimpleProcessImage image = new SimpleProcessImage(1);
        for(int i = 0; i < SIZE; i++)
        {
            final int address = i;
            image.addRegister(new SimpleRegister(0)
            {
                public void setValue(byte[] bytes)
                {
                    super.setValue(bytes);
                    written(image, address, getValue());
                }
            });
        }
        BufferedReader reader = new BufferedReader(new FileReader(dataFile));
        for(String line; (line = reader.readLine()) != null; )
        {
            int equals = line.indexOf('=');
            if(line.startsWith("#") || equals < 0)
                continue;
            int register = Integer.parseInt(line.substring(0, equals).trim());
            String value = line.substring(equals + 1).trim();
            if(value.startsWith("\""))
            {
                char[] text = value.substring(1, value.lastIndexOf('"')).toCharArray();
                for(int i = 0; i < text.length; i += 2)
                    image.getRegister(register + i / 2).setValue(text[i] << 8 | (i + 1 < text.length ? text[i + 1] : 0));
            }
            else
                for(String number : value.split("\\s+"))
                    image.getRegister(register++).setValue(Integer.parseInt(number));
        }
        reader.close();
        ModbusSlave slave = ModbusSlaveFactory.createTCPSlave(InetAddress.getLoopbackAddress(), port, 5, false);
        for(int unit = 0; unit < 256; unit++)
            slave.addProcessImage(unit, image);
        slave.open();
        return slave;
    }

    private static void written(SimpleProcessImage image, int register, int value)
    {
        System.out.println("UPS stand-in: write register " + register + " = " + value);
        if(register == 1050)
            image.getRegister(17).setValue(value == 0 ? 0 : value == 2 ? 5 : 3);
        else if(register == 1060 || register == 1061)
            image.getRegister(74 + register - 1060).setValue(value);
        else if(register == 1070)
            image.getRegister(25).setValue(value);
    }
}
