/*
 * Starts one monitor in this JVM, launches the manager through its main method and completes the
 * first-start wizard once in startManager. The tests then drive the manager window's menu items
 * and check the parameters, files and window state the items change. Menu items are found by the
 * class of their action listener and clicked on the Swing event thread. Any option pane an item
 * opens is answered from the test thread. All tests share the one static manager frame and
 * monitor, and the login test relies on the password typed into the wizard during setup.
 */
package manager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import monitor1.Monitor1;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AddressSource;
import unnamed.AppSettings;
import unnamed.DisplayDefaults;
import unnamed.ParameterStore;
import unnamed.PowerOnSchedule;
import unnamed.ShutdownSchedule;
import unnamed.TestMonitor;
import unnamed.ViewMode;
import wizard.dlg.SantWizardDlg;

/**
 * The manager started as its main() starts it, against an in-process monitor, driven through its menus.
 */
public class Manager2Test
{
    private static final int P = Monitor1.PROTOCOL;
    /**
     * The first window other than the main frame to show after main; the first test expects it to
     * be the setup wizard.
     */
    private static Window firstWizard;

    @BeforeClass
    public static void startManager() throws Exception
    {
        // TestMonitor.start does nothing on a second call, so this class shares any monitor an
        // earlier test class in the JVM already started.
        TestMonitor.start();
        Manager2.main(new String[0]);
        // Waits up to about 10 s (100 tries of 100 ms) for the wizard to show.
        firstWizard = window(100);
        // The third text field of the wizard holds the value that the first test later reads back
        // as parameter 1304.
        find(firstWizard, JTextField.class).get(2).setText("secret");
        // Clicks the first button and waits, so the wizard's settings are stored before any test
        // runs.
        click(find(firstWizard, AbstractButton.class).get(0), true);
    }

    /**
     * Polls the open windows up to tries times, 100 ms apart, and returns the first showing one
     * that is not the manager frame, or null; window(5) therefore waits about half a second.
     */
    private static Window window(int tries) throws Exception
    {
        for(int i = 0; i < tries; i++, Thread.sleep(100))
            for(Window window : Window.getWindows())
                if(window.isShowing() && window != Manager2.frame)
                    return window;
        return null;
    }

    private static <T> List<T> find(Container container, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        // A JMenu keeps its items in its popup menu rather than among its own components, so
        // getMenuComponents is needed to reach them.
        for(Component child : container instanceof JMenu ? ((JMenu)container).getMenuComponents()
            : container.getComponents())
        {
            if(type.isInstance(child))
                found.add(type.cast(child));
            // Recurses into every container, so nested panels and submenus are searched depth
            // first and matches come back in that order.
            if(child instanceof Container)
                found.addAll(find((Container)child, type));
        }
        return found;
    }

    /** The n-th menu item whose action is the given closure. */
    private static JMenuItem item(Class<?> closure, int n)
    {
        for(JMenuItem item : find(Manager2.frame.getJMenuBar(), JMenuItem.class))
            for(ActionListener listener : item.getActionListeners())
                if(closure.isInstance(listener) && n-- == 0)
                    return item;
        return null;
    }

    /** Clicks on the event thread; when wait, also lets the steps it posted run. */
    private static void click(AbstractButton button, boolean wait) throws Exception
    {
        // doClick(0) presses and releases the button with no press delay.
        Runnable click = () -> button.doClick(0);
        if(!wait)
            SwingUtilities.invokeLater(click);
        else
        {
            SwingUtilities.invokeAndWait(click);
            // The empty task queues behind anything the click posted with invokeLater, so when it
            // returns those posted steps have run too.
            SwingUtilities.invokeAndWait(() -> {});
        }
    }

    private static void click(Class<?> closure) throws Exception
    {
        click(item(closure, 0), true);
    }

    /** Clicks the item (if any) and answers the option pane that opens (typing text into its password field). */
    private static Object answer(Class<?> closure, String text, Object value) throws Exception
    {
        // Posted without waiting so this thread stays free to find and answer the pane the click
        // opens; a null closure only answers a pane that is already opening.
        if(closure != null)
            click(item(closure, 0), false);
        Window window = window(100);
        JOptionPane pane = find(window, JOptionPane.class).get(0);
        // The password is typed and the value set on the event thread, where Swing components are
        // meant to be changed.
        SwingUtilities.invokeAndWait(() ->
        {
            for(JPasswordField field : find(window, JPasswordField.class))
                field.setText(text);
            pane.setValue(value);
        });
        // The message lets callers check which pane was answered, as the login test does with the
        // password error.
        return pane.getMessage();
    }

    private static void focus(Component c) throws Exception
    {
        // dispatchEvent runs the component's focus listeners synchronously on the event thread, so
        // the mode they set can be checked as soon as this returns.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new FocusEvent(c, FocusEvent.FOCUS_GAINED)));
    }

    private static void clickAndWait(Class<?> closure, Callable<Boolean> done) throws Exception
    {
        click(closure);
        // The class name labels a failed assertion; waitFor gives up after about 10 s.
        assertTrue(closure.getName(), TestMonitor.waitFor(done));
    }

    @Test
    public void setupWizardShowsOnceOnFirstStartAndSavesItsSettings() throws Exception
    {
        assertTrue(firstWizard instanceof SantWizardDlg);
        assertEquals("secret", ParameterStore.getString(P, 1304, -1, 0));
        // The value must also reach the settings file, not just the in-memory store.
        assertTrue(Files.readAllLines(new File(TestMonitor.base, "monitor.cfg").toPath()).contains("1304=secret"));
        assertTrue(AppSettings.config.getBooleanProperty("wizardShowed"));
        // Runs the closure directly with the frame; since wizardShowed is now set, no wizard may
        // appear within about half a second.
        SwingUtilities.invokeLater(new Manager2Closure16(Manager2.frame));
        SwingUtilities.invokeAndWait(() -> {});
        assertNull(window(5));
    }

