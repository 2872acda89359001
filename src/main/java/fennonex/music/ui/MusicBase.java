/*
 * Connects a screen to the app's media session and passes its events on. setup stores the listener
 * and a weak activity reference, then registers with the session helper. Each token that reaches
 * onTokenChange either connects a controller to the activity or disconnects it. While connected,
 * one controller callback forwards playback-state and metadata changes to the listener. The static
 * loadBackground, used separately, loads a cover image and shows a blurred copy as the background,
 * falling back to a default drawable.
 */
package fennonex.music.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.music.utils.SessionHelper;
import fennonex.util.ImageHelper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 音乐播放Base控件，包括获取系统媒体控制类、播放状态更新等
 */
public class MusicBase implements SessionHelper.TokenListener{
    /**
     * Weak, so this object does not keep the activity alive by itself.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set by setup; the callbacks check it for null in case setup has not run yet.
     */
    private MusicListener listener;

    /**
     * onConnect arrives first with the controller, then state and metadata changes, until
     * onDisconnect.
     */
    public interface MusicListener{
        void onConnect(MediaControllerCompat controller);

        void onStateChanged(PlaybackStateCompat state);

        void onMetadataChanged(MediaMetadataCompat metadata);

        void onDisconnect();
    }

    /**
     * Must run before any events can arrive. Calling it again replaces both the listener and the
     * activity.
     */
    public void setup(Activity activity, MusicListener listener){
        this.listener = listener;
        this.activityRef = new WeakReference<>(activity);
        AppComponent.Instance.get().sessionHelper().register(this);
    }

    /**
     * Only unregisters from the session helper; setup must be called again to resume.
     */
    public void uninstall(){
        AppComponent.Instance.get().sessionHelper().unregister(this);
    }

    /**
     * One shared instance, so it can be unregistered from the same controller it was registered
     * on.
     */
    private final MediaControllerCompat.Callback controllerCallback =
            new MediaControllerCompat.Callback() {

                @Override
                public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
                    if (listener != null){
                        listener.onStateChanged(state);
                    }
                }

                @Override
                public void onMetadataChanged(MediaMetadataCompat metadata) {
                    if (listener != null){
                        listener.onMetadataChanged(metadata);
                    }
                }

                @Override
                public void onExtrasChanged(Bundle extras) {
                    super.onExtrasChanged(extras);
                }
            };

    /**
     * Returns null when setup has not run, when the activity has been collected, or when it is not
     * a FragmentActivity.
     */
    private MediaControllerCompat getController(){
        Activity activity = activityRef != null? activityRef.get(): null;
        if (activity != null && activity instanceof FragmentActivity){
            return MediaControllerCompat.getMediaController(activity);
        }
        return null;
    }

    /**
     * Reuses a controller already attached to the activity for the same token, or else creates one
     * from the token and attaches it. If creation fails, the exception is printed and the listener
     * is not told.
     */
    private void connect(MediaSessionCompat.Token token){
        // Does nothing when the activity is gone or is not a FragmentActivity.
        Activity activity = activityRef != null? activityRef.get(): null;
        if (activity != null && activity instanceof FragmentActivity){
            MediaControllerCompat mediaController = getController();
            // A controller bound to a different session is dropped, and a new one is built for
            // this token.
            if (mediaController != null && !token.equals(mediaController.getSessionToken())) {
                mediaController.unregisterCallback(controllerCallback);
                mediaController = null;
            }
            if (mediaController == null) {
                try {
                    mediaController = new MediaControllerCompat(activity, token);
                    // Attached to the activity so that MediaControllerCompat.getMediaController
                    // finds it later, for example in MusicActivity's click handlers.
                    MediaControllerCompat.setMediaController(activity, mediaController);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            mediaController.registerCallback(controllerCallback);

            if (listener != null){
                listener.onConnect(mediaController);
            }
        }
    }

    /**
     * Detaches the callback from the attached controller, if there is one, and leaves the
     * controller set on the activity. It then tells the listener.
     */
    private void disconnect(){
        MediaControllerCompat mediaController = getController();

        if (mediaController != null) {
            mediaController.unregisterCallback(controllerCallback);
        }

        if (listener != null){
            listener.onDisconnect();
        }
    }

    @Override
    public void onTokenChange(MediaSessionCompat.Token token) {
        // A null token is treated as the session being gone.
        if (token != null){
            connect(token);
        }else {
            disconnect();
        }
    }


    /**
     * Loads the image into coverImageView. When coverImageView is null, the load is instead
     * resized to a square whose side is the screen width minus two space_10 margins, and into() is
     * called with no view. In both cases a loaded bitmap is blurred into backgroundImage.
     */
    public static void loadBackground(ImageView coverImageView, @NonNull final ImageView backgroundImage, String background) {
        // A null or empty source is replaced by the bundled default drawable URI.
        background = TextUtils.isEmpty(background) ? "drawable://" + R.drawable.bg_music_default : background;
        ImageHelper.Builder builder = ImageHelper.with(backgroundImage.getContext())
                .load(background)
                .placeholder(R.drawable.bg_music_default)
                .listen(new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedBitmap) {
                        if (loadedBitmap != null) {
                            showBlurredBackground(backgroundImage, loadedBitmap);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // On failure, the default drawable is decoded synchronously and blurred
                        // instead.
                        Bitmap defaultBitmap = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.bg_music_default);
                        showBlurredBackground(backgroundImage, defaultBitmap);
                    }
                });
        if (coverImageView == null) {
            int width = ImageHelper.getScreenWidth() - backgroundImage.getResources().getDimensionPixelSize(R.dimen.space_10) * 2;
            builder.resize(width, width);
            builder.into();
        } else {
            builder.into(coverImageView);
        }
    }

    /**
     * Blurs on a new thread, then on the main thread cross-fades from the current image to the
     * blurred one over 200 ms.
     */
    private static void showBlurredBackground(final ImageView backgroundImage, Bitmap originalBitmap) {
        Flowable.just(originalBitmap)
                .map(new Function<Bitmap, Drawable>() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public Drawable apply(@NonNull Bitmap bitmap) {
                        Drawable blurredImage = null;
                        try {
                            blurredImage = ImageHelper.createBlurredImageFromBitmap(bitmap,
                                    backgroundImage.getContext(), 6);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return blurredImage;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Drawable>() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void accept(@NonNull Drawable drawable) {
                        if (drawable != null) {
                            // When the view already shows a TransitionDrawable from an earlier
                            // call, that drawable's end layer becomes the new start layer, so
                            // transitions do not nest.
                            if (backgroundImage.getDrawable() != null) {
                                TransitionDrawable tranDrawable = new TransitionDrawable(new Drawable[]{
                                        (backgroundImage.getDrawable() instanceof TransitionDrawable ? (
                                                (TransitionDrawable) backgroundImage.getDrawable()).getDrawable(1)
                                                : backgroundImage.getDrawable()), drawable});
                                backgroundImage.setImageDrawable(tranDrawable);
                                tranDrawable.startTransition(200);
                            } else {
                                // With no current image, the blurred one is set directly, without
                                // a fade.
                                backgroundImage.setImageDrawable(drawable);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        // Errors from the blurring pipeline are only printed; the background stays
                        // as it was.
                        throwable.printStackTrace();
                    }
                });
    }
}
