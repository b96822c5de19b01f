/*
 * Checks data rules that need no running monitor: how raw bytes become signed rows, packed numbers
 * and strings, the runtime version checks, and the order in which values set on parameter 116 are
 * read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class ProtocolRulesTest
{
    @Test
    public void signedRowsPackedValuesAndStrings()
    {
        // Twelve bytes give six two-byte rows: ffff, 0000, 0001, 1234, then the characters AB,
        // then C followed by a zero byte.
        ArrayList<DataRow> rows = DataParser.parseRows(0, new byte[] {(byte)0xff, (byte)0xff, 0, 0, 0, 1, 0x12, 0x34,
            'A', 'B', 'C', 0}, true);
        UpsProtocolHandler handler = new UpsProtocolHandler(17, 0);
        assertEquals(-1, rows.get(0).getValue());
        assertEquals(99999, handler.readPackedValue(rows, 0));
        // Rows 2 and 3 combine as 0x0001 above 0x1234, giving 0x11234.
        assertEquals(0x11234, handler.readPackedValue(rows, 2));
        assertEquals("AB", handler.readString(rows, 4, 2));
        // Asking for four characters from row 4 stops at the zero byte, giving ABC.
        assertEquals("ABC", handler.readString(rows, 4, 4));
    }

    @Test
    public void aModernRuntimeCountsAsJava5And6OrLater()
    {
        assertTrue(JavaVersionUtil.isJava5OrLater());
        assertTrue(JavaVersionUtil.isJava6OrLater());
    }

    @Test
    public void actionRequestsQueueInOrderAndAnEmptyQueueGivesMinusOne()
    {
        // Values set on 116 are queued rather than overwritten: they are read back first in, first
        // out, and -1 once the queue is empty.
        ParameterStore.set(17, 116, 99, "", -1L, 0);
        ParameterStore.set(17, 116, 98, "", -1L, 0);
        assertEquals(99, ParameterStore.getInt(17, 116, -1, 0));
        assertEquals(98, ParameterStore.getInt(17, 116, -1, 0));
        assertEquals(-1, ParameterStore.getInt(17, 116, -1, 0));
    }
}
