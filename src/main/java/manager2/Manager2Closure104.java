/*
 * Action that, after BaseAction's handling, queues Manager2Closure20, which calls request(16) on
 * the same Manager2.
 */
package manager2;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import unnamed.BaseAction;

final class Manager2Closure104 extends BaseAction
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        super.actionPerformed(actionevent);
        // The request runs later on the event dispatch thread, not inside this handler.
        SwingUtilities.invokeLater(new Manager2Closure20(outer));
    }

    private Manager2 outer;

    Manager2Closure104(Manager2 manager2)
    {
        super();
        outer = manager2;
    }
}
