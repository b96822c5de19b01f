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
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try
        {
        	P_Dialog_AddEMailTo dialog = this;
    		
    		this.setTitle(AddressSource.getString("Dialog_AddBroadcastUser"));
    		dialog.jPanel1.setLayout(dialog.xYLayout1);
    		dialog.xYLayout1.setHeight(105);
    		dialog.xYLayout1.setWidth(470);
    		dialog.jButtonOK.setText("OK");
    		dialog.jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    		dialog.jButtonOK.setMargin(new Insets(2, 2, 2, 2));
    		dialog.jButtonOK.setMnemonic('O');
    		dialog.jButtonOK.addActionListener(dialog);
    		dialog.jButtonCancel.addActionListener(dialog);
    		dialog.jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    		dialog.jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    		dialog.jButtonCancel.setMnemonic('C');
    		dialog.jButtonCancel.setText("Cancel");
    		dialog.jTextFieldEMail.addActionListener(new ActionListener()
    		{
    			public final void actionPerformed(ActionEvent e)
    			{
    				dialog.jButtonOK_actionPerformed(e);
    			}
    		});
    		dialog.getContentPane().add(dialog.jPanel1, null);
    		dialog.jPanel1.add(dialog.jLabelEMailTo, new XYConstraints(6, 30, 240, 24));
    		dialog.jPanel1.add(dialog.jTextFieldEMail, new XYConstraints(246, 30, 200, 24));
    		dialog.jPanel1.add(dialog.jButtonCancel, new XYConstraints(233, 74, 75, 24));
    		dialog.jPanel1.add(dialog.jButtonOK, new XYConstraints(150, 74, 75, 24));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        this.setTitle(AddressSource.getString("Dialog_AddEMailToAddress"));
        this.jLabelEMailTo.setText(AddressSource.getString("DialogSpecialUser_EMail"));
        this.jButtonOK.setText(AddressSource.getString("DialogOK"));
        this.jButtonCancel.setText(AddressSource.getString("DialogCancel"));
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
        Panel_EMail.sNewEMailAddress = "";
        cancel();
    }

    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        String eMail = this.jTextFieldEMail.getText();
        if (eMail == null)
            eMail = "";
        if (eMail.equals("") || eMail.indexOf('@', 0) == -1)
        {
            JOptionPane.showMessageDialog(this, AddressSource.getString("DialogSpecialUser_EMailError"), "Vendor-UpsManager", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        Panel_EMail.sNewEMailAddress = eMail;
        cancel();
    }
}
