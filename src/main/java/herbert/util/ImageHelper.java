/*
 * Wraps Universal Image Loader setup and requests behind a fluent builder, and adds a blocking
 * HTTP download helper. initImageLoader must run first: it records the screen width, height and
 * density in static fields that the resize methods read, and it initialises the shared ImageLoader
 * singleton that every Builder and PauseOnScrollListener calls into. with() creates a Builder
 * whose setters only store values; one of its into() calls then turns them into
 * DisplayImageOptions and hands the request to the loader. Load events pass through the builder's
 * own listener, which paints the placeholder on an optional background view before forwarding each
 * event to the caller's listener.
 */
package herbert.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageHelper
{
    /**
     * Filled only by initImageLoader; until then all three read as 0, so resizeScale, resizeWidth
     * and resizeHeight produce zero sizes and the view-less into() does nothing.
     */
    private static int screenWidth, screenHeight;
    private static float density;

    /**
     * Blocks the calling thread while it fetches imgUrl and writes the body to filePath, replacing
     * any file already there; it returns false after printing the stack trace for any exception,
     * including a timeout, a bad URL or a path that cannot be created.
     */
    public static boolean downloadImageSync(String imgUrl, String filePath)
    {
        try
        {
            URL url = new URL(imgUrl);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            // Both the connect and read limits are 20 seconds, so a stalled server makes the call
            // fail instead of hanging.
            urlConnection.setConnectTimeout(20000);
            urlConnection.setReadTimeout(20000);
            DataInputStream in = new DataInputStream(urlConnection.getInputStream());

            File file = new File(filePath);
            // Missing parent directories are created so the output stream can open the file; an
            // existing file is deleted and recreated empty so no old bytes remain after a shorter
            // download.
            file.getParentFile().mkdirs();
            if(file.exists())
            {
                file.delete();
            }
            file.createNewFile();

            DataOutputStream dos;
            int length;
            int bufferSize = 4096;

            dos = new DataOutputStream(new FileOutputStream(filePath));
            byte[] buffer = new byte[bufferSize];

            // read returns -1 at end of stream, which ends the loop; each pass writes exactly the
            // count just read, at most 4096 bytes.
            while( (length = in.read(buffer)) > 0 )
            {
                dos.write(buffer, 0, length);
            }

            dos.close();
            in.close();
            urlConnection.disconnect();
            return true;
        }catch(Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Width-to-height ratio used by resizeScale(); a 1080-pixel-wide screen gets a height of
     * (int)(1080 / 1.7778) = 607.
     */
    public final static double VIDEO_SCALE = 1.7777999639511108;

    public static int getScreenHeight()
    {
        return screenHeight;
    }

    public static int getScreenWidth()
    {
        return screenWidth;
    }

    public static float getDensity()
    {
        return density;
    }

    /**
     * Call once before any Builder or scroll listener is used, because it both fills the static
     * screen metrics and initialises the ImageLoader singleton.
     */
    public static void initImageLoader(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        File cacheDir = StorageUtils.getCacheDirectory(context, "Yusi/Fennonex/ImageCache", true);

        // Default options for display calls that pass none; IN_SAMPLE_INT shrinks large images by
        // an integer subsample while decoding, and the 200 ms fade-in runs only for images fetched
        // from the network, not from disk or memory.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(200, true, false, false))
                .build();

        // Uses the application context so the loader holds no activity; tasks run in FIFO order
        // below normal priority, the memory cache keeps weak references and one decoded size per
        // URI, and disk files are named by the MD5 of the URI with no size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .defaultDisplayImageOptions(options)
                .diskCache(new UnlimitedDiskCache(cacheDir)).build();
        ImageLoader.getInstance().init(config);
    }

    private static final String className = ImageHelper.class.getName();

    /**
     * Pauses the shared ImageLoader while a RecyclerView moves and resumes it when scrolling
     * stops, so image decoding does not compete with scrolling; register it through
     * addOnScrollListener.
     */
    public static class PauseOnScrollListener extends RecyclerView.OnScrollListener
    {
        private final boolean pauseOnScroll;
        private final boolean pauseOnFling;

        public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling)
        {
            this.pauseOnScroll = pauseOnScroll;
            this.pauseOnFling = pauseOnFling;
        }

        /**
         * Defaults to pauseOnScroll true and pauseOnFling false.
         */
        public PauseOnScrollListener()
        {
            this.pauseOnScroll = true;

            pauseOnFling = false;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int scrollState)
        {
            // Idle always resumes; dragging pauses only when pauseOnFling is set and settling only
            // when pauseOnScroll is set, so with the default constructor a dragged list keeps
            // loading and a settling list pauses until it comes to rest.
            switch (scrollState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    ImageLoader.getInstance().resume();
                    Log.v(className, "scroll idle, resume image display");
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (pauseOnFling)
                    {
                        ImageLoader.getInstance().pause();
                        Log.v(className, "scroll dragging, pause image display");
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (pauseOnScroll)
                    {
                        ImageLoader.getInstance().pause();
                        Log.v(className, "scroll settling, pause image display");
                    }
                    break;
            }
        }
    }

    /**
     * Collects one image request. Setters only store fields and the work happens in into(); a
     * Builder serves a single request, because imageAware and options are overwritten and the
     * shared optionsBuilder is added to on each into() call.
     */
    public static class Builder
    {
        private Context context;
        private DisplayImageOptions.Builder optionsBuilder;
        private Drawable placeholderDrawable;
        private Drawable errorDrawable;
        private Drawable emptyDrawable;
        private ImageLoadingListener listener;
        private ImageLoadingProgressListener progressListener;
        private WeakReference<View> viewRef;
        private DisplayImageOptions options;
        private String uri;
        private int width, height;
        private boolean ignoreTag;
        private boolean fadeIn;
        private ImageAware imageAware;
        private Bitmap.Config bitmapConfig;

        /**
         * The loader always receives this listener, which is never null, so callers need not
         * supply one; it forwards each event to the caller's listener with imageAware's wrapped
         * view in place of the loader's view argument.
         */
        private ImageLoadingListener loadingListener = new SimpleImageLoadingListener()
        {
            @Override
            public void onLoadingStarted(String imageUri, View view)
            {
                // Set only by colorView; the view is held weakly, so a collected view is skipped.
                // A null placeholder clears the view's background.
                if (viewRef != null && viewRef.get() != null)
                {
                    viewRef.get().setBackgroundDrawable(placeholderDrawable);
                }
                if (listener != null && imageAware != null)
                {
                    listener.onLoadingStarted(imageUri, imageAware.getWrappedView());
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason)
            {
                if (listener != null && imageAware != null)
                {
                    listener.onLoadingFailed(imageUri, imageAware.getWrappedView(), failReason);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
            {
                if (listener != null && imageAware != null)
                {
                    listener.onLoadingComplete(imageUri, imageAware.getWrappedView(), loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view)
            {
                if (listener != null && imageAware != null)
                {
                    listener.onLoadingCancelled(imageUri, imageAware.getWrappedView());
                }
            }
        };


        /**
         * Private so requests start from ImageHelper.with; presets the same memory, disk, reset,
         * scale and EXIF settings as the global defaults but no displayer, so images fade in only
         * after fadeIn or colorView.
         */
        private Builder(@NonNull Context context)
        {
            this.context = context.getApplicationContext();
            optionsBuilder = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .resetViewBeforeLoading(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .considerExifParams(true);

        }

        /**
         * Skips the request when the view's tag already equals the URI, so rebinding the same list
         * item does not restart its load; a view tagged with a URI and asked for that URI again
         * returns at once. Unless ignoreTag was called, the tag is set to the URI before loading.
         */
        public void into(@NonNull ImageView imageView)
        {
            Object oTag = imageView.getTag();
            if(oTag != null && oTag.equals(uri))
            {
                return;
            }

            if(!ignoreTag)
            {
                imageView.setTag(uri);
            }
            into(new ImageViewAware(imageView));
        }

        /**
         * Builds the options at call time, caps an ImageView's maximum width and height with any
         * non-zero size from the resize setters, then starts an asynchronous display through the
         * wrapping listener.
         */
        public void into(@NonNull ImageAware imageAware)
        {
            this.imageAware = imageAware;
            this.options = buildOptions();
            View view = imageAware.getWrappedView();
            if(view != null && view instanceof ImageView)
            {
                if(width != 0)
                {
                    ((ImageView)view).setMaxWidth(width);
                }
                if(height != 0)
                {
                    ((ImageView)view).setMaxHeight(height);
                }
            }
            ImageLoader.getInstance().displayImage(uri, imageAware, options, loadingListener, progressListener);
        }

        /**
         * Writes the setters' values into the shared optionsBuilder, where earlier values stay, so
         * a second into() on the same Builder keeps an earlier fade-in or drawable. Without
         * bitmapConfig the decode uses RGB_565: two bytes per pixel and no alpha channel.
         */
        private DisplayImageOptions buildOptions()
        {
            if(bitmapConfig != null)
            {
                optionsBuilder.bitmapConfig(bitmapConfig);
            }
            else
            {
                optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
            }

            if(placeholderDrawable != null)
            {
                optionsBuilder.showImageOnLoading(placeholderDrawable);
            }
            if(errorDrawable != null)
            {
                optionsBuilder.showImageOnFail(errorDrawable);
            }
            if(emptyDrawable != null)
            {
                optionsBuilder.showImageForEmptyUri(emptyDrawable);
            }

            if(fadeIn)
            {
                optionsBuilder.displayer(new FadeInBitmapDisplayer(200, true, false, false));
            }

            return optionsBuilder.build();
        }

        /**
         * Loads without a view, for callers that only want the bitmap through listen();
         * NonViewAware crops to the width and height, and if either is 0 the call returns without
         * loading or notifying any listener.
         */
        public void into()
        {
            if(width == 0 || height == 0)
            {
                return;
            }
            NonViewAware aware = new NonViewAware(uri, new ImageSize(width, height), ViewScaleType.CROP);
            into(aware);
        }

        public Builder load(String uri)
        {
            this.uri = uri;
            return this;
        }

        public Builder loadFile(String uri)
        {
            this.uri = "file://" + uri;
            return this;
        }

        /**
         * Builds the loader's drawable-scheme URI from the resource id's decimal value.
         */
        public Builder load(@DrawableRes int resId)
        {
            this.uri = "drawable://" + resId;
            return this;
        }

        /**
         * Converts both dimension resources to whole pixels for the current display.
         */
        public Builder resizeDimen(@DimenRes int WidthDimenId, @DimenRes int HeightDimenId)
        {
            this.width = context.getResources().getDimensionPixelSize(WidthDimenId);
            this.height = context.getResources().getDimensionPixelSize(HeightDimenId);
            return this;
        }

        public Builder resize(int width, int height)
        {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Full screen width, with height derived from VIDEO_SCALE; both are 0 if initImageLoader
         * has not run.
         */
        public Builder resizeScale()
        {
            this.width = screenWidth;
            this.height = (int)(screenWidth / VIDEO_SCALE);
            return this;
        }

        /**
         * Height is the screen width divided by scale, truncated; a width of 1080 and a scale of
         * 2.0 give 540.
         */
        public Builder resizeScale(double scale)
        {
            this.width = screenWidth;
            this.height = (int)(screenWidth / scale);
            return this;
        }

        /**
         * Height is the full screen height, so the width is the bound that usually limits the
         * image.
         */
        public Builder resizeWidth(int width)
        {
            this.width = width;
            this.height = screenHeight;
            return this;
        }

        public Builder resizeHeight(int height)
        {
            this.width = screenWidth;
            this.height = height;
            return this;
        }

        public Builder placeholder(Drawable drawable)
        {
            placeholderDrawable = drawable;
            return this;
        }

        /**
         * An id of 0 is ignored and leaves the previous placeholder in place; empty(int) follows
         * the same rule.
         */
        public Builder placeholder(@DrawableRes int drawable)
        {
            if(drawable != 0)
            {
                placeholderDrawable = context.getResources().getDrawable(drawable);
            }
            return this;
        }

        public Builder empty(Drawable drawable)
        {
            emptyDrawable = drawable;
            return this;
        }

        public Builder empty(@DrawableRes int drawable)
        {
            if(drawable != 0)
            {
                emptyDrawable = context.getResources().getDrawable(drawable);
            }
            return this;
        }

        public Builder error(Drawable drawable)
        {
            errorDrawable = drawable;
            return this;
        }

        public Builder error(int drawable)
        {
            errorDrawable = context.getResources().getDrawable(drawable);
            return this;
        }

        public Builder listen(ImageLoadingListener listener)
        {
            this.listener = listener;
            return this;
        }

        public Builder progressListener(ImageLoadingProgressListener l)
        {
            this.progressListener = l;
            return this;
        }

        public Builder ignoreTag()
        {
            ignoreTag = true;
            return this;
        }

        public Builder fadeIn()
        {
            fadeIn = true;
            return this;
        }

        /**
         * Forces an opaque colour when the alpha byte is 0, so 0x336699 becomes 0xFF336699; any
         * non-zero alpha is kept as given. The result replaces any earlier placeholder drawable.
         */
        public Builder color(int color)
        {
            if((color & 0xff000000) == 0)
            {
                color = 0xff000000 | color;
            }
            placeholderDrawable = new ColorDrawable(color);
            return this;
        }

        /**
         * Parses hexadecimal digits without a leading '#', so "336699" gives an opaque colour. A
         * '#' or an eight-digit value above 7FFFFFFF makes parseInt throw; the exception is
         * printed and the placeholder is left unchanged. Null or empty input does nothing.
         */
        public Builder color(String color)
        {
            if(color != null && color.length() > 0)
            {
                try
                {
                    color(Integer.parseInt(color, 16));
                }catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            return this;
        }

        public Builder colorRes(@ColorRes int colorRes)
        {
            color(context.getResources().getColor(colorRes));
            return this;
        }

        /**
         * Paints the placeholder as this view's background when loading starts and turns fade-in
         * on; the weak reference lets the view be collected while the request is pending.
         */
        public Builder colorView(@NonNull View view)
        {
            viewRef = new WeakReference<View>(view);
            fadeIn = true;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config bitmapConfig)
        {
            this.bitmapConfig = bitmapConfig;
            return this;
        }
    }

    /**
     * Entry point for a request; the Builder keeps only the application context.
     */
    public static Builder with(@NonNull Context context)
    {
        return new Builder(context);
    }
}
