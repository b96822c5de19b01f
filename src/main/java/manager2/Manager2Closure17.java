/*
 * Runnable that calls setupWizard on its Manager2; Manager2Closure42 queues it.
 */
package manager2;

final class Manager2Closure17 implements Runnable
{

    public final void run()
    {
        outer.setupWizard();
    }

    private Manager2 outer;

    Manager2Closure17(Manager2 manager2)
    {
        outer = manager2;
    }
}
