// Stand-in for henrytao SmoothAppBarLayout's Utils: aligns a page's list with the app bar offset.
package me.henrytao.smoothappbarlayout.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

public class Utils {

    /**
     * Scrolls scrollTarget so that as much of its top is hidden as the app bar is collapsed:
     * a list scrolled less than the offset scrolls down to it, and a list scrolled into the
     * collapsible range while the bar is partly open scrolls back to the same point. A list scrolled
     * past the whole range keeps its position. Returns false when there is nothing to align.
     */
    public static boolean syncOffset(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset, View scrollTarget) {
        if (smoothAppBarLayout == null || scrollTarget == null || scrollTarget == target) {
            return false;
        }
        int offset = -verticalOffset;
        int range = smoothAppBarLayout.getTotalScrollRange();
        int scrolled = getScrollOffset(scrollTarget);
        if (scrolled < offset || (scrolled > offset && scrolled < range)) {
            scrollTarget.scrollBy(0, offset - scrolled);
            return true;
        }
        return false;
    }

    /**
     * How far a view's content is scrolled down, in pixels.
     */
    public static int getScrollOffset(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).computeVerticalScrollOffset();
        }
        return view.getScrollY();
    }
}
