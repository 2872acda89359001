/*
 * Hosts the home screen as a tab bar over a four-page view pager, with a smooth app bar above it.
 * Page fragments are kept in fragmentCache, which both getItem and instantiateItem write to. That
 * lets getObservableFragment hand the app bar library the fragment instance the pager is actually
 * showing. After the view is created, a non-zero sign-in score stored in the user info is shown
 * once in a dialog and then cleared.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.TabHomeBinding;
import fennonex.network.bean.UserInfoBean;
import fennonex.ui.base.BaseFragment;
import fennonex.ui.widget.SigninDialog;
import fennonex.util.DataStore;

import com.orhanobut.hawk.Hawk;

import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.ObservablePagerAdapter;

public class TabHome extends BaseFragment {

    @BindArray(R.array.tab_home)
    String[] tabTitles;
    TabHomeBinding binding;
    /**
     * Page fragments keyed by position; instantiateItem overwrites an entry with the instance the
     * pager really attached.
     */
    SparseArrayCompat<Fragment> fragmentCache = new SparseArrayCompat<>();

    public TabHome() {
    }

    /**
     * Returns 0 before onViewCreated has bound the layout; TabHomeCategory reads this to line its
     * list up with the app bar.
     */
    public int getAppBarOffset(){
        if(binding!=null){
            return binding.smoothAppBarLayout.getCurrentOffset();
        }
        return 0;
    }

    private class TabHomePagerAdapter extends FragmentStatePagerAdapter implements ObservablePagerAdapter{

        public TabHomePagerAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a page fragment only on a cache miss; positions 0 to 3 map to recommend, hot,
            // new and category.
            Fragment fragment = fragmentCache.get(position);
            if(fragment == null) {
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
                fragmentCache.put(position,fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must agree with the four cases in getItem and with the length of tabTitles, which
            // getPageTitle indexes directly.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter can return an existing or restored fragment here instead
            // of calling getItem. Caching its result keeps the cache pointing at the live page.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public ObservableFragment getObservableFragment(int position) {
            // Each page fragment must implement ObservableFragment, or this cast fails.
            return (ObservableFragment) getItem(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = TabHomeBinding.bind(view);
        binding.viewPager.setAdapter(new TabHomePagerAdapter());
        // With four pages the limit is 3, so every page stays alive once created.
        binding.viewPager.setOffscreenPageLimit(binding.viewPager.getAdapter().getCount() -1);
        binding.tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));
        binding.tablayout.setTabTextColors(getResources().getColor(R.color.textColorPrimary),getResources().getColor(R.color.colorAccent));
        binding.tablayout.setupWithViewPager(binding.viewPager);


        UserInfoBean userInfo = DataStore.getUserInfo().getUserInfo();
        if(userInfo != null){
            // An empty value or "0" means there is nothing to announce. Any other value is passed
            // to the dialog as the score.
            if(!TextUtils.isEmpty(userInfo.signinToday) && !userInfo.signinToday.equals("0")){
                showSigninDialog(userInfo.signinToday);
                // Clears signinToday and saves the user info back through DataStore, so the dialog
                // is not shown again the next time this view is created.
                UserInfoBean userInfoBean = Hawk.get(DataStore.Keys.Userinfo.name());
                userInfoBean.signinToday = "";
                DataStore.getUserInfo().setUserInfo(userInfoBean);
            }
        }

    }

    private void showSigninDialog(String score){
        SigninDialog dialog = new SigninDialog(getActivity(),score);
        dialog.onCreateView();
        dialog.setUiBeforShow();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    @OnClick(R.id.actionbar_title)
    public void onClickSearch(){
        // Opens search with a shared-element transition from the title view under the name
        // transition_searchbox.
        Intent i = new Intent(getActivity(),SearchActivity.class);
        startActivity(i,
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        binding.actionbarTitle, "transition_searchbox").toBundle());
    }
}
