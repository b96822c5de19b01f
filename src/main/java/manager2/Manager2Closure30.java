package manager2;

final class Manager2Closure30 implements Runnable
{

    public final void run()
    {
        Manager2.access$3400(outer);
    }

    private Manager2 outer;

    Manager2Closure30(Manager2 manager2)
    {
        outer = manager2;
    }
}
