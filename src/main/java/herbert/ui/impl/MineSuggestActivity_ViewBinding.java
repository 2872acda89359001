/*
 * Wires MineSuggestActivity's OK view to onClickOk through a debouncing click listener, and
 * detaches it on unbind.
 */
package herbert.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import herbert.R;

public class MineSuggestActivity_ViewBinding<T extends MineSuggestActivity> implements Unbinder {
    protected T target;

    private View okView;

    @UiThread
    public MineSuggestActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws, naming onClickOk, if the layout has no view with the ok id.
        view = Utils.findRequiredView(source, R.id.ok, "method 'onClickOk'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOk();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        okView.setOnClickListener(null);
        okView = null;

        this.target = null;
    }
}
