/*
 * First-start setup dialog with fields for the UPS address, the web port and the agent password.
 * On construction it fills them from the settings through AddressSource. The OK button, labelled
 * Finish, and Cancel come from DialogComm and have this dialog as their listener. Finish checks
 * the port first; a bad one shows a message, writes nothing and leaves the dialog open. A good one
 * stores all three values for unit 0 under Manager2.productType and saves them with
 * Manager2.cclId.
 */
package wizard.dlg;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import manager2.DialogComm;
import manager2.Manager2;
import monitor1.modbus.ModbusSender;
import unnamed.AddressSource;

/**
 * First-start setup of the settings the monitor needs: UPS address, web port and agent password.
 */
public class SantWizardDlg extends DialogComm
{
    private static final long serialVersionUID = 1L;
    /**
     * The 18 columns set the preferred width that pack uses for the field column; the other fields
     * take that grid column's width.
     */
    JTextField jTextFieldAddress = new JTextField(18);
    JTextField jTextFieldPort = new JTextField();
    JPasswordField jPasswordField = new JPasswordField();
    /**
     * Kept as a field because its text starts the out-of-range message in
     * jButtonOK_actionPerformed.
     */
    JLabel jLabelPort = new JLabel(AddressSource.getString("wizard.port"));

    public SantWizardDlg(Frame owner, boolean modal)
    {
        super(owner);
        setModal(modal);
        setTitle(AddressSource.getString("wizard.title"));
        // Zero rows means as many rows as needed, two columns: each label is added just before its
        // field, so they pair up row by row.
        JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        fields.add(new JLabel(AddressSource.getString("wizard.address")));
        fields.add(jTextFieldAddress);
        fields.add(jLabelPort);
        fields.add(jTextFieldPort);
        fields.add(new JLabel(AddressSource.getString("wizard.password")));
        fields.add(jPasswordField);
        jTextFieldAddress.setText(AddressSource.getValue(Manager2.productType, ModbusSender.UPS_ADDRESS, -1, 0));
        // The port is read with the same index arguments under 1965 that setData writes back with
        // below.
        jTextFieldPort.setText(String.valueOf(AddressSource.getData(Manager2.productType, 1965, 0, 0, -1, -1)));
        jPasswordField.setText(AddressSource.getValue(Manager2.productType, 1304, -1, 0));
        jButtonOK.setText(AddressSource.getString("wizard.finish"));
        jButtonCancel.setText(AddressSource.getString("DialogCancel"));
        jButtonOK.addActionListener(this);
        jButtonCancel.addActionListener(this);
        JPanel buttons = new JPanel();
        buttons.add(jButtonOK);
        buttons.add(jButtonCancel);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // pack runs before setLocationRelativeTo so the dialog is centred on the owner at its
        // final size.
        pack();
        setLocationRelativeTo(owner);
    }

    /** Finish: saves the settings on the monitor. */
    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        int port;
        try
        {
            // Spaces around the number are trimmed, so " 8080 " passes; 0 or 70000 are thrown as
            // NumberFormatException to share the message path of non-numbers.
            port = Integer.parseInt(jTextFieldPort.getText().trim());
            if(port < 1 || port > 65535)
                throw new NumberFormatException();
        }
        catch(NumberFormatException ex)
        {
            // The message is the port label text followed by the range warning.
            JOptionPane.showMessageDialog(this, jLabelPort.getText() + AddressSource.getString("Warn_OutRange1"));
            return;
        }
        // Nothing is stored until the port has passed, so a refused Finish leaves every setting as
        // it was.
        AddressSource.setValue(Manager2.productType, ModbusSender.UPS_ADDRESS, -1, jTextFieldAddress.getText().trim(), -1L, 0);
        // The port goes in both as the number and as its text.
        AddressSource.setData(Manager2.productType, 1965, port, String.valueOf(port), -1L, 0, 0, -1, -1);
        AddressSource.setValue(Manager2.productType, 1304, -1, new String(jPasswordField.getPassword()), -1L, 0);
        // saveData runs after all three writes, so the file gets them together.
        AddressSource.saveData(Manager2.productType, Manager2.cclId);
        // cancel() runs only after saveData has returned.
        cancel();
    }
}
