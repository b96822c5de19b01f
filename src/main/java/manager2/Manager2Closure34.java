/*
 * Runnable that calls checkConnection on its Manager2; Manager2Closure48 queues it from an action.
 */
package manager2;

final class Manager2Closure34 implements Runnable
{

    public final void run()
    {
        outer.checkConnection();
    }

    private Manager2 outer;

    Manager2Closure34(Manager2 manager2)
    {
        outer = manager2;
    }
}
