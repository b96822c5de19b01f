/*
 * Action that sets the shared static Manager2.displayOption to 1 and has the Manager2 apply it.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.BaseAction;

final class Manager2Closure55 extends BaseAction
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        super.actionPerformed(actionevent);
        // Assigned before applyDisplayOption so it sees the new value; an unchanged option is
        // still reapplied.
        Manager2.displayOption = 1;
        outer.applyDisplayOption();
    }

    private Manager2 outer;

    Manager2Closure55(Manager2 manager2)
    {
        super();
        outer = manager2;
    }
}
