/*
 * Runnable that calls request(5) on the Manager2 passed to its constructor.
 */
package manager2;

final class Manager2Closure30 implements Runnable
{

    public final void run()
    {
        outer.request(5);
    }

    private Manager2 outer;

    Manager2Closure30(Manager2 manager2)
    {
        outer = manager2;
    }
}
