/*
 * Runs the manager's main window: a unit list and a value table side by side, an event line at the
 * bottom, and a menu bar whose items dispatch to numbered closure classes. Static fields hold the
 * selected unit, the login state and the display options that this package's dialogs read when
 * they are built. A Swing timer, started in connect, fires every two seconds, and tick picks one
 * of three follow-ups from reachable and the online flag. The first load and every language change
 * rebuild the menus and reload each view.
 */
package manager2;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import monitor1.modbus.ModbusSender;
import unnamed.AddressSource;
import unnamed.DisplayDefaults;
import unnamed.LocaleCharsets;
import unnamed.SystemEnv;
import unnamed.ViewMode;
import unnamed.WizardLauncher;

import wizard.dlg.SantWizardDlg;

/**
 * The manager's main window: the monitor's unit, its values, the last event and the menus.
 */
public class Manager2 extends JFrame
{
    private static final long serialVersionUID = 1L;
    /** The one main window (frame and mainFrame are the same). */
    public static Manager2 frame;
    public static Manager2 mainFrame;
    /** Product type passed with every call to the monitor. */
    public static int productType = 17;
    /**
     * controller starts equal to productType; calls here pass one or the other as the first
     * argument, so loadOutlets uses controller while loadEvent uses productType.
     */
    public static int controller = 17;
    public static String configFile = "monitor.cfg";
    public static boolean configChanged;
    /** Set by the administrator login. */
    public static boolean controlEnabled;
    /** The selected unit's protocol (17 Modbus, one unit), ids and indexes. */
    public static int cclProtocol = 17;
    public static int cclId = 0;
    public static int upsId = 0;
    public static int unitIndex = 0;
    public static int upsIndex = 0;
    /** Outlet states 1026[0..1] of the selected unit. */
    public static int[] outletData = new int[2];
    /** 0: web view opens the primary addresses, 1: the secondary ones. */
    public static int addressMode;
    /**
     * displayOption sets the font size to 12 + 2 * displayOption; listMode 1 lists the host
     * address instead of the unit; layoutMode 2 stacks the panes; viewMode chooses the table's id
     * range.
     */
    public static int displayOption;
    public static int listMode;
    public static int layoutMode;
    public static int viewMode;
    /** Holds the setup wizard's menu item, enabled while control is. */
    public static WizardLauncher wizardLauncher = new WizardLauncher();

    JList<String> deviceList = new JList<String>();
    JTable table = new JTable();
    JLabel eventLine = new JLabel(" ");
    JSplitPane splitPane;
    JMenu controlMenu;
    /**
     * Fires every 2000 ms on the event thread, but only once connect has started it.
     */
    Timer timer = new Timer(2000, new Manager2Closure41(this));
    /** The table shows the ids low..high and other. */
    private int low = 0, high = 9999, other = -1;
    /**
     * True between firstLoad and connectionLost; it lets tick tell a fresh connection from one
     * that is already running.
     */
    private boolean online;

