/*
 * Scroll pane that paints an image behind its contents. A set of images is loaded as fields when
 * each instance is created. paintComponent draws only one of them, in the lower-left corner,
 * before normal painting.
 */
package manager2;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import unnamed.AddressSource;

/**
 * 帶圖示的捲軸視窗
 */
public class GraphicScrollPane
    extends JScrollPane {
    /**
     * Resources are looked up relative to the Manager2 class, so the paths resolve inside the
     * manager2 package.
     */
    final ImageIcon imageIcon = new ImageIcon(Manager2.class.getResource(
            "images/forza.gif"));
    Image image = imageIcon.getImage();
    final ImageIcon imageIcon2 = new ImageIcon(Manager2.class.getResource(
            "images/Logo-NITRAM-ok11204.gif"));
    Image image2 = imageIcon2.getImage();
    final ImageIcon imageIconPowerTrack = new ImageIcon(Manager2.class.
            getResource(
                    "images/PowerTrackBench.gif"));
    Image imagePowerTrack = imageIconPowerTrack.getImage();
    final ImageIcon imageIconBestIT = new ImageIcon(Manager2.class.
            getResource(
                    "images/iBall_Track_Bench.gif"));
    Image imageBestIT = imageIconBestIT.getImage();
    final ImageIcon imageIconEVERConquer = new ImageIcon(Manager2.class.
            getResource(
                    "images/EVER_Conquer.gif"));
    Image imageEVERConquer = imageIconEVERConquer.getImage();
    private final ImageIcon imageIconRiello = new ImageIcon(Manager2.class.
            getResource(
                    "images/Riello.gif"));
    private Image imageRiello = imageIconRiello.getImage();
    private final ImageIcon imageIconPowerWalker = new ImageIcon(Manager2.class.
            getResource(
                    "images/PowerWalker.gif"));
    private Image imagePowerWalker = imageIconPowerWalker.getImage();
    private final ImageIcon imageIconBelkin = new ImageIcon(Manager2.class.
            getResource(
                    "images/BelkinWordmark.gif"));
    private Image imageBelkin = imageIconBelkin.getImage();
    final ImageIcon imageIconBorri = new ImageIcon(Manager2.class.getResource(
            "images/bi/Borri-logo.gif"));
    Image imageBorri = imageIconBorri.getImage();
    private final ImageIcon imageIconAbb = AddressSource.loadIcon("images/abb.gif");
    private final ImageIcon imageIconTarox = AddressSource.loadIcon("images/tarox.jpg");
    private final ImageIcon imageIconSps = AddressSource.loadIcon("images/sps.gif");
    private final ImageIcon imageIconAEG = AddressSource.loadIcon("images/aeg.gif");

    /**
     * Making the pane non-opaque stops its background from being filled over the image. Drawing
     * before super.paintComponent puts the image beneath the contents, with its top 100 pixels
     * above the bottom edge: a 400-pixel-high pane draws it at x 15, y 300.
     */
    public void paintComponent(Graphics g) {
        this.setOpaque(false);
        g.drawImage(imagePowerWalker, 15, getHeight() - 100, this);

        super.paintComponent(g);
    }
}
