/*
 * Binds the confirm screen's two lists, error text and copy-confirm button onto the target
 * activity's fields, and routes debounced taps on the button to onClickCopiedConfirm. The
 * constructor must run once the content view exists, because each lookup is required and fails
 * when its id is missing. unbind later nulls those fields and detaches the listener.
 */
package fennonex.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fennonex.R;

public class ExportMnemonicConfirmActivity_ViewBinding<T extends ExportMnemonicConfirmActivity> implements Unbinder {
	protected T target;

	private View copiedConfirmView;

	@UiThread
	public ExportMnemonicConfirmActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
		target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
		target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
		view = Utils.findRequiredView(source, R.id.copied_confirm, "field 'copied_confirm' and method 'onClickCopiedConfirm'");
		target.copied_confirm = Utils.castView(view, R.id.copied_confirm, "field 'copied_confirm'", TextView.class);
		// Kept so that unbind can still remove the click listener after the target's field has
		// been nulled.
		copiedConfirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickCopiedConfirm();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind call throws, because the first one clears target at its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.rv_content = null;
		target.rv_result = null;
		target.tv_error = null;
		target.copied_confirm = null;

		copiedConfirmView.setOnClickListener(null);
		copiedConfirmView = null;

		this.target = null;
	}
}
