/*
 * Fills Html5Activity's mWebView and mProgress fields with the WebView with id webView and the
 * ProgressBar with id progress from the source view, and clears both on unbind. Both must exist in
 * the source view when the binding is built; unbind may run only once.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fennonex.R;

/**
 * Binds the views that Html5Activity annotates. Each view is required, so a missing id
 * throws here.
 */
public class Html5Activity_ViewBinding<T extends Html5Activity> implements Unbinder {
  protected T target;

  @UiThread
  public Html5Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // Looked up after the WebView, so if webView is missing the constructor throws before this
    // line and neither field gets set.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgress = null;

    this.target = null;
  }
}
