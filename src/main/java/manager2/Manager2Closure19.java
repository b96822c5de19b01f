/*
 * Runnable that calls setControl(false) on the Manager2 passed to its constructor.
 */
package manager2;

final class Manager2Closure19 implements Runnable
{

    public final void run()
    {
        outer.setControl(false);
    }

    private Manager2 outer;

    Manager2Closure19(Manager2 manager2)
    {
        outer = manager2;
    }
}
