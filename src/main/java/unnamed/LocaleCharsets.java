/*
 * Two parallel tables: charsetNames[i] is the charset paired with locales[i], so Locale.JAPAN at
 * index 2 maps to "Shift-JIS".
 */
package unnamed;

import java.util.Locale;

public final class LocaleCharsets
{
    public static final Locale[] locales =
    {
        Locale.ENGLISH, Locale.TAIWAN, Locale.JAPAN, Locale.CHINA, Locale.GERMANY, Locale.FRANCE,
        Locale.ITALY, new Locale("es", "ES"), new Locale("pl", "PL"), new Locale("tr", "TR"), new Locale("ru", "RU"),
        new Locale("pt", "PT"), new Locale("ir", "IR"), new Locale("th", "TH"), new Locale("ar", "AR"),
        new Locale("uk", "UK")
    };
    

    /**
     * Must keep the same length and order as locales, 16 entries each; the trailing comma adds no
     * element.
     */
    public static final String[] charsetNames =
    {
        "windows-1252", "Big5", "Shift-JIS", "GB2312", "windows-1252", "windows-1252",
        "windows-1252", "windows-1252","windows-1250", "windows-1254", "windows-1251", "windows-1252",
        "windows-1256", "windows-874", "iso8859_6", "windows-1251",
    };
}
