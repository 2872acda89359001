/*
 * Draws a pie-style progress dial. In one offscreen layer it fills the view with the colour,
 * clears an oval hole inside it to leave a ring, and fills a wedge for the part of the circle that
 * progress has not yet covered. setProgress redraws the view. setColor only changes the paint, so
 * the new colour appears at the next draw.
 */
package fennonex.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ClockProgress extends View {
    private int color;
    private float progress;
    private Paint paint = new Paint();
    private RectF bounds = new RectF();
    private PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public ClockProgress(Context context) {
        this(context, null);
    }

    public ClockProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);

    }

    /**
     * onDraw treats progress as a percentage, where 100 means a full turn.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setXfermode(null);
        bounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
        // Drawing into a separate layer limits the CLEAR mode below to this view's own pixels, so
        // it does not erase what lies underneath.
        int layout = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(bounds, paint);
        paint.setXfermode(clearXfermode);
        // The hole is inset by 5.7% of each side, which sets the ring thickness; for a 200-pixel
        // view the ring is about 11 pixels wide.
        bounds.set(canvas.getWidth() * 0.057f, canvas.getHeight() * 0.057f, canvas.getWidth() * (1 - 0.057f), canvas.getHeight() * (1 - 0.057f));
        canvas.drawOval(bounds, paint);
        paint.setXfermode(null);
        // The wedge is inset 10% on each side, leaving a gap between it and the ring.
        bounds.set(canvas.getWidth() / 10, canvas.getHeight() / 10, canvas.getWidth() * 9 / 10, canvas.getHeight() * 9 / 10);
        // The angle -90 is twelve o'clock. For progress 25, the wedge starts at 0 degrees (three
        // o'clock) and sweeps 270 degrees clockwise back to twelve, so the elapsed quarter stays
        // empty.
        canvas.drawArc(bounds, progress / 100 * 360 - 90, (100 - progress) / 100 * 360, true, paint);
        canvas.restoreToCount(layout);
    }
}
