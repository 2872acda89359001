/*
 * Hosts three TabWalletDetail pages in a ViewPager with three checkable tabs kept in step with the
 * current page. Positions 0, 1 and 2 map to TabWalletDetail.newIntance(1), (2) and (3). The
 * adapter creates each fragment on first request and caches it in fragments. Tab clicks set the
 * checked states and move the pager, while onPageSelected derives the states from a swiped-to
 * position; either path leaves exactly one tab checked.
 */
package fennonex.ui.impl;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.ActivityWalletDetailBinding;
import fennonex.ui.base.BaseActivity;

public class WalletDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    ActivityWalletDetailBinding binding;
    /**
     * Cache keyed by pager position, so getItem returns the same fragment instance for a position
     * during this activity's life.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_into)
    CheckedTextView tab_into;
    @BindView(R.id.tab_out)
    CheckedTextView tab_out;
    @BindView(R.id.tab_fail)
    CheckedTextView tab_fail;

    @Override
    protected String getUserTag() {
        return getString(R.string.mine_wallet_detail);
    }


    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setActionBarTitle(R.string.mine_wallet_detail);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A cached fragment is returned as is, without a new newIntance call.
                Fragment fragment = fragments.get(position);
                if (fragment != null)
                    return fragment;
                // Maps position to argument: 0 gives 1, 1 gives 2, and any other position gives 3.
                // getCount limits positions to 0 to 2, so only position 2 reaches the last branch.
                if (position == 0)
                    fragment = TabWalletDetail.newIntance(1);
                else if (position == 1)
                    fragment = TabWalletDetail.newIntance(2);
                else
                    fragment = TabWalletDetail.newIntance(3);
                fragments.put(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        viewPager.addOnPageChangeListener(this);
        // Chooses the start page from the tabs' checked states: tab_into checked gives 0, else
        // tab_out checked gives 1, otherwise 2. The listener is added first, so a change of page
        // also runs onPageSelected.
        viewPager.setCurrentItem(tab_into.isChecked() ? 0 : (tab_out.isChecked() ? 1 : 2));
    }

    @OnClick(R.id.tab_into)
    public void onClickInto() {
        // The checked states are set directly rather than left to onPageSelected, so the tabs are
        // correct even when the page is already current.
        tab_into.setChecked(true);
        tab_out.setChecked(false);
        tab_fail.setChecked(false);
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tab_out)
    public void onClickOut() {
        tab_into.setChecked(false);
        tab_out.setChecked(true);
        tab_fail.setChecked(false);
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.tab_fail)
    public void onClickFail() {
        tab_into.setChecked(false);
        tab_out.setChecked(false);
        tab_fail.setChecked(true);
        viewPager.setCurrentItem(2);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    /**
     * Keeps the tabs in step after a swipe. For example, position 1 checks only tab_out.
     */
    @Override
    public void onPageSelected(int position) {
        tab_into.setChecked(position == 0);
        tab_out.setChecked(position == 1);
        tab_fail.setChecked(position == 2);
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

}
