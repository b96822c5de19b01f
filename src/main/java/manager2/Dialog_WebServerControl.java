/*
 * Edits the monitor's web server port and starts or stops the server. The port field is filled
 * from value 1965 when the dialog opens. Start checks the port, writes and saves it, and then
 * requests action 16; Stop requests action 17 at once. Both action buttons are disabled unless
 * control is enabled, and each closes the dialog once it has sent its request.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import gui.tool.SButton;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import manager2.gui.common.SNumericField;
import unnamed.AddressSource;

/**
 * The monitor's web server: HTTP port 1965, Start (action 16) and Stop (action 17).
 */
public class Dialog_WebServerControl extends DialogComm
{
    private static final long serialVersionUID = 1L;
    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel1 = new JPanel(xYLayout1);
    JLabel jLabelPort = new JLabel();
    JTextField jTextFieldPort = new SNumericField(5, 1, 65535);
    JButton jButtonStop = new SButton();

    public Dialog_WebServerControl(Frame parent)
    {
        super(parent);
        setTitle(AddressSource.getString("DialogWebServer_Title"));
        jLabelPort.setText(AddressSource.getString("DialogWebServer_Port"));
        // The port is read with unit index 0, the same index that Start writes back with.
        jTextFieldPort.setText(String.valueOf(AddressSource.getData(Manager2.controller, 1965, Manager2.upsId, 0, -1,
            Manager2.cclId)));
        jButtonOK.setText(AddressSource.getString("DialogWebServer_Start"));
        jButtonStop.setText(AddressSource.getString("DialogWebServer_Stop"));
        jButtonCancel.setText(AddressSource.getString("DialogCancel"));
        jButtonOK.addActionListener(this);
        jButtonCancel.addActionListener(this);
        jButtonStop.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Stop sends action 17 without touching the port value in the field.
                AddressSource.requestAction(17);
                cancel();
            }
        });
        jButtonOK.setEnabled(Manager2.controlEnabled);
        jButtonStop.setEnabled(Manager2.controlEnabled);
        xYLayout1.setWidth(310);
        xYLayout1.setHeight(90);
        jPanel1.add(jLabelPort, new XYConstraints(10, 14, 120, 24));
        jPanel1.add(jTextFieldPort, new XYConstraints(130, 14, 80, 24));
        jPanel1.add(jButtonOK, new XYConstraints(10, 56, 90, 24));
        jPanel1.add(jButtonStop, new XYConstraints(110, 56, 90, 24));
        jPanel1.add(jButtonCancel, new XYConstraints(210, 56, 90, 24));
        getContentPane().add(jPanel1);
        pack();
        setResizable(false);
    }

    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        // An empty or non-numeric field leaves port at 0, which the range check below rejects with
        // the same warning that 70000 would get.
        int port = 0;
        try
        {
            port = Integer.parseInt(jTextFieldPort.getText());
        }
        catch(NumberFormatException ex)
        {
        }
        if(port < 1 || port > 65535)
        {
            JOptionPane.showMessageDialog(this, jLabelPort.getText() + AddressSource.getString("Warn_OutRange1")
                + "(1 ~ 65535).", "UpsGuard", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // The new port is written and saved before action 16 is requested; an invalid port returns
        // earlier and sends nothing.
        AddressSource.setData(Manager2.controller, 1965, port, "", -1L, Manager2.upsId, 0, -1, Manager2.cclId);
        AddressSource.saveData(Manager2.controller, Manager2.cclId);
        AddressSource.requestAction(16);
        cancel();
    }
}
