package manager2;

final class Manager2Closure16 implements Runnable
{

    public final void run()
    {
        Manager2.access$2100(outer);
    }

    private Manager2 outer;

    Manager2Closure16(Manager2 manager2)
    {
        outer = manager2;
    }
}
