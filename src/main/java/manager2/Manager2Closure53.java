package manager2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus listener bound to a Manager2 whose focusGained handler takes no action on focus events.
 */
final class Manager2Closure53 extends FocusAdapter
{

    public final void focusGained(FocusEvent focusevent)
    {
    }

    private Manager2 outer;

    Manager2Closure53(Manager2 manager2)
    {
        super();
        outer = manager2;
    }
}
