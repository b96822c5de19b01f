/*
 * Static display defaults: a font name chosen by whether SystemEnv reports that a Unicode font is
 * needed, a fixed default user name, and a list of integer levels.
 */
package unnamed;

import java.util.ArrayList;

public final
class DisplayDefaults
{
    public static
    String fontName()
    {
        if(SystemEnv.needsUnicodeFont())
        {
            return "Arial Unicode MS";
        }
        else
        {
            return "Serif";
        }
    }


    public static
    String defaultUser()
    {
        return "Administrator";
    }

    public static final ArrayList levels = new ArrayList();

    /**
     * Filled once at class load, in ascending order.
     */
    static
    {
        levels.add(100);
        levels.add(110);
        levels.add(120);
        levels.add(125);
        levels.add(127);
        levels.add(200);
        levels.add(208);
        levels.add(220);
        levels.add(230);
        levels.add(240);
        levels.add(250);
    }
}
