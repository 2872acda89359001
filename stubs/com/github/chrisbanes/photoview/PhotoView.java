// Stand-in for chrisbanes PhotoView (a fork with setScaleTop): an ImageView that can fit its image to the width, aligned to the top.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * With setScaleTop(true) the image is scaled to the view's width and its top is shown first, so a
 * tall page is read from the top. setScaleType with any type ends that mode.
 */
public class PhotoView extends ImageView {
    private boolean scaleTop;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScaleTop(boolean scaleTop) {
        this.scaleTop = scaleTop;
        if (scaleTop) {
            super.setScaleType(ScaleType.MATRIX);
            applyScaleTop();
        } else {
            super.setScaleType(ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        scaleTop = false;
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyScaleTop();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        applyScaleTop();
        return changed;
    }

    private void applyScaleTop() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!scaleTop || drawable == null || drawable.getIntrinsicWidth() <= 0 || width <= 0) {
            return;
        }
        float scale = width / (float) drawable.getIntrinsicWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }
}
