/*
 * Runnable that calls showIds on its Manager2 with arguments 1965, 1965 and 1101.
 */
package manager2;

final class Manager2Closure27 implements Runnable
{

    public final void run()
    {
        outer.showIds(1965, 1965, 1101);
    }

    private Manager2 outer;

    Manager2Closure27(Manager2 manager2)
    {
        outer = manager2;
    }
}
