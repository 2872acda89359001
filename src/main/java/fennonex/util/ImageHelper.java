/*
 * Configures the Universal Image Loader singleton and offers a fluent Builder that shows images in
 * views or loads them without one. It also provides a RecyclerView scroll listener that pauses
 * loading and a RenderScript blur helper. initImageLoader must run first: it stores screen density
 * and size in static fields that the getters and Builder's resize methods read, and it initialises
 * the loader that Builder.into and the scroll listener use. A Builder collects URL, size,
 * drawables and listeners, turns them into display options in into, and forwards loader callbacks
 * to the caller's listener.
 */
package fennonex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import fennonex.dagger.components.AppComponent;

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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;

public class ImageHelper {
    private static final String TAG = ImageHelper.class.getName();

    /**
     * All three stay zero until initImageLoader reads the default display's metrics.
     */
    private static float density;
    private static int screenHeight;
    private static int screenWidth;

    /**
     * Used by resizeScale(): a 1080 px wide screen gives a height of (int)(1080 / 1.7778) = 607
     * px.
     */
    public final static double VIDEO_SCALE = 1.7777999639511108;

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static float getDensity() {
        return density;
    }

	/**
	 * Must run before any image is shown. Memory caching uses weak references and keeps one size
	 * per image URI. Disk caching has no size limit, names files by MD5 hash and uses the folder
	 * from the app's storage helper. Tasks run first in, first out on threads at normal priority
	 * minus two.
	 */
	public static void initImageLoader(Context context) {
        WindowManager mWm = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        File cacheDir = AppComponent.Instance.get().storageHelper().getImageCacheDir();

		// Defaults for display calls without their own options: subsampled decoding by powers of
		// two, EXIF rotation honoured, the view cleared before loading, and a 200 ms fade only for
		// images fetched from the network.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
			.cacheOnDisk(true)
			.resetViewBeforeLoading(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.considerExifParams(true)
            .displayer(new FadeInBitmapDisplayer(200, true, false, false))
			.build();
        // 配置图片缓存
		ImageLoaderConfiguration config = new ImageLoaderConfiguration
            .Builder(context.getApplicationContext())
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.denyCacheImageMultipleSizesInMemory()
			.memoryCache(new WeakMemoryCache())
			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.FIFO)
			.defaultDisplayImageOptions(options)
			.diskCache(new UnlimitedDiskCache(cacheDir))
			.build();
		ImageLoader.getInstance().init(config);
	}

    public static Builder with(@NonNull Context context) {
        return new Builder(context);
    }

    /**
     * The bitmap is re-encoded as quality-100 JPEG only so that decoding can apply inSampleSize; a
     * value of 4 turns 800x600 into 200x150, making the radius-8 blur cheaper and stronger
     * relative to the image. JPEG keeps no alpha, so transparent pixels come back opaque. The
     * input bitmap is not modified, and every RenderScript object is destroyed before returning.
     */
    public static Drawable createBlurredImageFromBitmap(Bitmap bitmap,
        Context ctx, int inSampleSize) {
        RenderScript rs = RenderScript.create(ctx);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] b = baos.toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(b);
        Bitmap p = BitmapFactory.decodeStream(bais, null, options);

        Allocation input = Allocation.createFromBitmap(rs, p);
        Allocation output = Allocation.createTyped(rs, input.getType());

        // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmap decoded above.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur
            .create(rs, Element.U8_4(rs));
        script.setRadius(8f);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(p);
        script.destroy();
        input.destroy();
        output.destroy();
        rs.destroy();
        return new BitmapDrawable(ctx.getResources(), p);
    }

    /**
     * Pauses the shared ImageLoader while a RecyclerView scrolls and resumes it when scrolling
     * stops. The no-argument form pauses only while settling after a fling. The pause is global,
     * so all lists using the loader are affected at once.
     */
    public static class PauseOnScrollListener extends RecyclerView.OnScrollListener {
        private final boolean pauseOnSettling;
        private final boolean pauseOnDrag;

        public PauseOnScrollListener() {
            this(true, false);
        }

        public PauseOnScrollListener(boolean pauseOnSettling, boolean pauseOnDrag) {
            this.pauseOnSettling = pauseOnSettling;
            this.pauseOnDrag = pauseOnDrag;
        }

        @Override
        public void onScrollStateChanged(RecyclerView view, int scrollState) {
            switch (scrollState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                ImageLoader.getInstance().resume();
                Log.v(TAG, "scroll idle, resume image display");
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (pauseOnDrag) {
                    ImageLoader.getInstance().pause();
                    Log.v(TAG, "scroll dragging, pause image display");
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (pauseOnSettling) {
                    ImageLoader.getInstance().pause();
                    Log.v(TAG, "scroll settling, pause image display");
                }
                break;
            }
        }
    }

    /**
     * 快速创建ImageAware
     */
    public static class Builder {
        /**
         * Reused by every buildOptions call and only added to, so drawables or fade-in set for one
         * into call still apply to later calls on this Builder.
         */
        private DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .considerExifParams(true);

        /**
         * Set by colorView, and its background shows the placeholder during loading. It is held
         * weakly so a pending load does not keep the view alive.
         */
        private WeakReference<View> wrappedViewRef;
        private Bitmap.Config bitmapConfig;
        private int height;
        private int width;

        private String url;
        private DisplayImageOptions options;
        private Context context;
        private ImageAware imageAware;

        private Drawable placeholderDrawable;
        private Drawable errorDrawable;
        private Drawable emptyDrawable;

        private ImageLoadingListener listener;
        private ImageLoadingProgressListener progressListener;

        private boolean fadeIn;
        private boolean ignoreTag;

        /**
         * On start it paints the placeholder behind the colorView view. Every callback is then
         * forwarded to the listener from listen(), if any, with the target's wrapped view, which
         * is null for view-less targets.
         */
        private ImageLoadingListener loadingListener = new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (wrappedViewRef != null && wrappedViewRef.get() != null) {
                    wrappedViewRef.get().setBackgroundDrawable(placeholderDrawable);
                }
                if (listener != null && imageAware != null)
                    listener.onLoadingStarted(imageUri, imageAware.getWrappedView());
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                    FailReason failReason) {
                if (listener != null && imageAware != null)
                    listener.onLoadingFailed(imageUri, imageAware.getWrappedView(), failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                    Bitmap loadedImage) {
                if (listener != null && imageAware != null)
                    listener.onLoadingComplete(imageUri, imageAware.getWrappedView(), loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (listener != null && imageAware != null)
                    listener.onLoadingCancelled(imageUri, imageAware.getWrappedView());
            }
        };

        /**
         * Only the application context is kept, for resource lookups, so the Builder never holds
         * an Activity.
         */
        private Builder(@NonNull Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * 使用URL作为ImageView Tag
         * @param imageView
         */
        public void into(@NonNull ImageView imageView) {
            // Returns at once when the view's tag already equals the URL, so rebinding the same
            // URL to a recycled row does not reload it; a null URL never matches. Unless ignoreTag
            // was set, the URL becomes the tag for the next check.
            Object tag = imageView.getTag();
            if (tag != null && tag.equals(url)) {
                return;
            }
            if (!ignoreTag)
                imageView.setTag(url);
            into(new ImageViewAware(imageView));
        }

        /**
         * Every display path ends here. Non-zero width or height become the ImageView's maximum
         * size before the loader starts with the callback wrapper.
         */
        public void into(@NonNull ImageAware imageAware) {
            this.imageAware = imageAware;
            options = buildOptions();

            View wrappedView = imageAware.getWrappedView();
            if (wrappedView != null && wrappedView instanceof ImageView) {
                if (width != 0) {
                    ((ImageView) wrappedView).setMaxWidth(width);
                }
                if (height != 0) {
                    ((ImageView) wrappedView).setMaxHeight(height);
                }
            }
            ImageLoader.getInstance().displayImage(url, imageAware, options, loadingListener, progressListener);
        }

        /**
         * Without an explicit config, bitmaps decode as RGB_565: two bytes per pixel and no alpha,
         * half the memory of ARGB_8888.
         */
        private DisplayImageOptions buildOptions() {
            if (bitmapConfig != null)
                optionsBuilder.bitmapConfig(bitmapConfig);
            else
                optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);

            if (placeholderDrawable != null)
                optionsBuilder.showImageOnLoading(placeholderDrawable);

            if (errorDrawable != null)
                optionsBuilder.showImageOnFail(errorDrawable);

            if (emptyDrawable != null)
                optionsBuilder.showImageForEmptyUri(emptyDrawable);

            if (fadeIn) {
                optionsBuilder.displayer(new FadeInBitmapDisplayer(200, true, false, false));
            }

            return optionsBuilder.build();
        }

        /**
         * Loads with no view, so the bitmap reaches the caller only through listen(). Both
         * dimensions must be non-zero, otherwise nothing happens, and the image is scaled to crop
         * into width by height.
         */
        public void into() {
            if (width != 0 && height != 0)
                into(new NonViewAware(url,
                        new ImageSize(width, height),
                        ViewScaleType.CROP));
        }

        public Builder load(String url) {
            this.url = url;
            return this;
        }

        public Builder loadFile(String path) {
            this.url = "file://" + path;
            return this;
        }

        public Builder load(@DrawableRes int id) {
            this.url = "drawable://" + id;
            return this;
        }

        public Builder resizeDimen(@DimenRes int widthRes, @DimenRes int heightRes) {
            this.width = context.getResources().getDimensionPixelSize(widthRes);
            this.height = context.getResources().getDimensionPixelSize(heightRes);
            return this;
        }

        public Builder resize(int widthPixel, int heightPixel) {
            this.width = widthPixel;
            this.height = heightPixel;
            return this;
        }

        public Builder resizeScale() {
            this.width = screenWidth;
            this.height = (int)(screenWidth / VIDEO_SCALE);
            return this;
        }

        /**
         * Uses the full screen width with height width / scale, so scale 1.0 on a 1080 px screen
         * gives 1080x1080. A scale of 0 divides to infinity, which the int cast turns into
         * Integer.MAX_VALUE.
         */
        public Builder resizeScale(double scale) {
            this.width = screenWidth;
            this.height = (int)(screenWidth / scale);
            return this;
        }

        /**
         * Screen height serves as the height bound, so only the width is really chosen.
         */
        public Builder resizeWidth(int widthPixel) {
            width = widthPixel;
            height = screenHeight;
            return this;
        }

        public Builder resizeHeight(int heightPixel) {
            width = screenWidth;
            height = heightPixel;
            return this;
        }

        public Builder placeholder(Drawable drawable) {
            this.placeholderDrawable = drawable;
            return this;
        }

        /**
         * Id 0 keeps any earlier placeholder instead of resolving a resource.
         */
        public Builder placeholder(@DrawableRes int id) {
            if (id != 0)
            this.placeholderDrawable = context.getResources().getDrawable(id);
            return this;
        }

        public Builder empty(Drawable drawable) {
            this.emptyDrawable = drawable;
            return this;
        }

        public Builder empty(@DrawableRes int id) {
            if (id != 0)
            this.emptyDrawable = context.getResources().getDrawable(id);
            return this;
        }

        public Builder error(Drawable errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        public Builder error(int errorDrawableId) {
            this.errorDrawable = context.getResources().getDrawable(errorDrawableId);
            return this;
        }

        public Builder listen(ImageLoadingListener l) {
            this.listener = l;
            return this;
        }

        public Builder progressListener(ImageLoadingProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder ignoreTag() {
            this.ignoreTag = true;
            return this;
        }

        public Builder fadeIn() {
            this.fadeIn = true;
            return this;
        }

        /**
         * A colour with a zero alpha byte is made opaque, e.g. 0x336699 becomes 0xFF336699, so
         * fully transparent colours cannot be set here. The ColorDrawable replaces any earlier
         * placeholder.
         */
        public Builder color(int color) {
            if ((color & 0xff000000) == 0) {
                color |= 0xff000000; // opaque
            }
            this.placeholderDrawable = new ColorDrawable(color);
            return this;
        }

        /**
         * Expects hex digits without a leading #. Parsing as long and casting to int keeps the
         * alpha of eight-digit values such as FF336699, while six digits get opacity from
         * color(int). Null, empty or unparsable text such as #336699 leaves the Builder unchanged.
         */
        public Builder color(String hexColor) {
            if (hexColor != null && hexColor.length() > 0) {
                try {
                    return color((int) Long.parseLong(hexColor, 16));
                } catch (Exception e) {
                    e.printStackTrace();
                    return this;
                }
            }
            return this;
        }

        public Builder colorRes(@ColorRes int id) {
            return color(context.getResources().getColor(id));
        }

        /**
         * Also enables the network fade-in, so a downloaded image fades over the colour painted at
         * load start.
         */
        public Builder colorView(@NonNull View view) {
            this.wrappedViewRef = new WeakReference<>(view);
            this.fadeIn = true;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            this.bitmapConfig = config;
            return this;
        }
    }
}
