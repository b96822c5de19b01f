/*
 * Runnable that calls showIds on its Manager2 with fixed arguments 1501, 1512 and -1.
 */
package manager2;

final class Manager2Closure23 implements Runnable
{

    public final void run()
    {
        outer.showIds(1501, 1512, -1);
    }

    private Manager2 outer;

    Manager2Closure23(Manager2 manager2)
    {
        outer = manager2;
    }
}
