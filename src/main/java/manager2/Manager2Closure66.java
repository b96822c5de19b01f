/*
 * Handles an action by first running BaseAction's own handling, then setting the shared static
 * Manager2.layoutMode to 2 and calling applyLayoutMode. Nothing happens when 2 is already set.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.BaseAction;

final class Manager2Closure66 extends BaseAction
{
	private Manager2 manager;

	Manager2Closure66(Manager2 manager)
	{
		this.manager = manager;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		if (Manager2.layoutMode != 2)
		{
			Manager2.layoutMode = 2;
			manager.applyLayoutMode();
		}
	}
}
