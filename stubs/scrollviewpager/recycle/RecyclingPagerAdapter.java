// Stand-in for the scrollviewpager library's RecyclingPagerAdapter: a PagerAdapter whose pages come from getView and whose removed pages are reused.
package scrollviewpager.recycle;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/**
 * A page removed by the pager is kept and handed to getView as convertView for a later page, with
 * its tag, so a holder kept in the tag is reused.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter implements RecyclerViewObtainer {
    private final ArrayDeque<View> recycled = new ArrayDeque<>();

    @Override
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, recycled.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is built again after notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
