/*
 * Lets the user see and change the unit's ABM state. The constructor reads value 826 once, fills a
 * five-entry combo box and preselects the current state, and OK writes the chosen state back
 * through AddressSource.setData before closing. The layout is built here with XYLayout rather than
 * through addPanel.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import monitor1.modbus.ModbusSender;
import unnamed.AddressSource;

/**
 * Shows the ABM state 826 (1..5) and sets it through ABM_CONTROL.
 */
public class Dialog_BatteryCtlSetting extends DialogComm
{
    private static final long serialVersionUID = 1L;
    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel1 = new JPanel(xYLayout1);
    JLabel jLabelState = new JLabel();
    JLabel jLabelSet = new JLabel();
    JComboBox jComboState = new JComboBox();

    public Dialog_BatteryCtlSetting(Frame parent)
    {
        super(parent);
        int state = AddressSource.getData(Manager2.controller, 826, Manager2.upsId, Manager2.unitIndex, -1,
            Manager2.cclId);
        for(int i = 1; i <= 5; i++)
            jComboState.addItem(AddressSource.getString("ABMState_" + i));
        // Only states 1..5 map to a combo entry (state 3 selects index 2); any other value leaves
        // the default selection, the first entry, in place.
        if(state >= 1 && state <= 5)
            jComboState.setSelectedIndex(state - 1);
        setTitle(AddressSource.getString("DialogBatteryCtl_Title"));
        // The label falls back to the ABMState_0 text when the state is outside 1..5, so it can
        // differ from the preselected entry.
        jLabelState.setText(AddressSource.getString("DialogBatteryCtl_State")
            + AddressSource.getString("ABMState_" + (state >= 1 && state <= 5 ? state : 0)));
        jLabelSet.setText(AddressSource.getString("DialogBatteryCtl_Set"));
        jButtonOK.setText(AddressSource.getString("DialogOK"));
        jButtonCancel.setText(AddressSource.getString("DialogCancel"));
        jButtonOK.addActionListener(this);
        jButtonCancel.addActionListener(this);
        jButtonOK.setEnabled(Manager2.controlEnabled);
        xYLayout1.setWidth(320);
        xYLayout1.setHeight(110);
        jPanel1.add(jLabelState, new XYConstraints(10, 10, 300, 24));
        jPanel1.add(jLabelSet, new XYConstraints(10, 42, 130, 24));
        jPanel1.add(jComboState, new XYConstraints(140, 42, 160, 24));
        jPanel1.add(jButtonOK, new XYConstraints(60, 78, 90, 24));
        jPanel1.add(jButtonCancel, new XYConstraints(165, 78, 90, 24));
        getContentPane().add(jPanel1);
        pack();
        setResizable(false);
    }

    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        // Adding one turns the zero-based entry back into the 1..5 state, so the third entry
        // writes 3.
        AddressSource.setData(Manager2.controller, ModbusSender.ABM_CONTROL, jComboState.getSelectedIndex() + 1, "",
            -1L, Manager2.upsId, Manager2.unitIndex, -1, Manager2.cclId);
        cancel();
    }
}
