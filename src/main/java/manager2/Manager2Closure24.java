/*
 * Runnable that calls request(6) on its Manager2; Manager2Closure47 queues it.
 */
package manager2;

final class Manager2Closure24 implements Runnable
{

    public final void run()
    {
        outer.request(6);
    }

    private Manager2 outer;

    Manager2Closure24(Manager2 manager2)
    {
        outer = manager2;
    }
}
