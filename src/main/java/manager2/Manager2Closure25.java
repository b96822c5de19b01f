package manager2;

final class Manager2Closure25 implements Runnable
{

    public final void run()
    {
        Manager2.access$2900(outer);
    }

    private Manager2 outer;

    Manager2Closure25(Manager2 manager2)
    {
        outer = manager2;
    }
}
