/*
 * Reacts only to focus being gained, forwarding each such event to the static
 * Manager2.handleFocusGained. Focus loss keeps FocusAdapter's empty default.
 */
package manager2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class Manager2Closure88 extends FocusAdapter
{
	private Manager2 manager;

	Manager2Closure88(Manager2 manager)
	{
		this.manager = manager;
	}

	@Override
	public final void focusGained(FocusEvent e)
	{
		Manager2.handleFocusGained();
	}
}
