/*
 * Runnable that calls showIds on its Manager2 with fixed arguments 1925, 1928 and -1.
 */
package manager2;

final class Manager2Closure26 implements Runnable
{

    public final void run()
    {
        outer.showIds(1925, 1928, -1);
    }

    private Manager2 outer;

    Manager2Closure26(Manager2 manager2)
    {
        outer = manager2;
    }
}
