/*
 * Hosts the scores screen as a two-page pager, with favourites at position 0 and history at
 * position 1, and two checked toggles that follow the current page. The fragments SparseArray
 * caches the page fragments so the delete button can reach the history page. The delete button is
 * visible only on page 1 and forwards the tap to that fragment through DeleteObserver.
 */
package herbert.ui.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import herbert.R;
import herbert.ui.base.BaseFragment;

public class TabScores extends BaseFragment implements ViewPager.OnPageChangeListener
{
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.favor)
    CheckedTextView favor;
    @BindView(R.id.history)
    CheckedTextView history;
    @BindView(R.id.action_delete)
    ImageButton delete;

    @OnClick(R.id.favor)
    public void onClickFavor()
    {
        favor.setChecked(true);
        history.setChecked(false);
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.history)
    public void onClickHistory()
    {
        favor.setChecked(false);
        history.setChecked(true);
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.action_delete)
    public void onClickDelete()
    {
        // The current page is taken from the favor toggle's checked state, which onPageSelected
        // keeps in step with the pager.
        int position = favor.isChecked() ? 0 : 1;
        // The cache is filled in instantiateItem, so it also holds fragments the pager reattaches
        // after state restore without calling getItem. It can be null before the page is created.
        Fragment fragment = fragments.get(position);
        // Only the history page handles delete; on page 0, the tap does nothing.
        if (position == 1 && fragment != null && fragment instanceof DeleteObserver)
        {
            ((DeleteObserver) fragment).onActionDelete();
        }
    }

    /**
     * Maps page position to fragment; filled by both getItem and instantiateItem.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    protected int getLayoutId()
    {
        return R.layout.tab_score;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                // Returns the cached fragment if there is one, so a position is never given two
                // fragment instances.
                Fragment fragment = fragments.get(position);
                if (fragment == null)
                {
                    if (position == 0)
                        fragment = new TabScoreFavor();
                    else
                        fragment = new TabScoreHistory();
                    fragments.put(position, fragment);
                }
                return fragment;
            }

            @Override
            public int getCount()
            {
                // Fixed at two pages, matching the positions 0 and 1 used throughout this class.
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.put(position, fragment);
                return fragment;
            }
        });
        // The listener is added before setCurrentItem, so a move to page 1 here also updates the
        // toggles and the delete button.
        viewPager.addOnPageChangeListener(this);

        viewPager.setCurrentItem(favor.isChecked() ? 0 : 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        favor.setChecked(position == 0);
        history.setChecked(position == 1);
        // The delete button is shown only while the history page is selected.
        delete.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    /**
     * Implemented by a page that can handle the delete button; onClickDelete calls it only for the
     * history page.
     */
    public interface DeleteObserver
    {
        void onActionDelete();
    }
}
