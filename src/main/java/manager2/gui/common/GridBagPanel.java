package manager2.gui.common;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel that places the components added with addObject left to right in one row.
 */
public class GridBagPanel extends JPanel
{
    private static final long serialVersionUID = 1L;
    /**
     * One shared constraints object with RELATIVE grid positions, so each component goes right of
     * the last.
     */
    private final GridBagConstraints constraints = new GridBagConstraints();

    public GridBagPanel()
    {
        super(new GridBagLayout());
        // A 2-pixel gap on every side of each component.
        constraints.insets = new Insets(2, 2, 2, 2);
    }

    public void addObject(Component component)
    {
        // The layout copies the constraints when a component is added.
        add(component, constraints);
    }
}
