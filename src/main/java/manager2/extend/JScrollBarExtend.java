package manager2.extend;

import manager2.gui.common.TextScrollBar;

/**
 * The spinner scroll bar of Dialog_TestNow.
 */
public class JScrollBarExtend extends TextScrollBar
{
    /**
     * Inherits the 12 by 24 vertical bar from TextScrollBar unchanged.
     */
    private static final long serialVersionUID = 1L;
}