    @Test
    public void loginNeedsTheAgentPasswordAndLogoutDropsControl() throws Exception
    {
        // A wrong password must open a second pane carrying the password error text, which is
        // answered on the next line.
        answer(Manager2Closure39.class, "wrong", JOptionPane.OK_OPTION);
        assertEquals(AddressSource.getString("error.password"), answer(null, null, JOptionPane.OK_OPTION));
        assertFalse(Manager2.controlEnabled);
        answer(Manager2Closure39.class, "secret", JOptionPane.OK_OPTION);
        // Control is enabled asynchronously after the right password, so it is waited for rather
        // than asserted at once.
        assertTrue(TestMonitor.waitFor(() -> Manager2.controlEnabled));
        assertTrue(Manager2.wizardLauncher.menuItem.isEnabled() && Manager2.frame.controlMenu.isEnabled());
        click(Manager2Closure86.class);
        assertFalse(Manager2.controlEnabled || Manager2.wizardLauncher.menuItem.isEnabled());
    }

    @Test
    public void monitorActionItemsReachTheActionThread() throws Exception
    {
        // Parameter 606 is preset to 77 so the wait can tell when the item's action replaced it.
        ParameterStore.set(P, 606, 77, "", -1L, 0);
        clickAndWait(Manager2Closure47.class, () -> ParameterStore.getInt(P, 606, -1, 0) != 77);
        ParameterStore.set(P, 606, 33, "", -1L, 0);
        // The preset 33 must appear as a line in the settings file once the item's action has run.
        clickAndWait(Manager2Closure94.class,
            () -> Files.readAllLines(new File(TestMonitor.base, "monitor.cfg").toPath()).contains("606=33"));
        clickAndWait(Manager2Closure48.class,
            () -> ParameterStore.getString(P, 117, -1, 0).startsWith("Communication Lost"));
        assertTrue(TestMonitor.waitFor(() -> Manager2.frame.eventLine.getText().startsWith("Communication Lost")));
        // State and index are preset to nonzero values so the waits detect their reset to -1.
        ShutdownSchedule.state = 2;
        clickAndWait(Manager2Closure51.class, () -> ShutdownSchedule.state == -1);
        PowerOnSchedule.scheduleIndex = 2;
        clickAndWait(Manager2Closure97.class, () -> PowerOnSchedule.scheduleIndex == -1);
        clickAndWait(Manager2Closure106.class, () -> ParameterStore.getInt(P, 132, -1, 0) == 1);
        // The fifth item with a Manager2Closure40 action must switch both the monitor and the
        // manager to German.
        click(item(Manager2Closure40.class, 4), true);
        assertTrue(TestMonitor.waitFor(() -> Locale.GERMANY.equals(Monitor1.locale)));
        assertEquals(Locale.GERMANY, AddressSource.locale);
        File log = new File(TestMonitor.base, "shutdown.log");
        // Answering NO first and then YES; only the YES answer is expected to produce the single
        // log line counted below.
        answer(Manager2Closure101.class, null, JOptionPane.NO_OPTION);
        answer(Manager2Closure101.class, null, JOptionPane.YES_OPTION);
        assertTrue(TestMonitor.waitFor(() -> log.exists()));
        // Gives any second run of the script time to append before the line count is checked, so
        // exactly one run is proven.
        Thread.sleep(2500);
        assertEquals(1, Files.readAllLines(log.toPath()).size());
    }

    @Test
    public void viewOptionsChangeWhatTheWindowShows() throws Exception
    {
        Manager2 frame = Manager2.frame;
        click(Manager2Closure60.class);
        assertEquals(22, frame.table.getFont().getSize());
        assertEquals(DisplayDefaults.fontName(), frame.table.getFont().getName());
        click(Manager2Closure63.class);
        assertEquals(1, ViewMode.current);
        assertEquals("Id", frame.table.getColumnName(0));
        click(Manager2Closure70.class);
        assertTrue(frame.table.getRowCount() > 0);
        // The rows must be exactly the stored values whose first field is a three-character id
        // starting with 6.
        assertEquals(ParameterStore.getValues(0).stream().filter(v -> v[0].matches("6..")).count(),
            frame.table.getRowCount());
        click(Manager2Closure93.class);
        assertEquals(2, frame.table.getRowCount());
        assertEquals("1101", frame.table.getValueAt(0, 0));
        click(Manager2Closure62.class);
        assertEquals(3, frame.table.getColumnCount());
        // A model name is set so the later device list option has a name to show after the
        // address.
        ParameterStore.set(P, 2212, 0, "Model-X", -1L, 0);
        click(Manager2Closure65.class);
        assertEquals("127.0.0.1", frame.deviceList.getModel().getElementAt(0));
        click(Manager2Closure64.class);
        assertTrue(frame.deviceList.getModel().getElementAt(0).endsWith("Model-X"));
        click(Manager2Closure66.class);
        assertEquals(JSplitPane.VERTICAL_SPLIT, frame.splitPane.getOrientation());
        // Focusing the table sets addressMode to 1 and focusing the device list sets it back to 0.
        focus(frame.table);
        assertEquals(1, Manager2.addressMode);
        focus(frame.deviceList);
        assertEquals(0, Manager2.addressMode);
    }
}
