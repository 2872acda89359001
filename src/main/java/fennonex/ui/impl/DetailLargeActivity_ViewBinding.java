/*
 * Gives DetailLargeActivity's viewPager field the ViewPager with id viewflow from the source view,
 * and clears it on unbind; the binding needs the layout to be in the source view already.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fennonex.R;

/**
 * Binds the views that DetailLargeActivity annotates. Each view is required, so a missing id
 * throws here.
 */
public class DetailLargeActivity_ViewBinding<T extends DetailLargeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetailLargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewflow, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's viewPager is null, so anything still touching it after unbind sees
    // null.
    target.viewPager = null;

    this.target = null;
  }
}
