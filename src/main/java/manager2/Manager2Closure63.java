/*
 * Action that switches the shared ViewMode.current to 1 and has the Manager2 apply the new view
 * mode.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.BaseAction;
import unnamed.ViewMode;

final class Manager2Closure63 extends BaseAction
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        super.actionPerformed(actionevent);
        // When the mode is already 1 nothing is reassigned or reapplied, so choosing it again does
        // no work.
        if(ViewMode.current != 1)
        {
            ViewMode.current = 1;
            outer.applyViewMode();
        }
    }

    private Manager2 outer;

    Manager2Closure63(Manager2 manager2)
    {
        super();
        outer = manager2;
    }
}
