/*
 * Resolves three directories once at construction through StorageUtils and exposes them through
 * getters. getCacheDir groups the music and image cache directories and leaves out the download
 * directory.
 */
package fennonex.dagger.utils;

import android.content.Context;

import fennonex.util.StorageUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class StorageHelper {
    private File musicCacheDir;
    private File imageCacheDir;
    private File downloadDir;

    public StorageHelper(Context context) {
        musicCacheDir = StorageUtils.getFileDirectory(context, "music" , true);
        imageCacheDir = StorageUtils.getCacheDirectory(context, "ExampleCo/ExampleApp/ImageCache", true);
        downloadDir = StorageUtils.getFileDirectory(context, "downloadpdf", true);
    }

    public File getMusicCacheDir() {
        return musicCacheDir;
    }

    public File getImageCacheDir() {
        return imageCacheDir;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public List<File> getCacheDir() {
        // Arrays.asList returns a fixed-size view, so calling add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.asList(musicCacheDir, imageCacheDir);
    }
}
