/*
 * Shows the on/off state of two outlets with a pair of buttons per outlet. Each button writes its
 * fixed value to OUTLET_CONTROL for its outlet as soon as it is clicked, and the dialog stays open
 * until Cancel. The state labels come from the array handed in and are not refreshed after a
 * click.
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
import javax.swing.JPanel;

import monitor1.modbus.ModbusSender;
import unnamed.AddressSource;

/**
 * Outlets 0..1: the state 1026[i] and On/Off buttons that write OUTLET_CONTROL[i].
 */
public class Dialog_OutletControl extends DialogComm
{
    private static final long serialVersionUID = 1L;
    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel1 = new JPanel(xYLayout1);
    JButton[] jButtonOn = new JButton[2];
    JButton[] jButtonOff = new JButton[2];

    public Dialog_OutletControl(Frame parent, int[] outletData)
    {
        super(parent);
        setTitle(AddressSource.getString("DialogOutlet_Title"));
        xYLayout1.setWidth(330);
        xYLayout1.setHeight(110);
        // outletData must hold at least two entries; each row sits 32 pixels below the previous
        // one, at y 10 and y 42.
        for(int i = 0; i < 2; i++)
        {
            int state = outletData[i];
            // A state of 1 reads as On, 0 as Off, and any other value as unknown.
            jPanel1.add(new JLabel(AddressSource.getString("DialogOutlet_Outlet") + (i + 1) + ": "
                + AddressSource.getString(state == 1 ? "DialogOutlet_On" : state == 0 ? "DialogOutlet_Off"
                    : "DialogOutlet_Unknown")), new XYConstraints(10, 10 + 32 * i, 150, 24));
            jButtonOn[i] = outletButton("DialogOutlet_On", i, 1);
            jButtonOff[i] = outletButton("DialogOutlet_Off", i, 0);
            jPanel1.add(jButtonOn[i], new XYConstraints(165, 10 + 32 * i, 70, 24));
            jPanel1.add(jButtonOff[i], new XYConstraints(245, 10 + 32 * i, 70, 24));
        }
        jButtonCancel.setText(AddressSource.getString("DialogCancel"));
        jButtonCancel.addActionListener(this);
        jPanel1.add(jButtonCancel, new XYConstraints(120, 78, 90, 24));
        getContentPane().add(jPanel1);
        pack();
        setResizable(false);
    }

    /**
     * Each button is disabled unless control was enabled when the dialog was built; the listener
     * captures the outlet and the value, so outletButton(key, 1, 0) always switches the second
     * outlet off.
     */
    private JButton outletButton(String key, final int outlet, final int value)
    {
        JButton button = new SButton();
        button.setText(AddressSource.getString(key));
        button.setEnabled(Manager2.controlEnabled);
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AddressSource.setData(Manager2.controller, ModbusSender.OUTLET_CONTROL, value, "", -1L,
                    Manager2.upsId, Manager2.unitIndex, outlet, Manager2.cclId);
            }
        });
        return button;
    }
}
