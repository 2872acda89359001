// Stand-in for henrytao SmoothAppBarLayout's ObservablePagerAdapter: lets the app bar find each page's fragment.
package me.henrytao.smoothappbarlayout.base;

public interface ObservablePagerAdapter {
    ObservableFragment getObservableFragment(int position);
}
