package manager2.gui.common;

import java.awt.Dimension;

import javax.swing.JScrollBar;

/**
 * A small vertical scroll bar beside a number field, used as its up/down spinner.
 */
public class TextScrollBar extends JScrollBar
{
    private static final long serialVersionUID = 1L;

    public TextScrollBar()
    {
        super(VERTICAL);
        // Preferred size is 12 pixels wide and 24 high, for layouts that use preferred sizes.
        setPreferredSize(new Dimension(12, 24));
    }
}
