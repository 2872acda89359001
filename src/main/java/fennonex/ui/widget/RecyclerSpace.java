package fennonex.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps of {@code space} pixels around and between the cells of a grid, painted in
 * {@code color}.
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    public RecyclerSpace(int space, int color) {
        this.space = space;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        if (position < 0) {
            return;
        }
        int column = position % spans;
        // Each cell gives part of every inner gap, so all gaps come out as wide as the edges.
        outRect.left = space - column * space / spans;
        outRect.right = (column + 1) * space / spans;
        outRect.top = position < spans ? space : 0;
        outRect.bottom = space;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawn below the children, so only the gaps keep this colour.
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getLayoutManager().getDecoratedBoundsWithMargins(parent.getChildAt(i), bounds);
            c.drawRect(bounds, paint);
        }
    }
}
