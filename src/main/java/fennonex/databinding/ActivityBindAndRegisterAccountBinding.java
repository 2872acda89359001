/*
 * Binds the views of the combined bind-and-register layout, which has two password rows, to typed
 * fields. Creating an instance through inflate or bind first checks the root tag. The constructor
 * then collects the views into a 10-slot array in a single pass, assigns each field from its slot
 * and calls invalidateAll to queue the first rebind. Because there are no variables or observed
 * fields, mDirtyFlags only moves between 0x1 after an invalidate and 0 after executeBindings.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fennonex.R;
import fennonex.ui.widget.LoadingProgress;

public class ActivityBindAndRegisterAccountBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@SuppressWarnings("unused")
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Slots 1 to 9 name views by id. The root view takes slot 0 through its layout tag rather
		// than through an entry here.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.icon_phone, 1);
		sViewsWithIds.put(R.id.account, 2);
		sViewsWithIds.put(R.id.password_area, 3);
		sViewsWithIds.put(R.id.password, 4);
		sViewsWithIds.put(R.id.password_area_again, 5);
		sViewsWithIds.put(R.id.password_again, 6);
		sViewsWithIds.put(R.id.ok, 7);
		sViewsWithIds.put(R.id.jump, 8);
		sViewsWithIds.put(R.id.loading, 9);
	}

	/**
	 * All bits are set at first; invalidateAll in the constructor replaces this with 0x1.
	 */
	private long mDirtyFlags = -1L;

	// views
	@NonNull
	public final android.support.v7.widget.AppCompatEditText account;
	@NonNull
	public final ImageView iconPhone;
	@NonNull
	public final TextView jump;
	@NonNull
	public final LoadingProgress loading;
	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	public final android.widget.Button ok;
	@NonNull
	public final android.support.v7.widget.AppCompatEditText password;
	@NonNull
	public final android.support.v7.widget.AppCompatEditText passwordAgain;
	@NonNull
	public final LinearLayout passwordArea;
	@NonNull
	public final LinearLayout passwordAreaAgain;

	public ActivityBindAndRegisterAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// The count of 10 must exceed the highest slot, 9 (the loading view). Adding a view id
		// here means raising this number to match.
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		this.account = (android.support.v7.widget.AppCompatEditText) bindings[2];
		this.iconPhone = (android.widget.ImageView) bindings[1];
		this.jump = (TextView) bindings[8];
		this.loading = (LoadingProgress) bindings[9];
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		// Slot 0 is the root view. With its plain tag now null, a later bind call on this view
		// throws at the tag check.
		this.rootLayout.setTag(null);
		this.ok = (android.widget.Button) bindings[7];
		this.password = (android.support.v7.widget.AppCompatEditText) bindings[4];
		this.passwordAgain = (android.support.v7.widget.AppCompatEditText) bindings[6];
		this.passwordArea = (android.widget.LinearLayout) bindings[3];
		this.passwordAreaAgain = (android.widget.LinearLayout) bindings[5];
		setRootTag(root);
		// Runs last, after every field is assigned, because the queued rebind may run against this
		// instance.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero bit means a rebind is still queued, and only executeBindings resets the
			// flag to 0.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// No variable exists in this layout; any id is accepted and the value is not kept.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable slots were reserved in the constructor, so there is never a field to react
		// to.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and zeroing happen under one lock, so a concurrent invalidateAll cannot slip
			// between them and be erased. No view is updated from the copied bits.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static ActivityBindAndRegisterAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityBindAndRegisterAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// The parent and attachToRoot are passed through to DataBindingUtil, which builds this
		// binding from the inflated root.
		return (ActivityBindAndRegisterAccountBinding) DataBindingUtil.<ActivityBindAndRegisterAccountBinding>inflate(inflater, R.layout.activity_bind_and_register_account, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityBindAndRegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityBindAndRegisterAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// A null parent with false returns the bare inflated root, and bind then applies the tag
		// check to it.
		return bind(inflater.inflate(R.layout.activity_bind_and_register_account, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityBindAndRegisterAccountBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityBindAndRegisterAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A null or foreign tag fails here. That includes a root that this class already bound,
		// because the constructor clears the tag.
		if (!"layout/activity_bind_and_register_account_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityBindAndRegisterAccountBinding(bindingComponent, view);
	}
}
