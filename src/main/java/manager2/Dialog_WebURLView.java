/*
 * Opens a modeless 800 by 600 window titled with the URL and loads that page into a read-only
 * editor pane. If loading throws, the pane switches to plain text and shows the exception instead,
 * so the window still opens.
 */
package manager2;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * One of the monitor's web pages.
 */
public class Dialog_WebURLView extends JDialog
{
    private static final long serialVersionUID = 1L;
    JEditorPane jEditorPane = new JEditorPane();

    public Dialog_WebURLView(String url)
    {
        super(Manager2.frame, url);
        jEditorPane.setEditable(false);
        try
        {
            jEditorPane.setPage(url);
        }
        catch(Exception e)
        {
            jEditorPane.setContentType("text/plain");
            jEditorPane.setText(e.toString());
        }
        getContentPane().add(new JScrollPane(jEditorPane));
        setSize(800, 600);
    }
}
