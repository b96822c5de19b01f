/*
 * Runnable whose run calls the static Manager2.cancelTest; Manager2Closure38 queues it from an
 * action.
 */
package manager2;

final class Manager2Closure100 implements Runnable
{

    public final void run()
    {
        Manager2.cancelTest();
    }

    private Manager2 outer;

    Manager2Closure100(Manager2 manager2)
    {
        outer = manager2;
    }
}