    public Manager2()
    {
        GraphicScrollPane units = new GraphicScrollPane();
        units.setViewportView(deviceList);
        JScrollPane values = new JScrollPane(table);
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, units, values);
        splitPane.setDividerLocation(200);
        getContentPane().add(splitPane, BorderLayout.CENTER);
        getContentPane().add(eventLine, BorderLayout.SOUTH);
        // Removing the default editor for Object leaves the table no editor to open, so its cells
        // cannot be edited.
        table.setDefaultEditor(Object.class, null);
        deviceList.addFocusListener(new Manager2Closure61(this));
        table.addFocusListener(new Manager2Closure103(this));
        eventLine.addFocusListener(new Manager2Closure36(this));
        values.addFocusListener(new Manager2Closure53(this));
        addFocusListener(new Manager2Closure88(this));
        wizardLauncher.menuItem.addActionListener(new Manager2Closure42(this));
        // The wizard entry starts disabled and then follows setControl.
        wizardLauncher.setMenuEnabled(false);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(820, 520);
        applyDisplayOption();
        setJMenuBar(buildMenus());
    }

    public static void main(String[] args)
    {
        // frame and mainFrame must be set before any dialog is built, since several dialogs use
        // Manager2.frame as their owner.
        frame = mainFrame = new Manager2();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        SwingUtilities.invokeLater(new Manager2Closure3(frame));
    }

    public static void showDialog(JDialog dialog)
    {
        dialog.setLocationRelativeTo(frame);
        dialog.setVisible(true);
    }

    /** Stops a running battery test. */
    public static void cancelTest()
    {
        AddressSource.setData(controller, ModbusSender.START_TEST, 0, "", -1L, upsId, unitIndex, -1, cclId);
    }

    /** Saves the monitor's settings. */
    public static void saveMonitorSettings()
    {
        AddressSource.saveData(productType, cclId);
    }

    /** The window came back to the front: show current values at once. */
    public static void handleFocusGained()
    {
        SwingUtilities.invokeLater(new Manager2Closure18(frame));
    }

    /**
     * The three focus hooks only set addressMode: the secondary one selects 1 and the other two
     * select 0.
     */
    public static void onPrimaryFocusGained()
    {
        addressMode = 0;
    }

    public static void onSecondaryFocusGained()
    {
        addressMode = 1;
    }

    public static void onTertiaryFocusGained()
    {
        addressMode = 0;
    }

    public void applyDisplayOption()
    {
        // With displayOption 3, the font is 18 points and rows are 24 pixels high; the font menu
        // items are labeled with the same formula, from 12 to 22.
        Font font = new Font(DisplayDefaults.fontName(), Font.PLAIN, 12 + 2 * displayOption);
        table.setFont(font);
        table.setRowHeight(font.getSize() + 6);
        deviceList.setFont(font);
        eventLine.setFont(font);
    }

    public void applyViewMode()
    {
        // viewMode 0 shows ids 0..9999; viewMode n shows the hundred ids from n*100+500, so
        // viewMode 2 gives 700..799, and other -1 adds nothing.
        showIds(viewMode == 0 ? 0 : viewMode * 100 + 500, viewMode == 0 ? 9999 : viewMode * 100 + 599, -1);
    }

    public void applyListMode()
    {
        loadList();
    }

    public void applyLayoutMode()
    {
        // Only layoutMode 2 stacks the panes; every other value places them side by side.
        splitPane.setOrientation(layoutMode == 2 ? JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT);
    }

    private static String text(String key)
    {
        return AddressSource.getString(key);
    }

    private void post(Runnable step)
    {
        SwingUtilities.invokeLater(step);
    }

    private static JMenuItem item(String text, ActionListener listener)
    {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(listener);
        return item;
    }

    /** A menu of the items given as label key and listener (or the item itself) pairs. */
    private JMenu menu(JMenuBar bar, String key, Object... items)
    {
        JMenu menu = new JMenu(text(key));
        // Items come in pairs, so the array must have an even length; a JMenuItem given as the
        // second of a pair is added as it is and only relabeled, which is how the wizard
        // launcher's item joins the menu keyed main.file.
        for(int i = 0; i < items.length; i += 2)
            if(items[i + 1] instanceof JMenuItem)
                menu.add((JMenuItem)items[i + 1]).setText(text((String)items[i]));
            else
                menu.add(item(text((String)items[i]), (ActionListener)items[i + 1]));
        bar.add(menu);
        return menu;
    }

    private JMenuBar buildMenus()
    {
        JMenuBar bar = new JMenuBar();
        menu(bar, "main.file", "main.save", new Manager2Closure94(this), "main.wizard", wizardLauncher.menuItem,
            "main.login", new Manager2Closure39(this), "main.logout", new Manager2Closure86(this),
            "main.exit", new Manager2Closure68(this));
        JMenu view = menu(bar, "main.view", "main.refresh", new Manager2Closure47(this),
            "main.values", new Manager2Closure62(this), "main.valuesIds", new Manager2Closure63(this),
            "main.listNames", new Manager2Closure64(this), "main.listAddresses", new Manager2Closure65(this),
            "main.layout", new Manager2Closure66(this), "main.shutdownSchedules", new Manager2Closure92(this),
            "main.powerOnSchedules", new Manager2Closure91(this), "main.smtp", new Manager2Closure90(this),
            "main.webLanguage", new Manager2Closure93(this));
        ActionListener[] fonts = {new Manager2Closure54(this), new Manager2Closure55(this),
            new Manager2Closure57(this), new Manager2Closure58(this), new Manager2Closure59(this),
            new Manager2Closure60(this)};
        for(int i = 0; i < fonts.length; i++)
            view.add(item(text("main.font") + " " + (12 + 2 * i), fonts[i]));
        ActionListener[] modes = {new Manager2Closure69(this), new Manager2Closure70(this),
            new Manager2Closure83(this), new Manager2Closure71(this), new Manager2Closure72(this),
            new Manager2Closure73(this), new Manager2Closure74(this), new Manager2Closure75(this),
            new Manager2Closure76(this), new Manager2Closure77(this), new Manager2Closure79(this),
            new Manager2Closure80(this), new Manager2Closure81(this), new Manager2Closure82(this),
            new Manager2Closure84(this), new Manager2Closure85(this)};
        // Item 0 shows all ids; item i is labeled i*100+500 to i*100+599, so item 1 reads 600-699,
        // the range applyViewMode uses for viewMode 1.
        for(int i = 0; i < modes.length; i++)
            view.add(item(i == 0 ? text("main.viewAll")
                : text("main.viewIds") + " " + (i * 100 + 500) + "-" + (i * 100 + 599), modes[i]));
        controlMenu = menu(bar, "main.control", "main.checkConnection", new Manager2Closure48(this),
            "main.testNow", new Manager2Closure46(this), "MenuControl_CancelTest", new Manager2Closure38(this),
            "menu.battest.setting", new Manager2Closure99(this), "main.battery", new Manager2Closure96(this),
            "main.outlets", new Manager2Closure98(this), "main.shutdownSchedule", new Manager2Closure51(this),
            "main.powerOnSchedule", new Manager2Closure97(this), "main.shutdownNow", new Manager2Closure101(this),
            "main.reset", new Manager2Closure50(this), "main.action11", new Manager2Closure106(this),
            "main.webStart", new Manager2Closure104(this), "main.webStop", new Manager2Closure105(this),
            "main.webServer", new Manager2Closure43(this), "main.wakeUp", new Manager2Closure102(this));
        // The menus are rebuilt on every language change, so the current login state is copied
        // onto the new control menu here.
        controlMenu.setEnabled(controlEnabled);
        JMenu settings = menu(bar, "main.settings", "main.email", new Manager2Closure37(this),
            "main.testMail", new Manager2Closure49(this), "main.agent", new Manager2Closure52(this));
        Manager2Closure40 language = new Manager2Closure40(this);
        JMenu languages = (JMenu)settings.add(new JMenu(text("main.language")));
        for(int i = 0; i < LocaleCharsets.locales.length; i++)
        {
            Locale locale = LocaleCharsets.locales[i];
            // Each language is named in its own locale, and its index in LocaleCharsets.locales
            // becomes the action command; the same Manager2Closure40 instance is attached to every
            // item.
            languages.add(item(locale.getDisplayName(locale), language)).setActionCommand(String.valueOf(i));
        }
        menu(bar, "main.help", "main.webPage", new Manager2Closure44(this), "main.about", new Manager2Closure87(this));
        return bar;
    }

    /** Sets the window's texts in the current language. */
    private void reloadStrings()
    {
        // The menu bar is rebuilt rather than relabeled, so every item picks up the strings of the
        // current AddressSource.locale.
        setTitle(text("main.title") + " - " + SystemEnv.getHostAddress());
        setJMenuBar(buildMenus());
        loadList();
        loadValues();
        validate();
    }

    void showIds(int from, int to, int also)
    {
        // other names a single extra id shown beside the range; -1 adds nothing unless a row has
        // id -1.
        low = from;
        high = to;
        other = also;
        loadValues();
    }

    void loadValues()
    {
        Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
        // Each value row holds id, index, value and text, with the id parsed from the first field;
        // a row is kept when its id lies in low..high or equals other, so with 600..699 and other
        // -1, id 650 is kept and id 700 is dropped.
        for(String[] value : AddressSource.getValues(unitIndex))
        {
            int id = Integer.parseInt(value[0]);
            if(id >= low && id <= high || id == other)
                rows.add(new Vector<Object>(Arrays.asList(value).subList(1 - ViewMode.current, 4)));
        }
        Vector<Object> columns = new Vector<Object>();
        for(String key : Arrays.asList("main.id", "main.index", "main.value", "main.text").subList(1 - ViewMode.current, 4))
            columns.add(text(key));
        table.setModel(new DefaultTableModel(rows, columns));
    }

    void loadList()
    {
        // The list holds a single entry: the host address when listMode is 1, and otherwise the
        // unit label with value 2212.
        deviceList.setListData(new String[] {listMode == 1 ? SystemEnv.getHostAddress()
            : text("main.unit") + " " + AddressSource.getValue(productType, 2212, -1, unitIndex)});
        deviceList.setSelectedIndex(unitIndex);
    }

    void loadEvent()
    {
        String event = AddressSource.getValue(productType, 117, -1, 0);
        // A single space instead of empty text keeps the label's line height when there is no
        // event.
        eventLine.setText(event == null || event.length() == 0 ? " " : event);
    }

    void loadOutlets()
    {
        for(int i = 0; i < outletData.length; i++)
            outletData[i] = AddressSource.getData(controller, 1026, upsId, unitIndex, i, cclId);
    }

    private boolean reachable()
    {
        // The read result is discarded; the call is made for its effect on
        // AddressSource.connected, which is returned next.
        AddressSource.getData(productType, 1965, upsId, 0, -1, cclId);
        return AddressSource.connected;
    }

    void connect()
    {
        // reachable is checked once here, and the timer starts whichever step is posted.
        post(reachable() ? new Manager2Closure4(this) : new Manager2Closure29(this));
        timer.start();
    }

    void firstLoad()
    {
        online = true;
        // Math.max clamps a negative stored language, such as -1, to locale 0 before indexing.
        AddressSource.locale = LocaleCharsets.locales[Math.max(0, AddressSource.getData(productType, 1101, upsId, 0, -1, cclId))];
        reloadStrings();
        refreshSteps();
        post(new Manager2Closure16(this));
    }

    private void refreshSteps()
    {
        post(new Manager2Closure107(this));
        post(new Manager2Closure108(this));
        post(new Manager2Closure109(this));
        post(new Manager2Closure111(this));
    }

    void tick()
    {
        // There are three cases. If the monitor is unreachable, tick posts the same step that
        // connect posts on failure. If it is reachable but not online, tick posts the step that
        // connect posts on success. If it is online, tick only queues the four refresh steps.
        if(!reachable())
            post(new Manager2Closure29(this));
        else if(!online)
            post(new Manager2Closure4(this));
        else
            refreshSteps();
    }

    void connectionLost()
    {
        // Clearing online makes the next reachable tick post the connect step again instead of
        // refreshing.
        online = false;
        setTitle(text("main.title") + " - " + SystemEnv.getHostAddress() + " (" + text("main.lost") + ")");
        eventLine.setText(text("main.lost"));
    }

    void showWizard()
    {
        WizardLauncher.showWizardOnce(this);
    }

    void setupWizard()
    {
        showDialog(new SantWizardDlg(this, true));
    }

    void login()
    {
        JPasswordField password = new JPasswordField(12);
        if(JOptionPane.showConfirmDialog(this, new Object[] {text("main.password"), password}, text("main.login"),
            JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
            return;
        // The typed password is compared with value 1304; only a match enables control, and this
        // method never disables it.
        if(new String(password.getPassword()).equals(AddressSource.getValue(productType, 1304, -1, 0)))
            setControl(true);
        else
            JOptionPane.showMessageDialog(this, text("error.password"), text("main.login"), JOptionPane.ERROR_MESSAGE);
    }

    void setControl(boolean enabled)
    {
        // Updates the static flag that dialogs read when they are constructed, so dialogs that are
        // already open keep their button states.
        controlEnabled = enabled;
        wizardLauncher.setMenuEnabled(enabled);
        controlMenu.setEnabled(enabled);
    }

    void request(int action)
    {
        AddressSource.requestAction(action);
    }

    void checkConnection()
    {
        AddressSource.setData(productType, 113, 1, "", -1L, upsId, 0, -1, cclId);
        request(0);
    }

    void shutdownNow()
    {
        // Action 7 is requested only after Yes; choosing No or closing the prompt sends nothing.
        if(JOptionPane.showConfirmDialog(this, text("main.confirmShutdown"), text("main.shutdownNow"),
            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            request(7);
    }

    void setLanguage(int language)
    {
        // The choice is stored as value 1101, the same value firstLoad reads at startup, and
        // action 1 is requested before the window switches to the new locale.
        AddressSource.setData(productType, 1101, language, "", -1L, upsId, 0, -1, cclId);
        request(1);
        AddressSource.locale = LocaleCharsets.locales[language];
        reloadStrings();
    }

    void exit()
    {
        // The timer is stopped first so that it posts no further ticks while the window is being
        // disposed.
        timer.stop();
        dispose();
        System.exit(0);
    }
}
