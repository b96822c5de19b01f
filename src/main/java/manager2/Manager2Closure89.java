/*
 * Each run builds a Dialog_LANWakeUp owned by the static Manager2.mainFrame and hands it to
 * Manager2.showDialog.
 */
package manager2;

final class Manager2Closure89 implements Runnable
{
	private Manager2 manager;

	Manager2Closure89(Manager2 manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		Manager2.showDialog(new Dialog_LANWakeUp(Manager2.mainFrame));
	}
}
