/*
 * Wraps Panel_AgentSetting in the standard OK/Cancel layout; OK closes the dialog only when the
 * panel's apply_ok reports success, and otherwise the dialog stays open.
 */
package manager2;

import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 * Agent password: Panel_AgentSetting with OK/Cancel.
 */
public class Dialog_AgentSetting extends DialogComm
{
    private static final long serialVersionUID = 1L;
    Panel_AgentSetting panel = new Panel_AgentSetting(this);

    public Dialog_AgentSetting(Frame parent)
    {
        super(parent);
        addPanel(panel, "DialogAgentSet_Title");
    }

    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        if(panel.apply_ok())
            cancel();
    }
}
