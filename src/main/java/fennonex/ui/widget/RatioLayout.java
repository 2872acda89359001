/*
 * Until setAspectRatio is given a ratio above zero, the layout measures like a plain FrameLayout.
 */
package fennonex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps width / height at the set ratio. The border says which side is given by the parent; the
 * other is computed.
 */
public class RatioLayout extends FrameLayout {

    public enum Border { BorderWidth, BorderHeight }

    /**
     * Width divided by height; the default 0 turns the ratio off in onMeasure.
     */
    private float ratio;
    private Border border = Border.BorderWidth;

    public RatioLayout(Context context) {
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A border other than BorderWidth, including null, makes onMeasure take the height side.
     */
    public void setAspectRatio(float ratio, Border border) {
        this.ratio = ratio;
        this.border = border;
        // Needed so the new ratio is measured at once rather than at the next unrelated layout
        // pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            if (border == Border.BorderWidth) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                // Height comes from width divided by the ratio: width 320 at ratio 1.6 gives
                // height 200.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(width / ratio), View.MeasureSpec.EXACTLY);
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            } else {
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                // Width comes from height times the ratio: height 200 at ratio 1.5 gives width
                // 300.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(height * ratio), View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            }
        }
        // Both specs are EXACTLY when the ratio is on, so the children are measured inside the
        // fixed box.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
