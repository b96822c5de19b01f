/*
 * A Runnable that, when run, shows a new Dialog_EMail over Manager2.mainFrame through
 * Manager2.showDialog.
 */
package manager2;

final class Manager2Closure2 implements Runnable
{
	private Manager2 manager;

	Manager2Closure2(Manager2 manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		Manager2.showDialog(new Dialog_EMail(Manager2.mainFrame));
	}
}
