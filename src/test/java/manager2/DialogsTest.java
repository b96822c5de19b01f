/*
 * JUnit tests of the manager's dialogs against a test monitor that is started before each test.
 * Each test drives a dialog through its fields and buttons, then checks the result. The checks
 * read the monitor's parameter table for product type 0 and unit 0, and the saved monitor.cfg.
 * Message boxes are answered through OptionPanes.click, which returns the message shown, or null
 * when none appeared. Control is enabled for every test, and controlNeedsLogin turns it off again.
 */
package manager2;

import static monitor1.modbus.ModbusSender.*;
import static org.junit.Assert.*;
import static unnamed.AddressSource.getString;
import static unnamed.ParameterStore.*;

import java.awt.*;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.*;

import org.junit.*;

import unnamed.ParameterStore;
import unnamed.TestMonitor;

public class DialogsTest
{
    @Before
    public void start() throws Exception
    {
        // Each test starts with a fresh monitor; controlEnabled must be true or the control
        // buttons are disabled.
        TestMonitor.start();
        Manager2.controlEnabled = true;
    }

    private static String click(AbstractButton button) throws Exception
    {
        return OptionPanes.click(button, null);
    }

    private static int value(int id, int index)
    {
        // Product type 0 and unit 0 are where the dialogs write.
        return getInt(0, id, index, 0);
    }

    private static String text(int id, int index)
    {
        return ParameterStore.getString(0, id, index, 0);
    }

    private static String saved() throws Exception
    {
        // The saved settings file in the test base directory is decoded as GBK.
        return new String(Files.readAllBytes(new File(TestMonitor.base, "monitor.cfg").toPath()), "GBK");
    }

    private static Window showing(Class<?> type)
    {
        // Returns the first showing window of the given type, or null when none is showing.
        for(Window window : Window.getWindows())
            if(window.isShowing() && type.isInstance(window))
                return window;
        return null;
    }

    private static JTextField field(Container container)
    {
        for(Component component : container.getComponents())
        {
            // Depth-first search; anything that is not a text field is searched as a container,
            // and the first text field found in component order wins.
            JTextField found = component instanceof JTextField ? (JTextField)component : field((Container)component);
            if(found != null)
                return found;
        }
        return null;
    }

    @Test
    public void testNowSendsEachTypeRefusesBadTime() throws Exception
    {
        // With the defaults, OK must send type 8 and store 1 under 604.
        new Dialog_TestNow(null).jButtonOK.doClick();
        assertEquals(8, value(TEST_COMMAND, -1));
        assertEquals(1, value(604, -1));
        Dialog_TestNow dialog = new Dialog_TestNow(null);
        dialog.jRadioButtonType2.setSelected(true);
        dialog.jButtonOK.doClick();
        assertEquals(9, value(TEST_COMMAND, -1));
        // The battery-low type also stores 2 under 607.
        assertEquals(2, value(607, -1));
        dialog = new Dialog_TestNow(null);
        dialog.jRadioButtonType3.setSelected(true);
        dialog.jTextFieldTime2.setText("5");
        dialog.jButtonOK.doClick();
        assertEquals(10, value(TEST_COMMAND, -1));
        String sent = text(TEST_COMMAND, -1);
        // The timed test sends the minutes, a comma and two hex digits.
        assertEquals("5,01", sent);
        dialog = new Dialog_TestNow(null);
        dialog.jRadioButtonType3.setSelected(true);
        dialog.jTextFieldTime2.setText("100");
        // 100 is past the allowed minutes, so the warning shows and the stored text stays as the
        // previous send.
        assertTrue(click(dialog.jButtonOK).contains(getString("Warn_OutRange1")));
        assertEquals(sent, text(TEST_COMMAND, -1));
    }

