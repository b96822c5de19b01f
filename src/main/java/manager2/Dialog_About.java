/*
 * Shows a fixed-size modal box with the product name in a larger font and the version text, closed
 * by its single OK button.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.AddressSource;

/**
 * The product name and version.
 */
public class Dialog_About extends DialogComm
{
    private static final long serialVersionUID = 1L;
    public static final String PRODUCT = "UpsGuard";
    public static final String VERSION = "1.0";
    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel1 = new JPanel(xYLayout1);
    JLabel jLabelName = new JLabel(PRODUCT);
    JLabel jLabelVersion = new JLabel();

    public Dialog_About(Frame parent)
    {
        super(parent);
        setTitle(AddressSource.getString("DialogAbout_Title"));
        jLabelVersion.setText(AddressSource.getString("DialogAbout_Version") + VERSION);
        jButtonOK.setText(AddressSource.getString("DialogOK"));
        // The constructor lays out its own panel instead of calling addPanel, so it registers the
        // listener itself; OK falls through to the inherited handler, which just closes the
        // dialog.
        jButtonOK.addActionListener(this);
        xYLayout1.setWidth(260);
        xYLayout1.setHeight(110);
        // Keeps the label's default font face and only resizes it to 18 points.
        jLabelName.setFont(jLabelName.getFont().deriveFont(18f));
        jPanel1.add(jLabelName, new XYConstraints(20, 10, 220, 28));
        jPanel1.add(jLabelVersion, new XYConstraints(20, 40, 220, 24));
        jPanel1.add(jButtonOK, new XYConstraints(92, 76, 75, 24));
        getContentPane().add(jPanel1);
        pack();
        setResizable(false);
    }
}
