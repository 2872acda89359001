package fennonex.music.utils;

import fennonex.util.Log;

/**
 * Log calls of the music code: the message parts are joined and handed to the app's Log, which
 * follows its debug switch.
 */
public class LogHelper {
    private static final String LOG_PREFIX = "music_";

    public static String makeLogTag(Class<?> cls) {
        return LOG_PREFIX + cls.getSimpleName();
    }

    public static void d(String tag, Object... messages) {
        Log.d(tag, join(messages));
    }

    public static void e(String tag, Object... messages) {
        Log.e(tag, join(messages));
    }

    private static String join(Object... messages) {
        StringBuilder sb = new StringBuilder();
        for (Object m : messages) {
            sb.append(m);
        }
        return sb.toString();
    }
}
