/*
 * ActionListener that queues a Manager2Closure18, so each action event leads to one tick on the
 * Swing event thread.
 */
package manager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class Manager2Closure41 implements ActionListener
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        // Unlike the BaseAction closures, no superclass handling runs before queueing.
        SwingUtilities.invokeLater(new Manager2Closure18(outer));
    }

    private Manager2 outer;

    Manager2Closure41(Manager2 manager2)
    {
        outer = manager2;
    }
}
