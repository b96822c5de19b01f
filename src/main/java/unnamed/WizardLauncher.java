/*
 * Holds a menu item whose enabled state is set through ComponentUtils, and shows the setup wizard
 * only while the "wizardShowed" setting is not true.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.JMenuItem;

import wizard.dlg.SantWizardDlg;

public final
class WizardLauncher
{
    public JMenuItem menuItem;

    public Frame owner;


    public
    WizardLauncher()
    {
        menuItem        = new JMenuItem();
    }


    public final
    void setMenuEnabled(boolean flag)
    {
        ComponentUtils.setEnabled(menuItem, flag);
    }


    public static
    void showWizardOnce(Frame parentFrame)
    {
        // Reads the in-memory config, so AppSettings.config must already be loaded for a saved
        // flag to count.
        boolean show = AppSettings.config.getBooleanProperty("wizardShowed");

        if(show)
        {

        }
        else
        {
            // The flag is saved before the dialog opens. If save fails, the error is only printed
            // and the wizard will show again on the next start.
            AppSettings.config.setProperty("wizardShowed", "true");

            try
            {
                AppSettings.config.save();
            }
            catch(Exception exception)
            {
                System.out.println(exception.toString());
            }

            WizardTimer.startTime = System.currentTimeMillis();

            SantWizardDlg guideWizard       = null;

            guideWizard                     = new SantWizardDlg(parentFrame, true);

            guideWizard.setVisible(true);
        }
    }
}
