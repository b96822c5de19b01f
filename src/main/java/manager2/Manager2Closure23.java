package manager2;

final class Manager2Closure23 implements Runnable
{

    public final void run()
    {
        Manager2.access$2800(outer);
    }

    private Manager2 outer;

    Manager2Closure23(Manager2 manager2)
    {
        outer = manager2;
    }
}
