/*
 * Handles an action by running BaseAction's handling, then building a Dialog_About owned by the
 * static Manager2.mainFrame and passing it to Manager2.showDialog.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.BaseAction;

final class Manager2Closure87 extends BaseAction
{
	private Manager2 manager;

	Manager2Closure87(Manager2 manager)
	{
		this.manager = manager;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		Manager2.showDialog(new Dialog_About(Manager2.mainFrame));
	}
}
