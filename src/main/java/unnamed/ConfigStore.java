/*
 * Keeps string key-value settings in a sorted in-memory map and reads and writes them as
 * GBK-encoded "key=value" text lines at the path a subclass returns from getFilePath. load merges
 * the file's entries into the map, the getters and setProperty work only on the map, and save
 * rewrites the whole file from the map in ascending key order. Changes stay in memory until save
 * is called.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract
class ConfigStore
{
    /**
     * Subclasses choose the file; load and save each call this every time they run, so the path
     * may change between calls.
     */
    public abstract String getFilePath();

    protected String filePath;

    /**
     * TreeMap keeps the keys sorted, which fixes the line order that save writes.
     */
    private Map<String, String> properties = new TreeMap<String, String>();
    
    private PrintWriter writer;


    public final String getProperty(String name)
    {
        return properties.get(name);
    }


    /**
     * A missing or empty value gives false; otherwise parseBoolean gives true only for "true" in
     * any letter case, so "yes" or "1" also give false.
     */
    public final boolean getBooleanProperty(String name)
    {
        String str = null;

        boolean val = false;

        if( ( (str = properties.get(name) ) == null) ||
            ("".equals(str)) )
        {
            val = false;
        }
        else
        {
            str     = str.toLowerCase();
            val     = Boolean.parseBoolean(str);
        }

        return val;
    }
    
    
    public final void setProperty(String name, String value)
    {
        properties.put(name, value);
    }


    /**
     * Entries already in the map are kept and are overwritten only by keys found in the file; a
     * later duplicate line wins over an earlier one. Open and read errors are rethrown after the
     * streams are closed.
     */
    public final void load() throws Exception
    {
        FileInputStream reader              = null;
        BufferedReader bufferedReader       = null;

        try
        {
            reader = new FileInputStream(getFilePath());

            String enc                      = "gbk";

            bufferedReader                  = new BufferedReader 
					                          (
						                          new InputStreamReader
						                          (
							                          reader, enc
						                          )
					                          );

            String line                     = null;
            
            line                            = bufferedReader.readLine();
            
            int cursorPos                   = 0;

            while(line != null)
            {
                // Only lines whose '=' is past the first character count, so lines without '=' or
                // starting with it are skipped. The split is at the first '=', so " a = b=c "
                // gives name "a" and value "b=c".
                if( (cursorPos = line.indexOf("=") ) > 0)
                {
                    String name             = "";
                    String value            = ""; 
                    name                    = line.substring(0, cursorPos).trim();

                    value                   = line.substring(cursorPos + 1, line.length() ).trim();

                    properties.put( name, value );
                }
                
                line = bufferedReader.readLine();
            } 
        }
        catch(Exception exception)
        {
            throw exception;
        }
        finally
        {
            if(bufferedReader != null)
            {
                bufferedReader.close();

                bufferedReader          = null;

            }

            if(reader != null)
            {
                reader.close();

                reader                  = null;

            }
        }
    }
      

    /**
     * The file is truncated and rewritten with one line per entry. Values are written unescaped,
     * and because load trims, leading or trailing spaces in a value are lost on reload.
     */
    public final void save() throws Exception
    {
        FileOutputStream out = null;
        OutputStreamWriter outW = null;

        writer = null;
        
        try
        {
            out = new FileOutputStream(getFilePath(),false);
            outW = new OutputStreamWriter(new BufferedOutputStream(out),"gbk");
            writer = new PrintWriter(outW);
            Iterator<String> ir = null;
            Set<String> set = properties.keySet();
            if(set != null)
            {
                for(ir = set.iterator(); ir.hasNext();)
                {
                    String key = ir.next();
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(key);
                    stringBuffer.append("=");
                    stringBuffer.append(properties.get(key));
                    writer.println(stringBuffer.toString());
                }
            }
        }
        catch(Exception e)
        {
        	throw e;
        }
        finally
        {         
           if(writer != null)
           {
        	  writer.close();
           }
           if(outW != null)
           {
        	   outW.close();
           }
           if(out != null)
           {
			 out.close();
           }
        }
    }
    
    

}
