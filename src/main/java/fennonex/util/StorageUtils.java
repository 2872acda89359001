package fennonex.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's own cache and file folders, on external storage when it is preferred and mounted.
 * An empty dir name gives the base folder itself.
 */
public class StorageUtils {

    public static File getCacheDirectory(Context context, String dir) {
        return getCacheDirectory(context, dir, true);
    }

    public static File getCacheDirectory(Context context, String dir, boolean preferExternal) {
        File base = preferExternal && isMounted() ? context.getExternalCacheDir() : null;
        return subDir(base != null ? base : context.getCacheDir(), dir);
    }

    public static File getFileDirectory(Context context, String dir, boolean preferExternal) {
        File base = preferExternal && isMounted() ? context.getExternalFilesDir(null) : null;
        return subDir(base != null ? base : context.getFilesDir(), dir);
    }

    /**
     * A public folder on the SD card (such as Download), or null when there is no card.
     */
    public static File getSDPath(Context context, String dir) {
        if (!isMounted()) {
            return null;
        }
        return subDir(Environment.getExternalStorageDirectory(), dir);
    }

    private static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static File subDir(File base, String dir) {
        File file = dir == null || dir.isEmpty() ? base : new File(base, dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
