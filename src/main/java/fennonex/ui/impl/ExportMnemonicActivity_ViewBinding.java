/*
 * Connects an ExportMnemonicActivity to its layout. It stores tv_content as a field and routes
 * clicks on the copied button to onClickcopied through a debouncing listener. unbind clears the
 * field and listener, and it works only once.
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

public class ExportMnemonicActivity_ViewBinding<T extends ExportMnemonicActivity> implements Unbinder {
  protected T target;

  private View copiedView;

  @UiThread
  public ExportMnemonicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_content is looked up with a type check and gets no click handler.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copied, "method 'onClickcopied'");
    copiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickcopied();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means these bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content = null;

    copiedView.setOnClickListener(null);
    copiedView = null;

    this.target = null;
  }
}
