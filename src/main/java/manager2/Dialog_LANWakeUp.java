/*
 * Asks for a MAC address, builds the standard Wake-on-LAN magic packet from it and sends it as one
 * UDP datagram. The dialog closes only after a successful send; a bad address or a send error is
 * reported while the dialog stays open.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import unnamed.AddressSource;
import unnamed.AppSettings;

/**
 * Sends a Wake-on-LAN magic packet for a MAC to UDP port 9 of the manager setting lanWakeUpAddress.
 */
public class Dialog_LANWakeUp extends DialogComm
{
    private static final long serialVersionUID = 1L;
    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel1 = new JPanel(xYLayout1);
    JLabel jLabelMac = new JLabel();
    JTextField jTextFieldMac = new JTextField();

    public Dialog_LANWakeUp(Frame parent)
    {
        super(parent);
        setTitle(AddressSource.getString("DialogLANWakeUp_Title"));
        jLabelMac.setText(AddressSource.getString("DialogLANWakeUp_Mac"));
        jButtonOK.setText(AddressSource.getString("DialogOK"));
        jButtonCancel.setText(AddressSource.getString("DialogCancel"));
        jButtonOK.addActionListener(this);
        jButtonCancel.addActionListener(this);
        xYLayout1.setWidth(330);
        xYLayout1.setHeight(90);
        jPanel1.add(jLabelMac, new XYConstraints(10, 14, 120, 24));
        jPanel1.add(jTextFieldMac, new XYConstraints(130, 14, 180, 24));
        jPanel1.add(jButtonOK, new XYConstraints(70, 56, 90, 24));
        jPanel1.add(jButtonCancel, new XYConstraints(170, 56, 90, 24));
        getContentPane().add(jPanel1);
        pack();
        setResizable(false);
    }

    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        String mac = jTextFieldMac.getText().trim();
        // Accepts six two-digit hex groups split by ':' or '-' in either letter case, and the
        // separators may be mixed, so 00:1a-2B:3c:4D:5e passes.
        if(!mac.matches("[0-9A-Fa-f]{2}([:-][0-9A-Fa-f]{2}){5}"))
        {
            JOptionPane.showMessageDialog(this, AddressSource.getString("DialogLANWakeUp_BadMac"), "UpsGuard",
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        String[] parts = mac.split("[:-]");
        // The packet is 102 bytes: six 0xff bytes followed by the six MAC bytes repeated 16 times.
        byte[] packet = new byte[102];
        for(int i = 0; i < packet.length; i++)
            packet[i] = i < 6 ? (byte)0xff : (byte)Integer.parseInt(parts[i % 6], 16);
        // Without a lanWakeUpAddress setting, the packet goes to 127.0.0.1.
        String address = AppSettings.config.getProperty("lanWakeUpAddress");
        try(DatagramSocket socket = new DatagramSocket())
        {
            // Broadcast is switched on so that a broadcast address may be configured as the
            // target.
            socket.setBroadcast(true);
            socket.send(new DatagramPacket(packet, packet.length,
                InetAddress.getByName(address == null ? "127.0.0.1" : address), 9));
        }
        catch(Exception ex)
        {
            JOptionPane.showMessageDialog(this, ex.toString(), "UpsGuard", JOptionPane.ERROR_MESSAGE);
            return;
        }
        cancel();
    }
}
