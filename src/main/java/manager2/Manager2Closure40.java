/*
 * Action that switches the Manager2 language to the number carried in the event's action command.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.BaseAction;

final class Manager2Closure40 extends BaseAction
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        super.actionPerformed(actionevent);
        // The command must be a decimal integer, e.g. "2" gives setLanguage(2); other text throws
        // NumberFormatException.
        outer.setLanguage(Integer.parseInt(actionevent.getActionCommand()));
    }

    private Manager2 outer;

    Manager2Closure40(Manager2 manager2)
    {
        super();
        outer = manager2;
    }
}
