package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ghgande.j2mod.modbus.slave.ModbusSlave;
import com.ghgande.j2mod.modbus.slave.ModbusSlaveFactory;

import monitor1.Monitor1;
import monitor1.modbus.ModbusSender;
import ups.UpsStandIn;

public class ModbusPollTest
{
    /** Joins the sender and the handler as Monitor1.main does, for the UPS on the given port. */
    private static UpsCommandRegistry sender(int port)
    {
        // The address is stored as host:port under the UPS address id before the sender is built.
        ParameterStore.set(Monitor1.productType, ModbusSender.UPS_ADDRESS, 0, "127.0.0.1:" + port, -1L, 0);
        UpsCommandRegistry sender = new UpsCommandRegistry();
        sender.handler = new UpsProtocolHandler(Monitor1.PROTOCOL, 0);
        // The store holds the sender statically, so each call replaces the one the previous test
        // set.
        ParameterStore.sender = sender;
        return sender;
    }

    private static int get(int id)
    {
        return ParameterStore.getInt(Monitor1.productType, id, -1, 0);
    }

    @Test
    public void pollReadsTheUpsAndSendsTheTest() throws Exception
    {
        int port = TestMonitor.freePort();
        ModbusSlave ups = UpsStandIn.start(port, "stubs/ups-registers.txt");
        try
        {
            UpsCommandRegistry sender = sender(port);
            assertTrue(sender.poll());
            assertEquals("UPS-3000 StandIn", ParameterStore.getString(Monitor1.productType, 2212, -1, 0));
            assertEquals(298, get(803));
            assertEquals(0x2000000, get(ProtocolHandler.WARNING_FLAGS));
            assertEquals(0, get(601));
            // A test command and parameter 604 are set so the second poll sends the test, after
            // which 601 must read 3.
            ParameterStore.set(Monitor1.productType, ParameterStore.TEST_COMMAND, 8, ",01", -1L, 0);
            ParameterStore.set(Monitor1.productType, 604, 1, "", -1L, 0);
            assertTrue(sender.poll());
            assertEquals(3, get(601));
            // A fresh free port has no listener, so following the new address makes this poll
            // fail.
            ParameterStore.set(Monitor1.productType, ModbusSender.UPS_ADDRESS, 0, "127.0.0.1:" + TestMonitor.freePort(), -1L, 0);
            assertFalse("a changed UPS address is followed", sender.poll());
        }
        finally
        {
            // Closed in finally so the port is released even when an assertion fails.
            ModbusSlaveFactory.close(ups);
        }
    }

    @Test
    public void failedPollIsALostConnection() throws Exception
    {
        // Nothing listens on the fresh port, so the poll must fail.
        assertFalse(sender(TestMonitor.freePort()).poll());
        assertEquals(-1, new ParameterStore().checkConnection());
    }
}
