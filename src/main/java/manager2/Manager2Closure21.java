package manager2;

final class Manager2Closure21 implements Runnable
{

    public final void run()
    {
        Manager2.access$2600(outer);
    }

    private Manager2 outer;

    Manager2Closure21(Manager2 manager2)
    {
        outer = manager2;
    }
}