    @Test
    public void testSettingSavesMinutesInRange() throws Exception
    {
        int before = value(606, -1);
        Dialog_TestSetting dialog = new Dialog_TestSetting(null);
        JTextField field = field(dialog.getContentPane());
        // The field opens with the stored minutes.
        assertEquals(String.valueOf(before), field.getText());
        field.setText("0");
        // 0 is out of range: warning shown and 606 unchanged.
        assertTrue(click(dialog.jButtonOK).contains(getString("Warn_OutRange1")));
        assertEquals(before, value(606, -1));
        dialog = new Dialog_TestSetting(null);
        field(dialog.getContentPane()).setText("25");
        dialog.jButtonOK.doClick();
        assertEquals(25, value(606, -1));
        // A good value is stored and written to the file as "606=25".
        assertTrue(saved().contains("606=25"));
    }

    @Test
    public void agentPasswordNeedsOldAndConfirm() throws Exception
    {
        set(0, 1304, 0, "old", -1L, 0);
        Dialog_AgentSetting dialog = new Dialog_AgentSetting(null);
        dialog.panel.fieldOldPassword.setText("wrong");
        // A wrong old password is refused before the new ones are compared.
        assertEquals(getString("error.password"), click(dialog.jButtonOK));
        dialog.panel.fieldOldPassword.setText("old");
        dialog.panel.jPasswordField.setText("new");
        dialog.panel.jConfirmField.setText("other");
        assertEquals(getString("DialogAgentSet_InconsistentPassword"),
            click(dialog.jButtonOK));
        // A confirm field that differs is refused and leaves the password unchanged.
        assertEquals("old", text(1304, -1));
        dialog.panel.jConfirmField.setText("new");
        // null means the save closed without any message.
        assertNull(click(dialog.jButtonOK));
        assertEquals("new", text(1304, -1));
        assertTrue(saved().contains("1304=new"));
    }

    @Test
    public void eMailAddsAddressWithAtAndSaves() throws Exception
    {
        final Dialog_EMail dialog = new Dialog_EMail(null);
        final int count = dialog.panel.listModel.size();
        // Add opens a modal dialog that would block this thread, so it is clicked from another one
        // and the test waits for the window.
        new Thread(() -> dialog.panel.jButtonAdd.doClick()).start();
        assertTrue(TestMonitor.waitFor(() -> showing(P_Dialog_AddEMailTo.class) != null));
        P_Dialog_AddEMailTo add = (P_Dialog_AddEMailTo)showing(P_Dialog_AddEMailTo.class);
        add.jTextFieldEMail.setText("nobody");
        // An address without '@' is refused.
        assertEquals(getString("DialogSpecialUser_EMailError"), click(add.jButtonOK));
        add.jTextFieldEMail.setText("ops@example.com");
        add.jButtonOK.doClick();
        // The list grows on the other thread, so the test polls until it has one more entry.
        assertTrue(TestMonitor.waitFor(() -> dialog.panel.listModel.size() == count + 1));
        dialog.jButtonOK.doClick();
        assertEquals(count + 1, value(MAIL_TO_COUNT, -1));
        assertEquals("ops@example.com", text(MAIL_TO, count));
        // The new address goes at index count, and the file key is MAIL_TO, a dot and that index.
        assertTrue(saved().contains(MAIL_TO + "." + count + "=ops@example.com"));
    }

    /**
     * Any HTTP response counts as answering; only an IOException, such as a refused connection,
     * gives false.
     */
    private static boolean answers(String url)
    {
        try
        {
            ((HttpURLConnection)new URL(url).openConnection()).getResponseCode();
            return true;
        }
        catch(IOException e)
        {
            return false;
        }
    }

    @Test
    public void webServerStartsOnPortAndWebViewShowsPage() throws Exception
    {
        Dialog_WebServerControl dialog = new Dialog_WebServerControl(null);
        dialog.jTextFieldPort.setText("0");
        // Port 0 is refused by the dialog before any server starts.
        assertTrue(click(dialog.jButtonOK).contains(getString("Warn_OutRange1")));
        int port = TestMonitor.freePort();
        dialog.jTextFieldPort.setText(String.valueOf(port));
        dialog.jButtonOK.doClick();
        assertEquals(port, value(1965, -1));
        assertTrue(saved().contains("1965=" + port));
        String url = "http://127.0.0.1:" + port + "/";
        // The server starts in the background, so the test polls until the page answers.
        assertTrue(TestMonitor.waitFor(() -> answers(url)));
        // Two addresses joined by a comma; OK opens the first in a page view.
        new Dialog_MultiIP(url + ",http://127.0.0.1:1/").jButtonOK.doClick();
        Dialog_WebURLView view = (Dialog_WebURLView)showing(Dialog_WebURLView.class);
        assertEquals(url, view.jEditorPane.getPage().toString());
        // A refused address shows the error text in the view rather than throwing.
        assertTrue(new Dialog_WebURLView("http://127.0.0.1:1/").jEditorPane.getText().contains("Connection refused"));
        new Dialog_WebServerControl(null).jButtonStop.doClick();
        // Stop from a new dialog stops the running server, so the URL stops answering.
        assertTrue(TestMonitor.waitFor(() -> !answers(url)));
    }

