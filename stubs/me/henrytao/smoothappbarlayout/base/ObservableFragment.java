// Stand-in for henrytao SmoothAppBarLayout's ObservableFragment: a pager page whose list drives the app bar.
package me.henrytao.smoothappbarlayout.base;

import android.view.View;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

public interface ObservableFragment {
    /**
     * The scrolling view (a RecyclerView) of this page, or null before its view exists.
     */
    View getScrollTarget();

    /**
     * Called when this page is shown while the app bar is at verticalOffset (0 or negative, as in
     * AppBarLayout). target is the view that last moved the app bar.
     */
    boolean onOffsetChanged(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset);
}
