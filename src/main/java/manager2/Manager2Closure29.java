/*
 * Runnable that calls connectionLost on the Manager2 passed to its constructor, when run.
 */
package manager2;

final class Manager2Closure29 implements Runnable
{

    public final void run()
    {
        outer.connectionLost();
    }

    private Manager2 outer;

    Manager2Closure29(Manager2 manager2)
    {
        outer = manager2;
    }
}
