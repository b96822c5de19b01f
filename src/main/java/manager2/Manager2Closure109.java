/*
 * Runnable that calls loadEvent on the Manager2 passed to its constructor.
 */
package manager2;

final class Manager2Closure109 implements Runnable
{

    public final void run()
    {
        outer.loadEvent();
    }

    private Manager2 outer;

    Manager2Closure109(Manager2 manager2)
    {
        outer = manager2;
    }
}
