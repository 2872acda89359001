/*
 * Gives PdfActivity's pdfView field the PDFView with id pdfView from the source view and clears it
 * on unbind; the source view must already hold that layout when the binding is built.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.github.barteksc.pdfviewer.PDFView;

import fennonex.R;

/**
 * Binds the views that PdfActivity annotates. Each view is required, so a missing id
 * throws here.
 */
public class PdfActivity_ViewBinding<T extends PdfActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PdfActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind the activity's pdfView is null, so code still using it then gets null.
    target.pdfView = null;

    this.target = null;
  }
}
