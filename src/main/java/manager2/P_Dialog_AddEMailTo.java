/*
 * Collects one e-mail address in a small fixed-size dialog and passes the result back through the
 * static field Panel_EMail.sNewEMailAddress rather than a return value. OK, and Enter in the text
 * field, check that the entry is non-empty and contains '@'. A valid entry is stored in that field
 * and the dialog is closed through cancel(). Cancel stores an empty string before closing, so the
 * caller reads "" as no address. Closing the window calls cancel() without writing the field,
 * which leaves its previous value in place.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import unnamed.AddressSource;

public class P_Dialog_AddEMailTo extends DialogComm
{
    private static final long serialVersionUID = 1L;
    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel1 = new JPanel();
    JLabel jLabelEMailTo = new JLabel();
    JTextField jTextFieldEMail = new JTextField();

    public P_Dialog_AddEMailTo(Dialog parent)
    {
        super(parent);
        // Enabling window events lets processWindowEvent below receive WINDOW_CLOSING.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
    		// This title is replaced by the setTitle call after the try block. Both titles come
    		// from AddressSource strings.
    		this.setTitle(AddressSource.getString("Dialog_AddBroadcastUser"));
    		jPanel1.setLayout(xYLayout1);
    		xYLayout1.setHeight(105);
    		xYLayout1.setWidth(470);
    		jButtonOK.setText("OK");
    		jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    		jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    		jButtonOK.setMnemonic('O');
    		// jButtonOK and jButtonCancel are inherited fields, not declared here. This dialog
    		// itself is registered as the ActionListener for both buttons.
    		jButtonOK.addActionListener(this);
    		jButtonCancel.addActionListener(this);
    		jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    		jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    		jButtonCancel.setMnemonic('C');
    		jButtonCancel.setText("Cancel");
    		// Pressing Enter in the address field runs the same validation and close path as the
    		// OK button.
    		jTextFieldEMail.addActionListener(new ActionListener()
    		{
    			public final void actionPerformed(ActionEvent e)
    			{
    				jButtonOK_actionPerformed(e);
    			}
    		});
    		getContentPane().add(jPanel1, null);
    		// XYConstraints take x, y, width and height. The label spans x 6 to 246, where the
    		// field begins, and on row 74 OK (150 to 225) sits left of Cancel (233 to 308).
    		jPanel1.add(jLabelEMailTo, new XYConstraints(6, 30, 240, 24));
    		jPanel1.add(jTextFieldEMail, new XYConstraints(246, 30, 200, 24));
    		jPanel1.add(jButtonCancel, new XYConstraints(233, 74, 75, 24));
    		jPanel1.add(jButtonOK, new XYConstraints(150, 74, 75, 24));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // These texts are set outside the try block, so they are applied even if the layout code
        // above threw.
        this.setTitle(AddressSource.getString("Dialog_AddEMailToAddress"));
        this.jLabelEMailTo.setText(AddressSource.getString("DialogSpecialUser_EMail"));
        this.jButtonOK.setText(AddressSource.getString("DialogOK"));
        this.jButtonCancel.setText(AddressSource.getString("DialogCancel"));
        // pack sizes the window to the panel's preferred size, which xYLayout1 fixes at 470 by
        // 105. Resizing is then locked so the absolute positions keep fitting.
        this.pack();
        this.setResizable(false);
    }

    // Cancel the dialog when the window is closing
    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            cancel();
        super.processWindowEvent(e);
    }

    public void jButtonCancel_actionPerformed(ActionEvent e)
    {
        // The empty string is how the caller learns that no address was added.
        Panel_EMail.sNewEMailAddress = "";
        cancel();
    }

    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        String eMail = this.jTextFieldEMail.getText();
        // A null from getText is treated as an empty entry, so the check below rejects it instead
        // of throwing.
        if (eMail == null)
            eMail = "";
        // The only checks are non-empty and containing '@'. For example, "abc" is rejected, while
        // "a@b" and "@" are both accepted.
        if (eMail.equals("") || eMail.indexOf('@', 0) == -1)
        {
            // The early return keeps the dialog open so the user can correct the entry, and the
            // static field is left unchanged.
            JOptionPane.showMessageDialog(this, AddressSource.getString("DialogSpecialUser_EMailError"), "Vendor-UpsManager", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // The address must be stored before cancel() closes the dialog, because the caller reads
        // this static field once the dialog is gone.
        Panel_EMail.sNewEMailAddress = eMail;
        cancel();
    }
}
