package manager2;

final class Manager2Closure26 implements Runnable
{

    public final void run()
    {
        Manager2.access$3000(outer);
    }

    private Manager2 outer;

    Manager2Closure26(Manager2 manager2)
    {
        outer = manager2;
    }
}
