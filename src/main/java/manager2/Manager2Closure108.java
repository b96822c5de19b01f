/*
 * Runnable that calls loadValues on the Manager2 passed to its constructor.
 */
package manager2;

final class Manager2Closure108 implements Runnable
{

    public final void run()
    {
        outer.loadValues();
    }

    private Manager2 outer;

    Manager2Closure108(Manager2 manager2)
    {
        outer = manager2;
    }
}
