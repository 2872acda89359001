// Stand-in for the scrollviewpager library's LoopViewPager: a ViewPager that pages on past the last page back to the first, and can advance by itself.
package scrollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

import scrollviewpager.recycle.RecyclerViewObtainer;

/**
 * setAdapter wraps the adapter so that the pager has Integer.MAX_VALUE positions while the adapter
 * has any page. An adapter that is a RecyclerViewObtainer gets the raw position in getView and
 * folds it itself; any other adapter gets position modulo its count. getAdapter returns the
 * wrapper; notifying either one refreshes the pages. With startAutoScroll the pager moves one
 * page on every interval, except while it is touched.
 */
public class LoopViewPager extends ViewPager {
    private LoopAdapter loopAdapter;
    private long interval = 3000;
    private boolean autoScroll;
    private boolean touched;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (!touched && getRealCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
    }

    /**
     * The number of real pages, which the adapter given to setAdapter reports.
     */
    public int getRealCount() {
        return loopAdapter == null ? 0 : loopAdapter.inner.getCount();
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    private void schedule() {
        removeCallbacks(advance);
        if (autoScroll) {
            postDelayed(advance, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touched = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private static class LoopAdapter extends PagerAdapter {
        final PagerAdapter inner;
        private final ArrayDeque<View> recycled = new ArrayDeque<>();
        /**
         * Changes only in notifyDataSetChanged, as ViewPager requires.
         */
        private int count;

        LoopAdapter(PagerAdapter inner) {
            this.inner = inner;
            count = loopCount();
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    LoopAdapter.this.notifyDataSetChanged();
                }
            });
        }

        private int loopCount() {
            return inner.getCount() > 0 ? Integer.MAX_VALUE : 0;
        }

        @Override
        public void notifyDataSetChanged() {
            count = loopCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (inner instanceof RecyclerViewObtainer) {
                View view = ((RecyclerViewObtainer) inner).getView(position, recycled.poll(), container);
                container.addView(view);
                return view;
            }
            return inner.instantiateItem(container, position % inner.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (inner instanceof RecyclerViewObtainer) {
                container.removeView((View) object);
                recycled.push((View) object);
            } else {
                inner.destroyItem(container, position % Math.max(1, inner.getCount()), object);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            inner.finishUpdate(container);
        }
    }
}
