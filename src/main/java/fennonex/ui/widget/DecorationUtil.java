/*
 * RecyclerView item decorations for grid spacing and for separator lines. Each one reserves space
 * around items in getItemOffsets. The line decorations then draw into that space in onDrawOver,
 * skipping the first visible child. AppbarLineDecoration reuses LineDecoration's drawing but
 * pushes the first item down by the scroll view's header height.
 */
package fennonex.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import fennonex.R;
import fennonex.ui.base.ObservableScrollView;

import java.util.HashSet;

/**
 * A set of ItemDecoration classes for decorating {@link android.support.v7.widget.RecyclerView}.
 */
public class DecorationUtil {
    /**
     * Adds equal spacing between children of a grid in a RecyclerView.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private boolean includeEdge;
        private int spacing;
        private int spanCount;
        /**
         * When vertical is set, span spacing is split between top and bottom and the edge spacing
         * goes on left and right; otherwise the axes swap.
         */
        private boolean vertical;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean vertical) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
            this.vertical = vertical;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int child = parent.getChildAdapterPosition(view);
            // Column is the index within a span group. A position of -1 from
            // getChildAdapterPosition gives -1 here, as Java's remainder keeps the sign.
            int column = child % spanCount;
            if (includeEdge) {
                if (vertical) {
                    // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get top 30, 20
                    // and 10 and bottom 10, 20 and 30. Each gap between neighbours adds up to 30,
                    // and both outer edges stay at 30.
                    outRect.top = this.spacing - column * this.spacing / spanCount;
                    outRect.bottom = (column + 1) * this.spacing / spanCount;

                    // Only the first span group gets the leading edge spacing; every item gets
                    // trailing spacing, so the gaps between groups are not doubled.
                    if (child < spanCount)
                        outRect.left = this.spacing;
                    outRect.right = this.spacing;
                } else {
                    outRect.left = this.spacing - column * this.spacing / spanCount;
                    outRect.right = (column + 1) * this.spacing / spanCount;

                    if (child < spanCount)
                        outRect.top = this.spacing;
                    outRect.bottom = this.spacing;
                }
            } else {
                if (vertical) {
                    // Without edges, spanCount 3 and spacing 30 give tops of 0, 10 and 20 and
                    // bottoms of 20, 10 and 0, so the outer edges get no space and each inner gap
                    // adds up to 30.
                    outRect.top = column * this.spacing / spanCount;
                    outRect.bottom = this.spacing - (column + 1) * this.spacing / spanCount;
                    // Spacing between groups goes on every group after the first, which keeps the
                    // leading edge flush.
                    if (child >= spanCount)
                        outRect.left = this.spacing;
                } else {
                    outRect.left = column * this.spacing / spanCount;
                    outRect.right = this.spacing - (column + 1) * this.spacing / spanCount;
                    if (child >= spanCount)
                        outRect.top = this.spacing;
                }
            }
        }
    }

    public static class LineDecorationViewType extends RecyclerView.ItemDecoration {
        Paint paint = new Paint();
        /**
         * The view types that get a separator; duplicates in the constructor array collapse in the
         * set.
         */
        HashSet<Integer> viewTypes = new HashSet<>();

        public LineDecorationViewType(int viewType) {
            this.viewTypes.add(viewType);
        }

        public LineDecorationViewType(int[] viewTypes) {
            for (int viewType : viewTypes)
                this.viewTypes.add(viewType);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // Position 0 never gets a gap; later items get a 1-pixel top gap only when their
            // adapter view type is in the set.
            if (pos > 0 && viewTypes.contains(parent.getAdapter().getItemViewType(pos)))
                outRect.set(0, 1, 0, 0);
            else
                outRect.set(0, 0, 0, 0);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // The colour is read from resources on each draw.
            paint.setColor(parent.getResources().getColor(R.color.line));
            paint.setStrokeWidth(1);
            // Starts at the second visible child, matching the offsets that leave the first item
            // without a gap. Note that this is a child index, not an adapter position.
            for (int i = 1, count = parent.getChildCount(); i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
                if (viewTypes.contains(viewHolder.getItemViewType()))
                    c.drawLine(child.getLeft(), child.getTop() - 1, child.getRight(), child.getTop() - 1, paint);
            }
        }
    }

    public static class AppbarLineDecoration extends LineDecoration {
        ObservableScrollView scrollView;

        public AppbarLineDecoration(ObservableScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                // The first item is pushed below the header; the others get the 1-pixel gap that
                // the inherited onDrawOver draws into, which matches the default lineWidth of 1.
                outRect.set(0, scrollView.getHeaderHeight(), 0, 0);
            } else {
                outRect.set(0, 1, 0, 0);
            }
        }
    }

    /**
     * Draws lines between items in a RecyclerView, above each item or, after {@link #setOnBottom()}, below it.
     */
    public static class LineDecoration extends RecyclerView.ItemDecoration {
        Paint paint;
        int lineWidth = 1;
        boolean atBottom = false;

        public LineDecoration() {
            paint = new Paint();
            this.lineWidth = 1;
            // Colour 0 is fully transparent in Android's ARGB ints; only the two-argument
            // constructor sets a visible colour.
            paint.setColor(0);
            paint.setStrokeWidth(lineWidth);
        }

        public LineDecoration(int lineWidth) {
            paint = new Paint();
            this.lineWidth = lineWidth;
            paint.setColor(0);
            paint.setStrokeWidth(lineWidth);
        }

        public LineDecoration(int lineWidth, int color) {
            paint = new Paint();
            this.lineWidth = lineWidth;
            paint.setColor(color);
            paint.setStrokeWidth(lineWidth);
        }

        public void setOnBottom() {
            this.atBottom = true;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position > 0) {
                // Items after the first reserve lineWidth below them when setOnBottom was called,
                // and above them otherwise.
                if (atBottom) {
                    outRect.set(0, 0, 0, lineWidth);
                } else {
                    outRect.set(0, lineWidth, 0, 0);
                }
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 1, count = parent.getChildCount(); i < count; i++) {
                View child = parent.getChildAt(i);
                // The line is drawn at the child's bottom edge when atBottom is set, or lineWidth
                // above its top, inside the reserved gap.
                if (atBottom)
                    c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
                else
                    c.drawLine(child.getLeft(), child.getTop() - lineWidth, child.getRight(), child.getTop() - lineWidth, paint);
            }
        }
    }
}
