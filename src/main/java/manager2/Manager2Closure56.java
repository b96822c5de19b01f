/*
 * Runnable that calls request(15) on its Manager2; Manager2Closure50 queues it.
 */
package manager2;

final class Manager2Closure56 implements Runnable
{

    public final void run()
    {
        outer.request(15);
    }

    private Manager2 outer;

    Manager2Closure56(Manager2 manager2)
    {
        outer = manager2;
    }
}
