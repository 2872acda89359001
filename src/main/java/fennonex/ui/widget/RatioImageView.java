/*
 * Measures itself as a square: it takes whatever width the parent offers and forces the height to
 * match.
 */
package fennonex.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * An image whose height follows its width (square covers).
 */
public class RatioImageView extends AppCompatImageView {
    /**
     * Height is width times this, so 1 gives a square.
     */
    private static final float RATIO = 1f; // height / width

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the spec is read, so the mode is ignored; width 300 gives 300 by
        // 300, and a width size of 0 gives 0 by 0.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.round(width * RATIO), View.MeasureSpec.EXACTLY));
    }
}
