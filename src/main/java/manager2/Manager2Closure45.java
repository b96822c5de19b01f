/*
 * Runnable that calls request(14) on its Manager2; Manager2Closure49 queues it.
 */
package manager2;

final class Manager2Closure45 implements Runnable
{

    public final void run()
    {
        outer.request(14);
    }

    private Manager2 outer;

    Manager2Closure45(Manager2 manager2)
    {
        outer = manager2;
    }
}
