/*
 * Action that builds a Dialog_AgentSetting owned by Manager2.frame, places it over the frame and
 * shows it modally.
 */
package manager2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;

import unnamed.BaseAction;

final class Manager2Closure52 extends BaseAction
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        super.actionPerformed(actionevent);
        Dialog_AgentSetting dialog = new Dialog_AgentSetting(Manager2.frame);
        // Placement uses the dialog's preferred size: for a 400-wide dialog over an 800-wide frame
        // at x=100, x = (800-400)/2 + 100 = 300; a dialog larger than the frame lands left of or
        // above it.
        Dimension dialogSize = dialog.getPreferredSize();
        Dimension frameSize = Manager2.frame.getSize();
        Point frameLocation = Manager2.frame.getLocation();
        // Center the dialog over the main window
        dialog.setLocation((frameSize.width - dialogSize.width) / 2 + frameLocation.x, (frameSize.height - dialogSize.height) / 2 + frameLocation.y);
        // Modality is set before show, so show blocks this handler until the dialog closes.
        dialog.setModal(true);
        dialog.show();
    }

    private Manager2 outer;

    Manager2Closure52(Manager2 manager2)
    {
        super();
        outer = manager2;
    }
}
