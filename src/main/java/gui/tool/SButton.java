package gui.tool;

import javax.swing.JButton;

/**
 * The manager's plain push button.
 */
public class SButton extends JButton
{
    /**
     * Fixed serial version, so serialized buttons stay compatible when unrelated code changes.
     */
    private static final long serialVersionUID = 1L;
}
