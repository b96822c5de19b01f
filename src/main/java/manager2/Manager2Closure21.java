/*
 * Runnable that calls request(17) on its Manager2; Manager2Closure105 queues it.
 */
package manager2;

final class Manager2Closure21 implements Runnable
{

    public final void run()
    {
        outer.request(17);
    }

    private Manager2 outer;

    Manager2Closure21(Manager2 manager2)
    {
        outer = manager2;
    }
}
