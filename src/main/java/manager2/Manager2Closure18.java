/*
 * Runnable that calls tick on its Manager2; Manager2Closure41 queues it.
 */
package manager2;

final class Manager2Closure18 implements Runnable
{

    public final void run()
    {
        outer.tick();
    }

    private Manager2 outer;

    Manager2Closure18(Manager2 manager2)
    {
        outer = manager2;
    }
}
