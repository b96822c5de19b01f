/*
 * Runnable that calls exit on the Manager2 passed to its constructor.
 */
package manager2;

final class Manager2Closure5 implements Runnable
{

    public final void run()
    {
        outer.exit();
    }

    private Manager2 outer;

    Manager2Closure5(Manager2 manager2)
    {
        outer = manager2;
    }
}
