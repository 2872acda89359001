/*
 * Fills IntroActivity's mPages and mIndicator fields with the ViewPager with id pages and the
 * CirclePageIndicator with id indicator from the source view, and nulls both on unbind. Both views
 * must be present when the binding is built, and unbind may run only once.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import scrollviewpager.indicator.CirclePageIndicator;

import fennonex.R;

/**
 * Binds the views that IntroActivity annotates. Each view is required, so a missing id
 * throws here.
 */
public class IntroActivity_ViewBinding<T extends IntroActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntroActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPages = Utils.findRequiredViewAsType(source, R.id.pages, "field 'mPages'", ViewPager.class);
    // The indicator is only found here, not attached to the pager; any link between the two is
    // left to the activity.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPages = null;
    target.mIndicator = null;

    this.target = null;
  }
}
