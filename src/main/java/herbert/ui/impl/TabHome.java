/*
 * Home tab: a ViewPager of four pages (TabHomeRecommend, TabHomeHot, TabHomeNew, TabHomeCategory)
 * linked to a TabLayout, plus a title that opens search with a shared-element transition. Page
 * fragments are built lazily and cached by position, and page titles come from a string array
 * resource.
 */
package herbert.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.View;

import butterknife.BindArray;
import butterknife.OnClick;

import herbert.R;
import herbert.databinding.TabHomeBinding;
import herbert.ui.base.BaseFragment;

public class TabHome extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.tab_home;
    }

    @BindArray(R.array.tab_home)
    String[] tabTitles;

    TabHomeBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = TabHomeBinding.bind(view);
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the cached fragment for a position if there is one, otherwise builds it;
                // only positions 0 to 3 have a case, which matches getCount.
                Fragment fragment = fragments.get(position);
                if (fragment == null) {
                    switch (position) {
                        case 0:
                            fragment = new TabHomeRecommend();
                            break;
                        case 1:
                            fragment = new TabHomeHot();
                            break;
                        case 2:
                            fragment = new TabHomeNew();
                            break;
                        case 3:
                            fragment = new TabHomeCategory();
                            break;
                    }
                    fragments.put(position, fragment);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // tabTitles is indexed by page position, so the array must hold at least four
                // entries.
                return ((CharSequence) tabTitles[position]);
            }
        });
        binding.tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));
        binding.tablayout.setTabTextColors(getResources().getColor(R.color.textColorPrimary), getResources().getColor(R.color.colorAccent));
        // setupWithViewPager builds the tabs from the adapter's pages and titles, so it runs after
        // setAdapter; the colors set above apply to those tabs.
        binding.tablayout.setupWithViewPager(binding.viewPager);
    }

    @OnClick(R.id.title_single)
    public void onClickSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // The shared view is paired with the receiving screen by the transition name "searchbox".
        startActivity(intent, ActivityOptionsCompat
                .makeSceneTransitionAnimation(getActivity(), binding.actionbarTitle, "searchbox").toBundle());
    }

    SparseArrayCompat<Fragment> fragments = new SparseArrayCompat<>();


}
