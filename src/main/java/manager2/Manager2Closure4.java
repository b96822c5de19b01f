/*
 * Runnable that calls firstLoad on the Manager2 passed to its constructor.
 */
package manager2;

final class Manager2Closure4 implements Runnable
{

    public final void run()
    {
        outer.firstLoad();
    }

    private Manager2 outer;

    Manager2Closure4(Manager2 manager2)
    {
        outer = manager2;
    }
}
