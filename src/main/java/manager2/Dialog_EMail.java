/*
 * Wraps Panel_EMail in the standard OK/Cancel layout; OK hands the entries to the panel's apply_ok
 * and then closes the dialog.
 */
package manager2;

import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 * E-mail settings: Panel_EMail with OK/Cancel.
 */
public class Dialog_EMail extends DialogComm
{
    private static final long serialVersionUID = 1L;
    Panel_EMail panel = new Panel_EMail(this);

    public Dialog_EMail(Frame parent)
    {
        super(parent);
        addPanel(panel, "DialogEMail_Title");
    }

    public void jButtonOK_actionPerformed(ActionEvent e)
    {
        panel.apply_ok();
        cancel();
    }
}
