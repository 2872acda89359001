/*
 * Filters messages before forwarding them to android.util.Log. Two static settings, shared by
 * every caller, decide this: a minimum priority level and a debug switch that lets every message
 * through.
 */
package fennonex.util;

public class Log {

    private static boolean debugEnabled = false;
    /**
     * Android priorities rise from VERBOSE to ERROR, so the default ERROR threshold passes only e
     * calls until setLevel or setDebug changes it.
     */
    private static int level = android.util.Log.ERROR;

    // 设定调试级别
    public static void setLevel(int L) {
        level = L;
    }

    // 设定调试开关
    public static void setDebug(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void v(String tag, String text) {
        // A message prints when the threshold is at or below its priority or when debug is on.
        // With level WARN, w and e print while v, d and i stay silent.
        if (level <= android.util.Log.VERBOSE || debugEnabled)
            android.util.Log.v(tag, text);
    }

    public static void d(String tag, String text) {
        if (level <= android.util.Log.DEBUG || debugEnabled)
            android.util.Log.d(tag, text);
    }

    public static void i(String tag, String text) {
        if (level <= android.util.Log.INFO || debugEnabled)
            android.util.Log.i(tag, text);
    }

    public static void w(String tag, String text) {
        if (level <= android.util.Log.WARN || debugEnabled)
            android.util.Log.w(tag, text);
    }

    public static void e(String tag, String text) {
        if (level <= android.util.Log.ERROR || debugEnabled)
            android.util.Log.e(tag, text);
    }

    /**
     * The Throwable overloads apply the same gate and pass the exception on so its stack trace is
     * logged.
     */
    public static void v(String tag, String text, Throwable e) {
        if (level <= android.util.Log.VERBOSE || debugEnabled)
            android.util.Log.v(tag, text, e);
    }

    public static void d(String tag, String text, Throwable e) {
        if (level <= android.util.Log.DEBUG || debugEnabled)
            android.util.Log.d(tag, text, e);
    }

    public static void i(String tag, String text, Throwable e) {
        if (level <= android.util.Log.INFO || debugEnabled)
            android.util.Log.i(tag, text, e);
    }

    public static void w(String tag, String text, Throwable e) {
        if (level <= android.util.Log.WARN || debugEnabled)
            android.util.Log.w(tag, text, e);
    }

    public static void e(String tag, String text, Throwable e) {
        if (level <= android.util.Log.ERROR || debugEnabled)
            android.util.Log.e(tag, text, e);
    }
}
