/*
 * Presses a button on a separate thread, so a dialog it opens cannot block the caller, and polls
 * the open windows for a showing JDialog that holds a JOptionPane. The pane's message is returned
 * after the pane gets the answer and its window is disposed.
 */
package manager2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Clicks a button on another thread and answers the option pane it opens.
 */
public final class OptionPanes
{
    /** The message of the pane the click opened (answered with answer, or closed), or null if none opened. */
    public static String click(final AbstractButton button, Object answer) throws Exception
    {
        // The click runs on its own thread because a pane it opens may keep doClick from returning
        // until the pane is closed.
        Thread clicker = new Thread()
        {
            public void run()
            {
                button.doClick();
            }
        };
        clicker.start();
        // Polls up to 100 times, 50 ms apart, about 5 s in all.
        for(int i = 0; i < 100; i++)
        {
            for(Window window : Window.getWindows())
            {
                JOptionPane pane = window.isShowing() && window instanceof JDialog ? find((JDialog)window) : null;
                if(pane != null)
                {
                    // String.valueOf turns a null message into the text null rather than failing.
                    String message = String.valueOf(pane.getMessage());
                    // A null answer disposes the pane without setting any value.
                    if(answer != null)
                        pane.setValue(answer);
                    window.dispose();
                    // Lets the click finish, for up to 5 s, before returning.
                    clicker.join(5000);
                    return message;
                }
            }
            // A click that ended without showing a pane returns null at once instead of waiting
            // out the loop.
            if(!clicker.isAlive())
                return null;
            Thread.sleep(50);
        }
        return null;
    }

    private static JOptionPane find(Container container)
    {
        for(Component component : container.getComponents())
        {
            if(component instanceof JOptionPane)
                return (JOptionPane)component;
            if(component instanceof Container && find((Container)component) != null)
                return find((Container)component);
        }
        return null;
    }
}
