/*
 * Action that switches the shared static Manager2.listMode to 0 and has the Manager2 apply it.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.BaseAction;

final class Manager2Closure64 extends BaseAction
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        super.actionPerformed(actionevent);
        // When the list mode is already 0, applyListMode is skipped, so choosing it again does no
        // work.
        if(Manager2.listMode != 0)
        {
            Manager2.listMode = 0;
            outer.applyListMode();
        }
    }

    private Manager2 outer;

    Manager2Closure64(Manager2 manager2)
    {
        super();
        outer = manager2;
    }
}