    @Test
    public void outletAndBatteryControlWrite()
    {
        Dialog_OutletControl outlets = new Dialog_OutletControl(null, new int[] {1, 0});
        outlets.jButtonOn[1].doClick();
        // On for outlet 1 writes 1 under index 1 of OUTLET_CONTROL, and Off writes 0 there.
        assertEquals(1, value(OUTLET_CONTROL, 1));
        outlets.jButtonOff[1].doClick();
        assertEquals(0, value(OUTLET_CONTROL, 1));
        Dialog_BatteryCtlSetting battery = new Dialog_BatteryCtlSetting(null);
        battery.jComboState.setSelectedIndex(2);
        battery.jButtonOK.doClick();
        // Combo index 2 is stored as 3, one more than the index.
        assertEquals(3, value(ABM_CONTROL, -1));
    }

    @Test
    public void lanWakeUpSendsPacketForGoodMac() throws Exception
    {
        // Listens on UDP port 9 of loopback for the wake-up packet; the 5-second timeout makes a
        // missing packet fail the test rather than hang it.
        DatagramSocket socket = new DatagramSocket(9, InetAddress.getLoopbackAddress());
        socket.setSoTimeout(5000);
        Dialog_LANWakeUp dialog = new Dialog_LANWakeUp(null);
        dialog.jTextFieldMac.setText("00:1a:22:33:44");
        // Five groups are refused as a bad MAC.
        assertEquals(getString("DialogLANWakeUp_BadMac"), click(dialog.jButtonOK));
        // Dashes and mixed case are accepted.
        dialog.jTextFieldMac.setText("00-1a-22-33-44-FF");
        dialog.jButtonOK.doClick();
        DatagramPacket packet = new DatagramPacket(new byte[200], 200);
        socket.receive(packet);
        socket.close();
        byte[] expected = new byte[102];
        byte[] mac = {0, 0x1a, 0x22, 0x33, 0x44, (byte)0xff};
        // Expected packet: six 0xff bytes, then the MAC sixteen times, 102 bytes in all. Because
        // the header is six bytes long, i % 6 starts at mac[0] when i is 6.
        for(int i = 0; i < expected.length; i++)
            expected[i] = i < 6 ? (byte)0xff : mac[i % 6];
        // Only the received length is compared, not the whole 200-byte buffer.
        assertArrayEquals(expected, Arrays.copyOf(packet.getData(), packet.getLength()));
    }

    @Test
    public void aboutShowsName()
    {
        assertEquals("UpsGuard", new Dialog_About(null).jLabelName.getText());
    }

    @Test
    public void controlNeedsLogin()
    {
        // With control off, every control button listed below must start disabled.
        Manager2.controlEnabled = false;
        Dialog_OutletControl outlets = new Dialog_OutletControl(null, new int[2]);
        Dialog_WebServerControl web = new Dialog_WebServerControl(null);
        for(AbstractButton button : new AbstractButton[] {new Dialog_TestNow(null).jButtonOK,
            new Dialog_TestSetting(null).jButtonOK, new Dialog_AgentSetting(null).jButtonOK,
            new Dialog_EMail(null).jButtonOK, new Dialog_BatteryCtlSetting(null).jButtonOK, outlets.jButtonOn[0],
            outlets.jButtonOff[1], web.jButtonOK, web.jButtonStop})
            assertFalse(button.isEnabled());
    }
}
