/*
 * Builds one rotation animator in the constructor and starts or stops it as the view's own
 * visibility changes. run starts the animator only if it has not started, and stop cancels it only
 * while it runs, so repeated calls in either state do nothing. Subclasses override updateAnimator
 * to add conditions, since onVisibilityChanged sends every change through it.
 */
package fennonex.music.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import fennonex.util.Log;

/**
 * Image view that rotates one full turn every 2000 ms, without end, while it is visible and
 * attached.
 */
public class RepeatImageView extends AppCompatImageView {
    ObjectAnimator rotationAnimator;

    public RepeatImageView(Context context) {
        this(context, null);
    }

    public RepeatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RepeatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Animates the view's rotation property from 0 to 360 degrees, and RESTART with INFINITE
        // repeats jump back to 0 after each turn.
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(2000);
    }

    protected void run() {
        if (rotationAnimator != null && !rotationAnimator.isStarted()) {
            rotationAnimator.start();
            Log.v("RepeatImageView", "run");
        }
    }

    protected void stop() {
        if (rotationAnimator != null
                && rotationAnimator.isRunning()
                ) {
            rotationAnimator.cancel();
            // cancel leaves the view at whatever angle it had reached, so resetting the rotation
            // to 0 shows the icon upright again.
            setRotation(0);

            Log.v("RepeatImageView", "stop");
        }
    }

    protected void updateAnimator() {
        if (getVisibility() == VISIBLE) {
            run();
        } else {
            stop();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        updateAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached view stops turning; attaching it again reports its visibility, which
        // starts the turn again through updateAnimator.
        stop();
        super.onDetachedFromWindow();
    }
}
