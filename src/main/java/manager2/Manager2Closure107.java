/*
 * Runnable that calls loadList on the Manager2 passed to its constructor.
 */
package manager2;

final class Manager2Closure107 implements Runnable
{

    public final void run()
    {
        outer.loadList();
    }

    private Manager2 outer;

    Manager2Closure107(Manager2 manager2)
    {
        outer = manager2;
    }
}
