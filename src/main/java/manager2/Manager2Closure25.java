/*
 * Runnable that calls showIds on its Manager2 with fixed arguments 1601, 1611 and -1.
 */
package manager2;

final class Manager2Closure25 implements Runnable
{

    public final void run()
    {
        outer.showIds(1601, 1611, -1);
    }

    private Manager2 outer;

    Manager2Closure25(Manager2 manager2)
    {
        outer = manager2;
    }
}
