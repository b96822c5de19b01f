/*
 * Each run calls shutdownNow on the Manager2 given to the constructor.
 */
package manager2;

final class Manager2Closure78 implements Runnable
{
	private Manager2 manager;

	Manager2Closure78(Manager2 manager)
	{
		this.manager = manager;
	}

	@Override
	public final void run()
	{
		this.manager.shutdownNow();
	}
}
