// Stand-in for henrytao SmoothAppBarLayout: an AppBarLayout that collapses with the list of the pager page on show.
package me.henrytao.smoothappbarlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.ObservablePagerAdapter;
import me.henrytao.smoothappbarlayout.base.Utils;

/**
 * Finds the ViewPager beside it whose adapter is an ObservablePagerAdapter, and moves up by as much
 * as the current page's scroll target is scrolled, up to getTotalScrollRange (the children with
 * scroll flags). When another page is selected, that page is told the offset so it can align.
 */
public class SmoothAppBarLayout extends AppBarLayout implements CoordinatorLayout.AttachedBehavior {
    private int currentOffset;
    private ViewPager viewPager;
    private View scrollTarget;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView == scrollTarget) {
                follow(recyclerView);
            }
        }
    };

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            View previous = scrollTarget;
            ObservableFragment fragment = findFragment(position);
            if (fragment != null) {
                fragment.onOffsetChanged(SmoothAppBarLayout.this, previous, -currentOffset);
            }
            bindTarget();
        }
    };

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            bindPager();
            bindTarget();
        }
    };

    public SmoothAppBarLayout(Context context) {
        super(context);
    }

    public SmoothAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * How many pixels the bar is moved up, 0 when fully shown.
     */
    public int getCurrentOffset() {
        return currentOffset;
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        // Movement comes from the page's list only, not from the nested scrolling that
        // AppBarLayout's own behaviour reacts to.
        return new CoordinatorLayout.Behavior<SmoothAppBarLayout>() {
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    private void bindPager() {
        if (viewPager != null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewPager && ((ViewPager) child).getAdapter() instanceof ObservablePagerAdapter) {
                viewPager = (ViewPager) child;
                viewPager.addOnPageChangeListener(pageListener);
                return;
            }
        }
    }

    private ObservableFragment findFragment(int position) {
        if (viewPager == null || !(viewPager.getAdapter() instanceof ObservablePagerAdapter)) {
            return null;
        }
        return ((ObservablePagerAdapter) viewPager.getAdapter()).getObservableFragment(position);
    }

    private void bindTarget() {
        if (viewPager == null) {
            return;
        }
        ObservableFragment fragment = findFragment(viewPager.getCurrentItem());
        View target = fragment == null ? null : fragment.getScrollTarget();
        if (target == scrollTarget) {
            return;
        }
        if (scrollTarget instanceof RecyclerView) {
            ((RecyclerView) scrollTarget).removeOnScrollListener(scrollListener);
        }
        scrollTarget = target;
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(scrollListener);
        }
        if (target != null) {
            follow(target);
        }
    }

    private void follow(View target) {
        int offset = Math.max(0, Math.min(Utils.getScrollOffset(target), getTotalScrollRange()));
        if (offset != currentOffset) {
            currentOffset = offset;
            setTranslationY(-offset);
        }
    }
}
