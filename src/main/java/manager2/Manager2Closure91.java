/*
 * Handles an action by running BaseAction's handling, then queuing a new Manager2Closure25 for the
 * same Manager2 with SwingUtilities.invokeLater. That work then runs later on the event dispatch
 * thread.
 */
package manager2;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import unnamed.BaseAction;

final class Manager2Closure91 extends BaseAction
{
	private Manager2 manager;

	Manager2Closure91(Manager2 manager)
	{
		this.manager = manager;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
		SwingUtilities.invokeLater(new Manager2Closure25(manager));
	}
}
