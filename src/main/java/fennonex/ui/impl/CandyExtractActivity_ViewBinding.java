/*
 * Attaches views from a source hierarchy to the fields of a CandyExtractActivity target and routes
 * clicks on tv_next to its onClickNext method. The constructor does all lookups at once. unbind
 * undoes them and makes this binding unusable afterwards.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class CandyExtractActivity_ViewBinding<T extends CandyExtractActivity> implements Unbinder {
    protected T target;

    /**
     * The next-button view is kept here so unbind can remove the click listener it set, even after
     * the target's own field has been cleared.
     */
    private View viewTvNext;

    @UiThread
    public CandyExtractActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing from source or the view is
        // not of the given class, rather than leaving a null field.
        target.candy_reflect = Utils.findRequiredViewAsType(source, R.id.candy_reflect, "field 'candy_reflect'", TextView.class);
        target.tv_my_address = Utils.findRequiredViewAsType(source, R.id.tv_my_address, "field 'tv_my_address'", TextView.class);
        target.tv_mypay_address = Utils.findRequiredViewAsType(source, R.id.tv_mypay_address, "field 'tv_mypay_address'", TextView.class);
        target.tv_gas = Utils.findRequiredViewAsType(source, R.id.tv_gas, "field 'tv_gas'", TextView.class);
        target.tv_candyAmt = Utils.findRequiredViewAsType(source, R.id.tv_candyAmt, "field 'tv_candyAmt'", EditText.class);
        // The view is looked up once and then used for both the typed field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClickNext'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        viewTvNext = view;
        // The debouncing listener ignores rapid repeat taps, so onClickNext runs once per burst of
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickNext();
            }
        });
        target.candy_convert = Utils.findRequiredViewAsType(source, R.id.candy_convert, "field 'candy_convert'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.candy_reflect = null;
        target.tv_my_address = null;
        target.tv_mypay_address = null;
        target.tv_gas = null;
        target.tv_candyAmt = null;
        target.tv_next = null;
        target.candy_convert = null;

        // Detaching the listener drops the view's reference to the anonymous listener, which holds
        // the target.
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;

        this.target = null;
    }
}
