/*
 * Starts and stops an RMI registry that serves a SimpleRMIImplEx under one fixed bind name.
 * startRmiServer reads the port from portConfig.rmi in the base directory, falling back to 2099,
 * then tries ports upward until a registry is created. If the port that worked differs from the
 * configured one, it reports this, stores the new port in the file and ends the process so the
 * next start uses it. The registry is kept in a static field that stopRmiServer later uses to
 * unbind and unexport.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.swing.JOptionPane;

import wprmi.SimpleRMIImpl;
import wprmi.SimpleRMIImplEx;
import wprmi.rmi.SslRmiClientSocketFactory;

public final
class RmiServer
{
    public static SimpleRMIImpl service;

    private static Registry registry = null;
    
    
    /**
     * Read once, when the class is initialised.
     */
    private static int mode = SystemEnv.getMode();


    public static
    void stopRmiServer()
    {
        System.out.println("Stop RMI server");

        // Does nothing if startRmiServer never created a registry. A failed unbind also skips the
        // unexport, since both share one try.
        if(registry != null)
        {
            try
            {
                registry.unbind(getBindUrl());

                UnicastRemoteObject.unexportObject(registry, true);

            }
            catch(NoSuchObjectException exception)
            {
                exception.printStackTrace();
            }
            catch(RemoteException exception)
            {
                exception.printStackTrace();
            }
            catch(NotBoundException exception)
            {
                exception.printStackTrace();
            }
        }
    }


    public static
    void startRmiServer()
    {
        // Set before the registry is created so that stubs handed to clients carry this host
        // address.
        System.setProperty("java.rmi.server.hostname", SystemEnv.getHostAddress());

        String port = "2099";
        
        String filePath = SystemEnv.getBaseDir();
        filePath += "portConfig.rmi";
              
        int portInt = 2099;


        FileInputStream fis = null;
        InputStreamReader isr = null;
        LineNumberReader lnr = null;
        String line = null;
        int first = 0;
        int second = 0;


        try
        {                   
            
            fis = new FileInputStream(filePath);
            isr = new InputStreamReader(fis);
            lnr = new LineNumberReader(isr);
            try
            {
                // Expected line format: port=<number>.
                line = lnr.readLine();
                // For "port=2100." first becomes 4 and second 9; after first++ the substring from
                // 5 to 9 is "2100". A missing line, '=' or '.' leaves the defaults.
                first =  line == null ? -1 : line.indexOf("=");
                second = line == null ? -1 : line.indexOf(".");
                if(first != -1 && second != -1)
                {
                    first++;
                    try
                    {
                        // If '.' comes before '=' the substring throws and port keeps "2099".
                        port = line.substring(first,second);
                    }
                    catch(Exception e)
                    {
                    }
                    try
                    {
                        // If parsing fails, port keeps the unparsed text while portInt stays 2099,
                        // so the check after the loop finds them different.
                        portInt = Integer.parseInt(port);
                    }
                    catch(NumberFormatException e)
                    {
                        
                    }
                }
            }
            catch (IOException e)
            {

            }
            finally
            {
                lnr.close();
                isr.close();
                fis.close();
            }     
            
        }
        catch (FileNotFoundException e)
        {
        }
        catch (IOException e)
        {

        }
        
        // Each failed createRegistry moves on to the next port; there is no upper limit, so the
        // loop ends only once a registry is created.
        while(true)
        {          

            try
            {
                System.out.println("-----RMI registry port="+portInt);
                registry = LocateRegistry.createRegistry(portInt, new SslRmiClientSocketFactory(), new RegistryServerSocketFactory());
            }
            catch(Exception e)
            {
                portInt++;
                System.out.println("Rmi server registry error, e="+e.toString());
                continue;
            }

            // Compares the configured text with the port that worked; for example, configured 2099
            // is busy and 2100 succeeds, so this branch runs.
            if(!port.equals(Integer.toString(portInt)))
            {
                String noticeString = "Port ";
                noticeString += port;
                noticeString += " already in use, please restart the ";
                noticeString += "UpsGuard-Manager";
                noticeString += " after a moment!";
                if(mode != 29)
                {
                    JOptionPane.showMessageDialog(null,  noticeString,
                            "UpsGuard-Manager",  JOptionPane.ERROR_MESSAGE);

                }
                
                // Writes the working port in the same "port=N." form the reader above expects,
                // then exits.
                port = Integer.toString(portInt);
                noticeString = "port="+port;
                noticeString += ".";
                try
                {
                    FileOutputStream fos = new FileOutputStream(filePath,false);  
                    PrintWriter pw = new PrintWriter(fos);
                    pw.println(noticeString);
                    pw.flush();
                    pw.close();
                    fos.close();

                }
                catch(Exception e)
                {
                }

                System.exit(0);                
            }
            break;
        }

        try
        {
            service  = new SimpleRMIImplEx(null);
            System.out.println("---RMI server Url port="+port);

            registry.bind(getBindUrl(), service);

        }
        catch(Exception e)
        {
            // Bind failures are only logged; the registry stays up without the service.
            ErrorLog.write("UPSPILOT.ERR", "UPSPILOT.TMP", 10000,
                "Exception occurred: " + e);
        }
    }
    

    /**
     * Both bind and unbind use this name, so the two must match.
     */
    public static
    String getBindUrl()
    {
        return "//127.0.0.1/SimpleRMIImpl";
    }
}
