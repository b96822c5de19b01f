/*
 * Focus listener that passes each focus-gained event on to the static
 * Manager2.onSecondaryFocusGained, without using the event itself.
 */
package manager2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class Manager2Closure103 extends FocusAdapter
{

    public final void focusGained(FocusEvent focusevent)
    {
        Manager2.onSecondaryFocusGained();
    }

    private Manager2 outer;

    Manager2Closure103(Manager2 manager2)
    {
        super();
        outer = manager2;
    }
}
