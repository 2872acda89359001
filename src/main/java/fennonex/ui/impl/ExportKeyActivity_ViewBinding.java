/*
 * Connects an ExportKeyActivity to its layout. It stores the tv_content view in the activity's
 * field and routes clicks on that view and on copy_key to the two copy handlers through debouncing
 * listeners. unbind detaches both listeners and clears the field. A second unbind throws because
 * the target is already null.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class ExportKeyActivity_ViewBinding<T extends ExportKeyActivity> implements Unbinder {
    protected T target;

    private View contentView;

    private View copyKeyView;

    @UiThread
    public ExportKeyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The content view is both a field and a click target, so it is found once and used for
        // both.
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content' and method 'onClickCopyContent'");
        // castView checks that the found view really is a TextView before assigning it.
        target.tv_content = Utils.castView(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCopyContent();
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_key, "method 'onClickCopyKey'");
        copyKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCopyKey();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice; the target is nulled only at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_content = null;

        contentView.setOnClickListener(null);
        contentView = null;
        copyKeyView.setOnClickListener(null);
        copyKeyView = null;

        this.target = null;
    }
}
