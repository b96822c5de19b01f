package web;

/** SKELETON: the web helper replaces this. */
public final class WebServer
{
    public static void startJetty(int port)
    {
    }

    public static void stopJetty()
    {
    }
}
