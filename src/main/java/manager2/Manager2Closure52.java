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
        Dialog_AgentSetting dialog_agentsetting = new Dialog_AgentSetting(Manager2.frame);
        Dimension dimension = dialog_agentsetting.getPreferredSize();
        Dimension dimension1 = Manager2.frame.getSize();
        Point point = Manager2.frame.getLocation();
        // Center the dialog over the main window
        dialog_agentsetting.setLocation((dimension1.width - dimension.width) / 2 + point.x, (dimension1.height - dimension.height) / 2 + point.y);
        dialog_agentsetting.setModal(true);
        dialog_agentsetting.show();
    }

    private Manager2 outer;

    Manager2Closure52(Manager2 manager2)
    {
        super();
        outer = manager2;
    }
}
