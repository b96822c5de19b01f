/*
 * A Runnable that, when run, shows a new Dialog_TestNow over Manager2.mainFrame through
 * Manager2.showDialog.
 */
package manager2;

final class Manager2Closure1 implements Runnable
{
	private Manager2 manager;

	Manager2Closure1(Manager2 manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		Manager2.showDialog(new Dialog_TestNow(Manager2.mainFrame));
	}
}
