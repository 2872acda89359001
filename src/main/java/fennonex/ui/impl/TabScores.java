/*
 * Hosts three pages (favourites, downloads and history) in a ViewPager, with three checkable tabs
 * and a delete button above them. A tab click sets the checks and moves the pager; onPageSelected
 * runs on every page change, swipes included, sets the checks again from the position and shows
 * the delete button only on the history page. The checked tabs are the shared record of the
 * current page: onViewCreated picks the start page from them, and onClickDelete reads them to find
 * the page whose fragment receives onActionDelete.
 */
package fennonex.ui.impl;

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

import fennonex.R;
import fennonex.ui.base.BaseFragment;

public class TabScores extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Implemented by TabScoreHistory; onClickDelete calls it only for position 2.
     */
    public interface DeleteObserver {
        void onActionDelete();
    }

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.favor)
    CheckedTextView favor;
    @BindView(R.id.download)
    CheckedTextView download;
    @BindView(R.id.history)
    CheckedTextView history;
    @BindView(R.id.action_delete)
    ImageButton delete;

    /**
     * Holds the fragments the adapter has created or reattached, keyed by page position. onClickDelete uses it
     * to reach the history page.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when its manager has no fragment for the
                // position, and the cache lookup keeps one instance per position. Position 0 is
                // favourites, 1 is downloads, and any other position is history.
                Fragment fragment = fragments.get(position);
                if (fragment == null) {
                    if (position == 0) {
                        fragment = new TabScoreFavor();
                    } else if (position == 1) {
                        fragment = new TabScoreDownload();
                    } else {
                        fragment = new TabScoreHistory();
                    }
                    fragments.put(position, fragment);
                }
                return fragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Fragments restored by the manager come back without a getItem call, so the map
                // is refilled here from what instantiateItem returns; without this, onClickDelete
                // would not find a restored history page.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.put(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                // Must agree with the position checks in getItem, onPageSelected and
                // onClickDelete.
                return 3;
            }
        });
        viewPager.addOnPageChangeListener(this);
        // favor checked gives page 0, download checked gives 1, and anything else gives 2.
        viewPager.setCurrentItem(favor.isChecked() ? 0 : (download.isChecked() ? 1 : 2));
    }

    @OnClick(R.id.favor)
    public void onClickFavor() {
        favor.setChecked(true);
        history.setChecked(false);
        download.setChecked(false);

        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.history)
    public void onClickHistory() {
        favor.setChecked(false);
        history.setChecked(true);
        download.setChecked(false);

        viewPager.setCurrentItem(2);
    }

    @OnClick(R.id.download)
    public void onClickDownload() {
        favor.setChecked(false);
        history.setChecked(false);
        download.setChecked(true);

        viewPager.setCurrentItem(1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        favor.setChecked(position == 0);
        history.setChecked((position == 2));
        download.setChecked(position == 1);

        // Delete is visible only on the history page, position 2, and hidden otherwise.
        delete.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.action_delete)
    public void onClickDelete() {
        // The page is read from the tab checks, not from the pager; for example, with neither
        // favor nor download checked the position is 2. Delete acts only on position 2, and only
        // when that fragment implements DeleteObserver.
        int position = favor.isChecked() ? 0 : (download.isChecked() ? 1 : 2);
        Fragment fragment = fragments.get(position);
        if (position == 2 && fragment != null && fragment instanceof DeleteObserver) {
            ((DeleteObserver) fragment).onActionDelete();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_score;
    }
}
