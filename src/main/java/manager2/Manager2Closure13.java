/*
 * Runnable that calls login on its Manager2; Manager2Closure39 queues it.
 */
package manager2;

final class Manager2Closure13 implements Runnable
{

    public final void run()
    {
        outer.login();
    }

    private Manager2 outer;

    Manager2Closure13(Manager2 manager2)
    {
        outer = manager2;
    }
}
