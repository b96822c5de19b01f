/*
 * Handles an action by running BaseAction's handling, then setting the shared static
 * Manager2.viewMode to 0 and calling applyViewMode. Both steps are skipped when 0 is already set.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.BaseAction;

final class Manager2Closure69 extends BaseAction
{
	private Manager2 manager;

	Manager2Closure69(Manager2 manager)
	{
		this.manager = manager;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		if (Manager2.viewMode != 0)
		{
			Manager2.viewMode = 0;
			manager.applyViewMode();
		}
	}
}
