/*
 * Runs at most one embedded Jetty server, which hosts Spring's DispatcherServlet configured from
 * WebConfig. Both methods are synchronized on the class and share the static server field, which
 * is null whenever no server is held. A start while one is held does nothing. A failed start goes
 * through stopJetty, which clears the field so a later start can try again.
 */
package web;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

import unnamed.AppLogger;

/**
 * The monitor's web pages: Spring's DispatcherServlet in an embedded Jetty, started by action 16.
 */
public final class WebServer
{
    private static Server server;

    public static synchronized void startJetty(int port)
    {
        if(server != null)
            return;
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.register(WebConfig.class);
        ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
        // Mapping "/" sends every request path to the dispatcher, which routes it to the scanned
        // controllers.
        handler.addServlet(new ServletHolder(new DispatcherServlet(context)), "/");
        server = new Server(port);
        server.setHandler(handler);
        try
        {
            server.start();
            AppLogger.log("Web server started on port " + port);
        }
        catch(Exception e)
        {
            AppLogger.error("Web server on port " + port + ": " + e);
            // Stopping after a failed start also resets server to null, so the next startJetty
            // call is not refused.
            stopJetty();
        }
    }

    public static synchronized void stopJetty()
    {
        if(server == null)
            return;
        try
        {
            server.stop();
            AppLogger.log("Web server stopped");
        }
        catch(Exception e)
        {
            AppLogger.error("Web server stop: " + e);
        }
        // Cleared even when stop threw, so the class never keeps a server it has tried to stop.
        server = null;
    }
}
