/*
 * Runnable that calls showWizard on the Manager2 passed to its constructor.
 */
package manager2;

final class Manager2Closure16 implements Runnable
{

    public final void run()
    {
        outer.showWizard();
    }

    private Manager2 outer;

    Manager2Closure16(Manager2 manager2)
    {
        outer = manager2;
    }
}
