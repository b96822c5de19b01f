/*
 * Lists a comma-separated string of addresses in a modal dialog; OK opens the selected address in
 * a Dialog_WebURLView and closes this one.
 */
package manager2;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import unnamed.AddressSource;

/**
 * Picks one of the monitor's web addresses, then shows its page.
 */
public class Dialog_MultiIP extends DialogComm
{
    private static final long serialVersionUID = 1L;
    JList jListAddress;

    public Dialog_MultiIP(String addresses)
    {
        super(Manager2.frame);
        // Each comma-separated part becomes one entry, kept as given without trimming; the first
        // is preselected so OK has a value even if the user clicks nothing.
        jListAddress = new JList(addresses.split(","));
        jListAddress.setSelectedIndex(0);
        setTitle(AddressSource.getString("DialogMultiIP_Title"));
        jButtonOK.setText(AddressSource.getString("DialogOK"));
        jButtonCancel.setText(AddressSource.getString("DialogCancel"));
        jButtonOK.addActionListener(this);
        jButtonCancel.addActionListener(this);
        JPanel panelBottom = new JPanel();
        panelBottom.add(jButtonOK);
        panelBottom.add(jButtonCancel);
        getContentPane().add(new JScrollPane(jListAddress), BorderLayout.CENTER);
        getContentPane().add(panelBottom, BorderLayout.SOUTH);
        setSize(320, 200);
    }

    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        // The page viewer is modeless, so showDialog returns at once and this picker is disposed
        // while the page stays open.
        Manager2.showDialog(new Dialog_WebURLView((String)jListAddress.getSelectedValue()));
        cancel();
    }
}
