/*
 * Runnable that calls connect on the Manager2 passed to its constructor.
 */
package manager2;

final class Manager2Closure3 implements Runnable
{

    public final void run()
    {
        outer.connect();
    }

    private Manager2 outer;

    Manager2Closure3(Manager2 manager2)
    {
        outer = manager2;
    }
}
