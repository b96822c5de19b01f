/*
 * Runnable that calls loadOutlets on the Manager2 passed to its constructor.
 */
package manager2;

final class Manager2Closure111 implements Runnable
{

    public final void run()
    {
        outer.loadOutlets();
    }

    private Manager2 outer;

    Manager2Closure111(Manager2 manager2)
    {
        outer = manager2;
    }
}
