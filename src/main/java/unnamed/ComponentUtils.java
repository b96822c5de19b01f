/*
 * Enables or disables a component, and does nothing when it is null.
 */
package unnamed;

import java.awt.Component;

public final class ComponentUtils
{
    public static void setEnabled(Component component, boolean enabled)
    {
        if(component != null)
            component.setEnabled(enabled);
    }
}
