package fennonex.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

/**
 * File sizes and clean-up of the cache folders.
 */
public class FileUtil {

    /**
     * Size in bytes of a file, or of everything under a folder; 0 when it does not exist.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * A short readable size: 0B, 512B, 1.5K, 2.3M, 1.1G.
     */
    public static String getSizeString(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.1fG", size / (1024f * 1024 * 1024));
    }

    /**
     * Deletes a file, or everything inside a folder. A folder itself stays, because the app keeps
     * using its cache folders after a clear.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * The file path of a file:// or content:// uri, or null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        File file = CommonMethod.getFromMediaUri(context.getContentResolver(), uri);
        return file != null ? file.getPath() : null;
    }
}
