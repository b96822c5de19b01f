package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import gui.tool.SButton;

import java.awt.event.ActionEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import unnamed.AddressSource;
import unnamed.BaseAction;
import unnamed.ParameterStore;

/**
 * The SMTP server 1925[0] ("host:port") and the mail recipients MAIL_TO[i] (count MAIL_TO_COUNT).
 */
public class Panel_EMail extends JPanel
{
    private static final long serialVersionUID = 1L;
    /** The address P_Dialog_AddEMailTo accepted, "" when cancelled. */
    public static String sNewEMailAddress = "";
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabelServer = new JLabel();
    JTextField jTextFieldServer = new JTextField();
    JLabel jLabelTo = new JLabel();
    DefaultListModel listModel = new DefaultListModel();
    JList jListTo = new JList(listModel);
    JButton jButtonAdd = new SButton();
    JButton jButtonRemove = new SButton();
    private JDialog parentDialog;

    public Panel_EMail(JDialog parentDialog)
    {
        this.parentDialog = parentDialog;
        setLayout(xYLayout1);
        // The area is 430 by 160, so it holds the buttons (330 + 90 = 420) and the list (42 + 108
        // = 150).
        xYLayout1.setWidth(430);
        xYLayout1.setHeight(160);
        jLabelServer.setText(AddressSource.getString("PanelEMail_Server"));
        jLabelTo.setText(AddressSource.getString("PanelEMail_To"));
        jButtonAdd.setText(AddressSource.getString("PanelEMail_Add"));
        jButtonRemove.setText(AddressSource.getString("PanelEMail_Remove"));
        jTextFieldServer.setText(AddressSource.getValue(Manager2.productType, 1925, 0, 0));
        // getData gives -1 when the monitor is out of reach, so the list then stays empty.
        int count = AddressSource.getData(Manager2.productType, ParameterStore.MAIL_TO_COUNT, 0, 0, -1, -1);
        for(int i = 0; i < count; i++)
            listModel.addElement(AddressSource.getValue(Manager2.productType, ParameterStore.MAIL_TO, i, 0));
        jButtonAdd.addActionListener(new BaseAction()
        {
            public final void actionPerformed(ActionEvent e)
            {
                // BaseAction's own step runs before the handler.
                super.actionPerformed(e);
                jButtonAdd_actionPerformed(e);
            }
        });
        jButtonRemove.addActionListener(new BaseAction()
        {
            public final void actionPerformed(ActionEvent e)
            {
                super.actionPerformed(e);
                // Nothing is removed when no row is selected (index -1).
                if(jListTo.getSelectedIndex() >= 0)
                    listModel.remove(jListTo.getSelectedIndex());
            }
        });
        add(jLabelServer, new XYConstraints(10, 10, 110, 24));
        add(jTextFieldServer, new XYConstraints(120, 10, 200, 24));
        add(jLabelTo, new XYConstraints(10, 42, 110, 24));
        add(new JScrollPane(jListTo), new XYConstraints(120, 42, 200, 108));
        add(jButtonAdd, new XYConstraints(330, 42, 90, 24));
        add(jButtonRemove, new XYConstraints(330, 74, 90, 24));
    }

    void jButtonAdd_actionPerformed(ActionEvent e)
    {
        // Cleared before the dialog opens, so an earlier address is never added again when this
        // one is cancelled.
        sNewEMailAddress = "";
        P_Dialog_AddEMailTo dialog = new P_Dialog_AddEMailTo(parentDialog);
        dialog.setLocationRelativeTo(parentDialog);
        dialog.setVisible(true);
        // Empty means cancelled. The same address can be added twice.
        if(sNewEMailAddress.length() > 0)
            listModel.addElement(sNewEMailAddress);
    }

    /** Stores the server and the recipients in the monitor's settings and saves them. */
    public void apply_ok()
    {
        AddressSource.setValue(Manager2.productType, 1925, 0, jTextFieldServer.getText(), -1L, 0);
        // Recipients are written at 0..size-1 before the count. Entries past a smaller new count
        // stay in the table, but readers stop at MAIL_TO_COUNT.
        for(int i = 0; i < listModel.size(); i++)
            AddressSource.setValue(Manager2.productType, ParameterStore.MAIL_TO, i, (String)listModel.get(i), -1L, 0);
        AddressSource.setData(Manager2.productType, ParameterStore.MAIL_TO_COUNT, listModel.size(), "", -1L, 0, 0, -1, -1);
        // This saves every monitor setting, not only these.
        AddressSource.saveData(Manager2.productType, Manager2.cclId);
    }
}
