/*
 * Binds MainActivity's tabTitles field from the tab_main string array when constructed, and on
 * unbind drops only the target reference.
 */
package fennonex.ui.impl;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import fennonex.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @Deprecated
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    // The View form only takes the view's context, so both constructors bind the same array.
    this(target, source.getContext());
  }

  @UiThread
  public MainActivity_ViewBinding(T target, Context context) {
    this.target = target;

    // Only a resource array is bound, so unbind has no views to release.
    target.tabTitles = context.getResources().getStringArray(R.array.tab_main);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target is what lets the null check detect a repeated unbind.
    this.target = null;
  }
}
