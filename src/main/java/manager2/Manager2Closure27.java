package manager2;

final class Manager2Closure27 implements Runnable
{

    public final void run()
    {
        Manager2.access$3100(outer);
    }

    private Manager2 outer;

    Manager2Closure27(Manager2 manager2)
    {
        outer = manager2;
    }
}
