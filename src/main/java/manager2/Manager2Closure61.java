/*
 * Focus listener that passes each focus-gained event on to the static
 * Manager2.onPrimaryFocusGained, without using the event itself.
 */
package manager2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class Manager2Closure61 extends FocusAdapter
{

    public final void focusGained(FocusEvent focusevent)
    {
        Manager2.onPrimaryFocusGained();
    }

    private Manager2 outer;

    Manager2Closure61(Manager2 manager2)
    {
        super();
        outer = manager2;
    }
}
