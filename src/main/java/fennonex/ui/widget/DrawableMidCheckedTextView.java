/*
 * Centres a compound drawable together with its text as one block by shifting the canvas before
 * the normal draw. For a left or right drawable the shift is horizontal: half the width left over
 * after the padding, text, drawable padding and drawable width, moved right for a left drawable
 * and left for a right one. Top and bottom drawables are handled the same way vertically, using
 * text size times line count as the text height.
 */
package fennonex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class DrawableMidCheckedTextView extends CheckedTextView {

    public DrawableMidCheckedTextView(Context context) {
        super(context);
    }

    public DrawableMidCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableMidCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onDraw(Canvas canvas) {

        Drawable[] drawables = this.getCompoundDrawables();
        /*左侧或右侧有图片*/
        Drawable drawableLeft = drawables[0] == null ? drawables[2] : drawables[0];
        if (null != drawableLeft) {
            /*view 的宽度减去左右内边距、字宽、图片间距和图片宽度，得到剩余空间，画布平移其一半*/
            String text = getText().toString();
            // The hint is measured when the text is empty so that the centring matches what is
            // shown.
            if (0 == text.length() && null != getHint())
                text = getHint().toString();
            float textWidth = getPaint().measureText(text),
                    drawablePadding = getCompoundDrawablePadding(),
                    drawableWidth = drawableLeft.getIntrinsicWidth();
            /*平移画布*/
            if (null != drawables[0]) {

                // Example: width 200, paddings 10 and 10, text 60, drawable padding 8 and drawable
                // 24 leave 88 pixels, so the canvas moves 44 pixels right.
                canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight()
                        - textWidth - drawablePadding - drawableWidth) / 2, 0);
            } else
                canvas.translate(-(getWidth() - getPaddingLeft() - getPaddingRight()
                        - textWidth - drawablePadding - drawableWidth) / 2, 0);
        }

        // If both a top and a bottom drawable are set, the top one is used.
        Drawable drawableTop = drawables[1] == null ? drawables[3] : drawables[1];
        if (null != drawableTop) {
            // Text height is approximated by the text size times getLineCount, not by measured
            // line heights.
            float textHeight = getPaint().getTextSize();
            float drawablePadding = getCompoundDrawablePadding(),
                    drawableHeight = drawableTop.getIntrinsicHeight();
            /*平移画布*/
            if (null != drawables[1]) {

                canvas.translate(0, (getHeight() - getPaddingTop() - getPaddingBottom() - textHeight * getLineCount()
                        - drawablePadding - drawableHeight) / 2);
            } else
                canvas.translate(0, -(getHeight() - getPaddingTop() - getPaddingBottom() - textHeight * getLineCount() -
                        drawablePadding - drawableHeight) / 2);
        }
        // The normal drawing runs on the already shifted canvas, so text and drawable move
        // together.
        super.onDraw(canvas);
    }
}
