/*
 * Action that opens a Dialog_WebServerControl owned by Manager2.frame through the static
 * Manager2.showDialog helper.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.BaseAction;

final class Manager2Closure43 extends BaseAction
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        super.actionPerformed(actionevent);
        // Runs directly in the event handler, not deferred with invokeLater.
        Manager2.showDialog(new Dialog_WebServerControl(Manager2.frame));
    }

    private Manager2 outer;

    Manager2Closure43(Manager2 manager2)
    {
        super();
        outer = manager2;
    }
}
