/*
 * Runnable that calls request(11) on its Manager2; Manager2Closure106 queues it.
 */
package manager2;

final class Manager2Closure22 implements Runnable
{

    public final void run()
    {
        outer.request(11);
    }

    private Manager2 outer;

    Manager2Closure22(Manager2 manager2)
    {
        outer = manager2;
    }
}
