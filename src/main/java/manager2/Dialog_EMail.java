package manager2;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import unnamed.AddressSource;

/**
 * E-mail settings: Panel_EMail with OK/Cancel.
 */
public class Dialog_EMail extends DialogComm
{
    private static final long serialVersionUID = 1L;
    Panel_EMail panel = new Panel_EMail(this);

    public Dialog_EMail(Frame parent)
    {
        super(parent);
        setTitle(AddressSource.getString("DialogEMail_Title"));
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
        panel.apply_ok();
        cancel();
    }
}
