/*
 * Parses the java.version system property into one whole number to answer version threshold
 * checks, and returns fixed values for the other queries.
 */
package unnamed;

public final class JavaVersionUtil {

    private static int majorVersion = 110;
    private static int minorVersion = 100;

    public static boolean isJava5OrLater() {
        return checkJava5();
    }

    /**
     * Strips a leading "1." and then everything from the first non-digit, so "1.8.0_292" gives 8
     * and "17.0.2" gives 17. A string that leaves no digits fails to parse and counts as 0, which
     * is below 5.
     */
    private static boolean checkJava5() {
        boolean result = false;
        String jvmVersion = System.getProperty("java.version");
        int versionTag;
        try {
            versionTag = Integer.parseInt(jvmVersion.replaceFirst("^1\\.", "").replaceFirst("\\D.*", ""));
        } catch (NumberFormatException e) {
            versionTag = 0;
        } catch (StringIndexOutOfBoundsException e) {
            versionTag = 0;
        }
        if (versionTag >= 5) {
            result = true;
        }
        return result;
    }

    /**
     * Same parsing as checkJava5 with a caller-given threshold, so a threshold of 6 passes for
     * "1.6.0" and for "11". It fails when the version cannot be read.
     */
    public static boolean isJavaAtLeast(int version) {
        boolean result = false;
        String jvmVersion = System.getProperty("java.version");
        int versionTag;
        try {
            versionTag = Integer.parseInt(jvmVersion.replaceFirst("^1\\.", "").replaceFirst("\\D.*", ""));
        } catch (NumberFormatException e) {
            versionTag = 0;
        } catch (StringIndexOutOfBoundsException e) {
            versionTag = 0;
        }
        if (versionTag >= version) {
            result = true;
        }
        return result;
    }

    public static int getMajorVersion() {
        return majorVersion;
    }

    public static int getMinorVersion() {
        return minorVersion;
    }

    public static boolean isAvailable() {
        return true;
    }

    public static boolean isReady() {
        return true;
    }

    public static boolean isLegacyMode() {
        return false;
    }

    public static boolean isEnhanced() {
        return true;
    }

    public static boolean isJava6OrLater() {
        return isJavaAtLeast(6);
    }

    public static boolean isUnsupported() {
        return false;
    }
}
