/*
 * Provides a panel for changing the agent password. apply_ok reads the stored password through
 * AddressSource, requires the old-password field to match it, and then requires the new and
 * confirm fields to match each other. Only when both checks pass does it write the new value, set
 * Manager2.configChanged, save to Manager2.configFile and apply the settings, in that order. It
 * returns false, with nothing written, when either check fails, so a caller can keep its dialog
 * open. Pressing Enter in the new or confirm field, or calling jButtonOK_actionPerformed, runs the
 * same apply_ok.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import unnamed.AddressSource;

public class Panel_AgentSetting extends JPanel
{
	private static final long serialVersionUID = 1L;
	XYLayout xYLayout1 = new XYLayout();
    JComboBox jComboModel = new JComboBox();
    JPasswordField jPasswordField = new JPasswordField();
    JPasswordField jConfirmField = new JPasswordField();
    JLabel jLabelModel = new JLabel();
    JLabel jLabelPassword = new JLabel();
    JLabel jLabelConfirm = new JLabel();
    JLabel labelOldPassword = new JLabel();
    JPasswordField fieldOldPassword = new JPasswordField();
    /**
     * The owning dialog is used only as the parent of the error message boxes.
     */
    private JDialog parent;

    public Panel_AgentSetting(JDialog parent)
    {
        this.parent = parent;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
    		setLayout(xYLayout1);
    		xYLayout1.setHeight(150);
    		xYLayout1.setWidth(350);
    		jLabelPassword.setText(AddressSource.getString("DialogNewPassword"));
    		jLabelConfirm.setText(AddressSource.getString("Dialog_Manager_Confirm"));
    		labelOldPassword.setText(AddressSource.getString("DialogOldPassword"));
    		// The panel is laid out as three rows 32 px apart, at y 10, 42 and 74. Labels sit at x
    		// 10 with width 150, and fields at x 162 with width 120.
    		add(labelOldPassword, new XYConstraints(10, 10, 150, 22));
    		add(fieldOldPassword, new XYConstraints(162, 10, 120, 22));
    		add(jPasswordField, new XYConstraints(162, 42, 120, 22));
    		add(jLabelPassword, new XYConstraints(10, 42, 150, 22));
    		add(jConfirmField, new XYConstraints(162, 74, 120, 22));
    		add(jLabelConfirm, new XYConstraints(10, 74, 150, 22));
    		jPasswordField.setText("");
    		jConfirmField.setText("");
    		// Only the new and confirm fields get Enter listeners. Pressing Enter in the
    		// old-password field does not trigger apply_ok from this panel.
    		jPasswordField.addActionListener(new ActionListener()
    		{
    			public final void actionPerformed(ActionEvent e)
    			{
    				jPasswordField_actionPerformed(e);
    			}
    		});
    		jConfirmField.addActionListener(new ActionListener()
    		{
    			public final void actionPerformed(ActionEvent e)
    			{
    				jConfirmField_actionPerformed(e);
    			}
    		});
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * This method forwards to apply_ok and drops the boolean result, so failure is shown to the
     * user only through the error boxes.
     */
    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        apply_ok();
    }

    void jPasswordField_actionPerformed(ActionEvent e)
    {
        apply_ok();
    }

    void jConfirmField_actionPerformed(ActionEvent e)
    {
        apply_ok();
    }

    /**
     * The old-password check is done first. A wrong old password therefore reports only that
     * error, even when the new and confirm fields also differ.
     */
    public boolean apply_ok()
    {
        boolean oldPasswordMatches = true;
        String enteredOldPassword = fieldOldPassword.getText();
        String oldpassword = "";
        // setting 1304 holds the agent password
        if(Manager2.upsIndex != 0 && Manager2.upsIndex != 3){
        	// The read index is upsIndex, except that upsIndex 0 or 3 reads index 0. For example,
        	// upsIndex 2 reads index 2, while upsIndex 3 reads index 0.
        	oldpassword = AddressSource.getValue(Manager2.productType, 1304, -1, Manager2.upsIndex);
		}else{
			oldpassword = AddressSource.getValue(Manager2.productType, 1304, -1, 0);
		}
        // Null values from either side become "". A missing stored password then matches an empty
        // old-password field.
        if (enteredOldPassword == null)
            enteredOldPassword = "";
        if(oldpassword == null){
        	oldpassword = "";
        }
        // On a mismatch the user sees an error box and nothing is written.
        if (!oldpassword.equals(enteredOldPassword))
        {
            String message = AddressSource.getString("error.password");
            JOptionPane.showMessageDialog(parent, message, "Vendor-UpsManager",JOptionPane.ERROR_MESSAGE);
            oldPasswordMatches = false;
        }
        if (!oldPasswordMatches)
        {
            return false;
        }

        String newPassword = jPasswordField.getText();
        String confirmPassword = jConfirmField.getText();
        // Null values are normalised to "" before comparing, so two empty fields count as equal.
        if (newPassword == null)
            newPassword = "";
        if (confirmPassword == null)
            confirmPassword = "";
        // Only equality is checked. Empty new and confirm fields pass, and an empty password is
        // then stored.
        if (!confirmPassword.equals(newPassword))
        {
            JOptionPane.showMessageDialog(parent, AddressSource.getString("DialogAgentSet_InconsistentPassword"), "Vendor-UpsManager", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
		// The write always uses -1 and -1L in place of the upsIndex used for the read.
		AddressSource.setValue(Manager2.productType, 1304, -1, newPassword, -1L, AddressSource.defaultOption());
		Manager2.configChanged = true;
		// The value is saved after setValue so the file holds the new password, and applySettings
		// runs only after the save.
		AddressSource.saveConfig(Manager2.configFile);
		AddressSource.applySettings(Manager2.productType, Manager2.upsIndex);
        return true;
    }
}
