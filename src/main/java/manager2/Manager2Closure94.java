/*
 * Handles an action by running BaseAction's handling, then calling the static
 * Manager2.saveMonitorSettings. The constructor keeps no reference to its argument.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.BaseAction;

final class Manager2Closure94 extends BaseAction
{
	Manager2Closure94(Manager2 manager)
	{
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.saveMonitorSettings();
	}
}
