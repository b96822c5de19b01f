/*
 * Gives the manager's modal dialogs a shared OK and Cancel pair. Both buttons report to
 * actionPerformed, which hands each click to an overridable per-button method, and both of those
 * close the dialog by default. Subclasses either call addPanel to put their own panel above the
 * buttons, or lay the buttons out themselves and register this dialog as their listener.
 */
package manager2;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import gui.tool.SButton;
import unnamed.AddressSource;

/**
 * Base of the manager's OK/Cancel dialogs: routes the two buttons to
 * jButtonOK_actionPerformed and jButtonCancel_actionPerformed.
 */
public class DialogComm extends JDialog implements ActionListener
{
    private static final long serialVersionUID = 1L;
    protected JButton jButtonOK = new SButton();
    protected JButton jButtonCancel = new SButton();

    public DialogComm(Frame parent)
    {
        super(parent, true);
    }

    public DialogComm(Dialog parent)
    {
        super(parent, true);
    }

    /** Lays out a settings panel above OK and Cancel; OK only while control is enabled. */
    protected void addPanel(JPanel panel, String titleKey)
    {
        setTitle(AddressSource.getString(titleKey));
        jButtonOK.setText(AddressSource.getString("DialogOK"));
        jButtonCancel.setText(AddressSource.getString("DialogCancel"));
        // addPanel registers the listeners itself, so a subclass that calls it must not add this
        // dialog to the buttons again, or each click would run twice.
        jButtonOK.addActionListener(this);
        jButtonCancel.addActionListener(this);
        // Read once here, so a later login or logout does not change a dialog that is already
        // open.
        jButtonOK.setEnabled(Manager2.controlEnabled);
        JPanel panelBottom = new JPanel();
        panelBottom.add(jButtonOK);
        panelBottom.add(jButtonCancel);
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(panelBottom, BorderLayout.SOUTH);
        pack();
        setResizable(false);
    }

    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource() == jButtonOK)
            jButtonOK_actionPerformed(e);
        else if(e.getSource() == jButtonCancel)
            jButtonCancel_actionPerformed(e);
    }

    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        cancel();
    }

    public void jButtonCancel_actionPerformed(ActionEvent e)
    {
        cancel();
    }

    /** Closes the dialog. */
    public void cancel()
    {
        dispose();
    }
}
