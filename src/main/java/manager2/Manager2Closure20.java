/*
 * Runnable that calls request(16) on its Manager2; Manager2Closure104 queues it.
 */
package manager2;

final class Manager2Closure20 implements Runnable
{

    public final void run()
    {
        outer.request(16);
    }

    private Manager2 outer;

    Manager2Closure20(Manager2 manager2)
    {
        outer = manager2;
    }
}
