package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Base of the manager's menu and button actions; subclasses call super first.
 */
public abstract class BaseAction implements ActionListener
{
    /**
     * Empty. Subclasses call it first, so a step added here runs before every action.
     */
    public void actionPerformed(ActionEvent e)
    {
    }
}
