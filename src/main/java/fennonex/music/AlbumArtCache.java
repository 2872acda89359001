package fennonex.music;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.View;

import fennonex.music.utils.LogHelper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Album art for the session metadata and the notification: a big image and an icon per URL
 * (http(s) or "drawable://id"), loaded by the app's image loader and kept in a small memory cache.
 */
public final class AlbumArtCache {
    private static final String TAG = LogHelper.makeLogTag(AlbumArtCache.class);
    // Metadata bitmaps cross Binder, so both sizes stay small.
    private static final int MAX_ART_WIDTH = 800;
    private static final int MAX_ART_HEIGHT = 480;
    private static final int ICON_SIZE = 128;
    private static final int BIG = 0;
    private static final int ICON = 1;

    private static final LruCache<String, Bitmap[]> cache = new LruCache<String, Bitmap[]>(12 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap[] value) {
            return value[BIG].getByteCount() + value[ICON].getByteCount();
        }
    };

    public interface FetchListener {
        void onFetched(String artUrl, Bitmap bigImage, Bitmap iconImage);
    }

    private AlbumArtCache() {
    }

    public static Bitmap getIconImage(String artUrl) {
        Bitmap[] images = artUrl == null ? null : cache.get(artUrl);
        return images == null ? null : images[ICON];
    }

    /**
     * Calls the listener at once when the art is cached, else once it is loaded (on the main
     * thread). A failed load is only logged.
     */
    public static void fetch(final String artUrl, final FetchListener listener) {
        Bitmap[] images = cache.get(artUrl);
        if (images != null) {
            listener.onFetched(artUrl, images[BIG], images[ICON]);
            return;
        }
        ImageLoader.getInstance().loadImage(artUrl, new ImageSize(MAX_ART_WIDTH, MAX_ART_HEIGHT),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loaded) {
                        if (loaded == null) {
                            return;
                        }
                        Bitmap big = scale(loaded, MAX_ART_WIDTH, MAX_ART_HEIGHT);
                        Bitmap icon = scale(loaded, ICON_SIZE, ICON_SIZE);
                        cache.put(artUrl, new Bitmap[]{big, icon});
                        listener.onFetched(artUrl, big, icon);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        LogHelper.e(TAG, "Cannot load album art ", artUrl, ": ",
                                failReason == null ? null : failReason.getType());
                    }
                });
    }

    private static Bitmap scale(Bitmap src, int maxWidth, int maxHeight) {
        double factor = Math.min(1.0, Math.min((double) maxWidth / src.getWidth(), (double) maxHeight / src.getHeight()));
        if (factor == 1.0) {
            return src;
        }
        return Bitmap.createScaledBitmap(src, Math.max(1, (int) (src.getWidth() * factor)),
                Math.max(1, (int) (src.getHeight() * factor)), true);
    }
}
