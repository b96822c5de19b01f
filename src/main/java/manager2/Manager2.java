package manager2;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * SKELETON: the manager's main window. The Manager2 helper replaces every body.
 */
public class Manager2 extends JFrame
{
    private static final long serialVersionUID = 1L;
    /** The one main window (frame and mainFrame are the same). */
    public static Manager2 frame;
    public static Manager2 mainFrame;
    /** Product type passed with every call to the monitor. */
    public static int configStore = 17;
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
    public static int displayOption;
    public static int listMode;
    public static int layoutMode;
    public static int viewMode;

    public static void main(String[] args)
    {
    }

    public static void showDialog(JDialog dialog)
    {
        dialog.setLocationRelativeTo(frame);
        dialog.setVisible(true);
    }

    public static void cancelTest()
    {
    }

    public static void runMenuCommand()
    {
    }

    public static void handleFocusGained()
    {
    }

    public static void onPrimaryFocusGained()
    {
    }

    public static void onSecondaryFocusGained()
    {
    }

    public static void onTertiaryFocusGained()
    {
    }

    public void applyDisplayOption()
    {
    }

    public void applyViewMode()
    {
    }

    public void applyListMode()
    {
    }

    public void applyLayoutMode()
    {
    }

    static void access$3600(Manager2 manager, ActionEvent e)
    {
    }

    static void access$1200(Manager2 manager)
    {
    }

    static void access$1300(Manager2 manager)
    {
    }

    static void access$1400(Manager2 manager)
    {
    }

    static void access$1500(Manager2 manager)
    {
    }

    static void access$1600(Manager2 manager)
    {
    }

    static void access$1700(Manager2 manager)
    {
    }

    static void access$1800(Manager2 manager)
    {
    }

    static void access$2000(Manager2 manager)
    {
    }

    static void access$2100(Manager2 manager)
    {
    }

    static void access$2200(Manager2 manager)
    {
    }

    static void access$2300(Manager2 manager)
    {
    }

    static void access$2400(Manager2 manager)
    {
    }

    static void access$2500(Manager2 manager)
    {
    }

    static void access$2600(Manager2 manager)
    {
    }

    static void access$2700(Manager2 manager)
    {
    }

    static void access$2800(Manager2 manager)
    {
    }

    static void access$2900(Manager2 manager)
    {
    }

    static void access$3000(Manager2 manager)
    {
    }

    static void access$3100(Manager2 manager)
    {
    }

    static void access$3300(Manager2 manager)
    {
    }

    static void access$3400(Manager2 manager)
    {
    }

    static void access$3700(Manager2 manager)
    {
    }

    static void access$3800(Manager2 manager)
    {
    }

    static void access$3900(Manager2 manager)
    {
    }

    static void access$4000(Manager2 manager)
    {
    }

    static void access$4100(Manager2 manager)
    {
    }

    static void access$4200(Manager2 manager)
    {
    }

    static void access$4300(Manager2 manager)
    {
    }
}
