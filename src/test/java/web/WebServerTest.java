/*
 * Drives the web server over real HTTP on loopback. start seeds ParameterStore for
 * Monitor1.productType and then starts Jetty on a free port. Each test fetches pages or posts
 * forms through fetch and checks the returned HTML or JSON, or the parameters a posted form
 * changed. The store is static and shared by all tests, so values one test writes stay visible to
 * the others.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import monitor1.Monitor1;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import unnamed.ParameterStore;
import unnamed.TestMonitor;

public class WebServerTest
{
    /**
     * Chosen once in start and read by every fetch to build the request URL.
     */
    private static int port;

    /**
     * Every write goes through here with the same trailing -1L and 0, so tests only choose id,
     * value and text.
     */
    private static void set(int id, int value, String text)
    {
        ParameterStore.set(Monitor1.productType, id, value, text, -1L, 0);
    }

    private static int get(int id)
    {
        // Reads back with the same -1 and 0 arguments, keeping reads aligned with the writes made
        // by set.
        return ParameterStore.getInt(Monitor1.productType, id, -1, 0);
    }

    /**
     * Seeding runs before Jetty starts so the first request already finds the model 9SX1000,
     * firmware 01.02 and password secret that later assertions look for.
     */
    @BeforeClass
    public static void start() throws Exception
    {
        set(2212, 0, "9SX1000");
        set(2210, 0, "01.02");
        set(743, 3, "");
        set(803, 25, "");
        set(1304, 0, "secret");
        set(2204, 26, "26");
        // The port must be known before startJetty because fetch builds its URLs from it.
        port = TestMonitor.freePort();
        WebServer.startJetty(port);
    }

    @AfterClass
    public static void stop()
    {
        WebServer.stopJetty();
    }

    private static String fetch(String path, String form) throws Exception
    {
        // A non-null form turns the request into a POST, because setDoOutput makes
        // HttpURLConnection send the body.
        HttpURLConnection connection = (HttpURLConnection)new URL("http://127.0.0.1:" + port + path).openConnection();
        if(form != null)
        {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        // The \A delimiter makes the whole body one token; an empty body yields "" instead of
        // throwing.
        Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    @Test
    public void testList() throws Exception
    {
        String page = fetch("/", null);
        assertTrue(page, page.contains("9SX1000") && page.contains("Line"));
        String json = fetch("/listJson", null);
        assertTrue(json, json.startsWith("[{") && json.contains("\"model\":\"9SX1000\"") && json.contains("\"state\":\"Line\""));
    }

    @Test
    public void testShow() throws Exception
    {
        String page = fetch("/0", null);
        assertTrue(page, page.contains("01.02") && page.contains("Temperature"));
        String json = fetch("/0/json", null);
        assertTrue(json, json.contains("\"firmware\":\"01.02\"") && json.contains("\"temperature\":25"));
    }

    @Test
    public void testLoginAndControl() throws Exception
    {
        // A fresh CookieManager keeps the login session cookie for the later control requests and
        // drops any session left by an earlier test.
        CookieHandler.setDefault(new CookieManager());
        set(604, 0, "");
        // Before login, both GET and POST show only the password form, and 604 stays 0.
        assertTrue(fetch("/0/control", null).contains("name=\"password\""));
        assertTrue(fetch("/0/control", "action=8").contains("name=\"password\""));
        assertEquals(0, get(604));
        String page = fetch("/0/login", "password=wrong");
        assertTrue(page, page.contains("The password is wrong.") && !page.contains("name=\"action\""));
        assertTrue(fetch("/0/login", "password=secret").contains("name=\"action\""));
        assertTrue(fetch("/0/control", null).contains("name=\"action\""));

        // A time of 100 with action 10, or action 3, leaves 604 at 0; only action 10 with time 5
        // sets it to 1 and stores "5,1A" under TEST_COMMAND.
        fetch("/0/control", "action=10&time=100");
        fetch("/0/control", "action=3&time=5");
        assertEquals(0, get(604));
        fetch("/0/control", "action=10&time=5");
        assertEquals(1, get(604));
        assertEquals(10, get(ParameterStore.TEST_COMMAND));
        assertEquals("5,1A", ParameterStore.getString(Monitor1.productType, ParameterStore.TEST_COMMAND, -1, 0));
        // Action 9 leaves ",1A" and sets 607 to 2.
        fetch("/0/control", "action=9");
        assertEquals(",1A", ParameterStore.getString(Monitor1.productType, ParameterStore.TEST_COMMAND, -1, 0));
        assertEquals(2, get(607));
    }

    @Test
    public void testError() throws Exception
    {
        assertTrue(fetch("/0/error", null).contains("href=\"/0\""));
    }

    @Test
    public void testLanguage() throws Exception
    {
        CookieHandler.setDefault(new CookieManager());
        String page = fetch("/language", null);
        assertTrue(page, page.contains("English") && page.contains("Japanese (Japan)"));
        // A successful language post answers with a refresh to "/" and stores 2 in 1101.
        assertTrue(fetch("/language", "language=2").contains("url=/\""));
        assertEquals(2, get(1101));
        // Reading 116 twice expects 1 and then -1, so the test relies on the first read changing
        // that value.
        assertEquals(1, get(116));
        assertEquals(-1, get(116));
        set(1101, 0, "");
    }
}
