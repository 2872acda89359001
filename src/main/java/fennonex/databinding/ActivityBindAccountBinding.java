/*
 * Gives typed access to the views of the bind-account layout, so callers can reach them without
 * looking each one up. The static inflate and bind methods check the root view's tag, then call
 * the constructor. The constructor walks the view tree once, casts each array slot to its field,
 * clears the root tag and requests a first rebind. The layout has no variables or observed fields,
 * so the dirty flag only records whether a rebind is still pending.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import fennonex.R;
import fennonex.ui.widget.LoadingProgress;

public class ActivityBindAccountBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@SuppressWarnings("unused")
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Maps each view id to its slot in the array that mapBindings fills. Slot 0 has no entry
		// here because the root view is found by its tag instead.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.icon_phone, 1);
		sViewsWithIds.put(R.id.account, 2);
		sViewsWithIds.put(R.id.password_area, 3);
		sViewsWithIds.put(R.id.password, 4);
		sViewsWithIds.put(R.id.ok, 5);
		sViewsWithIds.put(R.id.register, 6);
		sViewsWithIds.put(R.id.loading, 7);
	}

	/**
	 * Starts with every bit set, so the binding counts as pending even before invalidateAll
	 * narrows the flag to 0x1.
	 */
	private long mDirtyFlags = -1L;

	// views
	@NonNull
	public final android.support.v7.widget.AppCompatEditText account;
	@NonNull
	public final ImageView iconPhone;
	@NonNull
	public final LoadingProgress loading;
	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	public final android.widget.Button ok;
	@NonNull
	public final android.support.v7.widget.AppCompatEditText password;
	@NonNull
	public final LinearLayout passwordArea;
	@NonNull
	public final Button register;

	public ActivityBindAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// The count of 8 is the highest slot used (7) plus one. A smaller count would leave no
		// room for the loading view's slot.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		this.account = (android.support.v7.widget.AppCompatEditText) bindings[2];
		this.iconPhone = (android.widget.ImageView) bindings[1];
		this.loading = (LoadingProgress) bindings[7];
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		// Slot 0 is the root view. Once its plain tag is cleared, passing the same view to bind
		// again fails the "layout/activity_bind_account_0" check.
		this.rootLayout.setTag(null);
		this.ok = (android.widget.Button) bindings[5];
		this.password = (android.support.v7.widget.AppCompatEditText) bindings[4];
		this.passwordArea = (android.widget.LinearLayout) bindings[3];
		this.register = (Button) bindings[6];
		setRootTag(root);
		// Sets the flag and asks for executeBindings to run, and that run clears the flag again.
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
			// True from construction until executeBindings runs, and true again after each
			// invalidateAll.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// This layout declares no variables: the value is dropped and true comes back for any id.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The super call reserved 0 observable slots, so no field change can mark this binding
		// dirty.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Reads and resets the flag in one locked step. An invalidateAll from another thread then
		// lands either before the read or after the reset, and is never lost in between.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates into the given parent, attaches the view if asked, and builds
		// this binding for the layout's root.
		return (ActivityBindAccountBinding) DataBindingUtil.<ActivityBindAccountBinding>inflate(inflater, R.layout.activity_bind_account, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityBindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and unattached, then passes the view through bind so it gets the
		// same tag check.
		return bind(inflater.inflate(R.layout.activity_bind_account, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityBindAccountBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityBindAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Calling equals on the literal copes with a null tag, which then shows as "null" in the
		// message. The check throws for a view that is not this layout's root or whose tag was
		// already cleared.
		if (!"layout/activity_bind_account_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityBindAccountBinding(bindingComponent, view);
	}
}
