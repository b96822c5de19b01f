package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class ProtocolRulesTest
{
    @Test
    public void signedRowsPackedValuesAndStrings()
    {
        ArrayList<DataRow> rows = DataParser.parseRows(0, new byte[] {(byte)0xff, (byte)0xff, 0, 0, 0, 1, 0x12, 0x34,
            'A', 'B', 'C', 0}, true);
        UpsProtocolHandler handler = new UpsProtocolHandler(17, 0);
        assertEquals(-1, rows.get(0).getValue());
        assertEquals(99999, handler.readPackedValue(rows, 0));
        assertEquals(0x11234, handler.readPackedValue(rows, 2));
        assertEquals("AB", handler.readString(rows, 4, 2));
        assertEquals("ABC", handler.readString(rows, 4, 4));
    }
}
