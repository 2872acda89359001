/*
 * Connects CandyActivity's view fields to the views under a given root and routes four of those
 * views' clicks to its handlers. The constructor finds each required view by id and casts it to
 * the field's type. It also installs a DebouncingOnClickListener on the three tabs and on the
 * withdraw text. unbind reverses all of this by clearing the fields and detaching the listeners.
 * The clickable views are also kept in private fields, so their listeners can still be removed
 * after the activity's fields are nulled.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class CandyActivity_ViewBinding <T extends CandyActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    private View viewTabIncome;
    private View viewTabExpenditure;
    private View viewTabExtracting;
    private View viewCandyReflect;

    @UiThread
    public CandyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field, and the method where one is bound, for the error
        // raised when the id cannot be found.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tab_income, "field 'tab_income' and method 'onClickIncome'");
        target.tab_income = Utils.castView(view, R.id.tab_income, "field 'tab_income'", CheckedTextView.class);
        viewTabIncome = view;
        // A debouncing listener is used so that rapid repeated taps do not each run the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIncome();
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_expenditure, "field 'tab_expenditure' and method 'onClickExpenditure'");
        target.tab_expenditure = Utils.castView(view, R.id.tab_expenditure, "field 'tab_expenditure'", CheckedTextView.class);
        viewTabExpenditure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExpenditure();
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_extracting, "field 'tab_extracting' and method 'onClickExtracting'");
        target.tab_extracting = Utils.castView(view, R.id.tab_extracting, "field 'tab_extracting'", CheckedTextView.class);
        viewTabExtracting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExtracting();
            }
        });
        target.tv_candyAmt = Utils.findRequiredViewAsType(source, R.id.tv_candy_amt, "field 'tv_candyAmt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.candy_reflect, "field 'candy_reflect' and method 'onClickCandyReflect'");
        target.candy_reflect = Utils.castView(view, R.id.candy_reflect, "field 'candy_reflect'", TextView.class);
        viewCandyReflect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCandyReflect();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here instead of dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.tab_income = null;
        target.tab_expenditure = null;
        target.tab_extracting = null;
        target.tv_candyAmt = null;
        target.candy_reflect = null;

        // The listeners are detached so the views no longer hold the activity through the
        // anonymous click handlers.
        viewTabIncome.setOnClickListener(null);
        viewTabIncome = null;
        viewTabExpenditure.setOnClickListener(null);
        viewTabExpenditure = null;
        viewTabExtracting.setOnClickListener(null);
        viewTabExtracting = null;
        viewCandyReflect.setOnClickListener(null);
        viewCandyReflect = null;

        // Cleared last, because the steps above still read the activity through the local copy.
        this.target = null;
    }
}
