package manager2;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import unnamed.AddressSource;

/**
 * Agent password: Panel_AgentSetting with OK/Cancel.
 */
public class Dialog_AgentSetting extends DialogComm
{
    private static final long serialVersionUID = 1L;
    Panel_AgentSetting panel = new Panel_AgentSetting(this);

    public Dialog_AgentSetting(Frame parent)
    {
        super(parent);
        setTitle(AddressSource.getString("DialogAgentSet_Title"));
        jButtonOK.setText(AddressSource.getString("DialogOK"));
        jButtonCancel.setText(AddressSource.getString("DialogCancel"));
        jButtonOK.addActionListener(this);
        jButtonCancel.addActionListener(this);
        jButtonOK.setEnabled(Manager2.controlEnabled);
        JPanel panelBottom = new JPanel();
        panelBottom.add(jButtonOK);
        panelBottom.add(jButtonCancel);
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(panelBottom, BorderLayout.SOUTH);
        pack();
        setResizable(false);
    }

    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        if(panel.apply_ok())
            cancel();
    }
}
