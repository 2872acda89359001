/*
 * Connects a TabHome to its views: clicks on the actionbar_title view call onClickSearch through
 * ButterKnife's debouncing listener, and tabTitles is filled from the tab_home string array.
 * unbind removes that click listener and drops both references.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class TabHome_ViewBinding<T extends TabHome> implements Unbinder {
    protected T target;

    private View searchTitleView;

    @UiThread
    public TabHome_ViewBinding(final T tabHome, View view) {
        this.target = tabHome;

        searchTitleView = Utils.findRequiredView(view, R.id.actionbar_title, "method 'onClickSearch'");
        searchTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                tabHome.onClickSearch();
            }
        });

        tabHome.tabTitles = view.getResources().getStringArray(R.array.tab_home);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        searchTitleView.setOnClickListener(null);
        searchTitleView = null;

        this.target = null;
    }
}
