/*
 * Exposes the views of the bind-phone layout as typed fields, including a country row with its
 * name, code and icon. inflate and bind check that the root carries this layout's tag before
 * calling the constructor. The constructor maps 12 slots in one tree walk, casts each to its
 * field, clears the root's tag and queues a rebind. Nothing is observed and no variable is kept,
 * so the dirty flag only records that a rebind is outstanding.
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

import fennonex.R;
import fennonex.ui.widget.LoadingProgress;

public class ActivityBindPhoneBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@SuppressWarnings("unused")
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Assigns slots 1 to 11 by view id. Slot 0 is reserved for the root, which mapBindings
		// finds by its tag.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.country_layout, 1);
		sViewsWithIds.put(R.id.icon, 2);
		sViewsWithIds.put(R.id.country_name, 3);
		sViewsWithIds.put(R.id.icon_phone, 4);
		sViewsWithIds.put(R.id.country_code, 5);
		sViewsWithIds.put(R.id.account, 6);
		sViewsWithIds.put(R.id.password_area, 7);
		sViewsWithIds.put(R.id.password, 8);
		sViewsWithIds.put(R.id.ok, 9);
		sViewsWithIds.put(R.id.jump, 10);
		sViewsWithIds.put(R.id.loading, 11);
	}

	/**
	 * Initially -1, which is every bit set, so hasPendingBindings is true from the start.
	 */
	private long mDirtyFlags = -1L;

	// views
	@NonNull
	public final android.support.v7.widget.AppCompatEditText account;
	@NonNull
	public final android.widget.TextView countryCode;
	@NonNull
	public final RelativeLayout countryLayout;
	@NonNull
	public final android.widget.TextView countryName;
	@NonNull
	public final ImageView icon;
	@NonNull
	public final ImageView iconPhone;
	@NonNull
	public final android.widget.TextView jump;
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

	public ActivityBindPhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// 12 is the highest slot (11, the loading view) plus one. Each new id added above needs
		// this count to grow with it.
		final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
		this.account = (android.support.v7.widget.AppCompatEditText) bindings[6];
		this.countryCode = (android.widget.TextView) bindings[5];
		this.countryLayout = (android.widget.RelativeLayout) bindings[1];
		this.countryName = (android.widget.TextView) bindings[3];
		this.icon = (android.widget.ImageView) bindings[2];
		this.iconPhone = (android.widget.ImageView) bindings[4];
		this.jump = (android.widget.TextView) bindings[10];
		this.loading = (LoadingProgress) bindings[11];
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		// The root view sits in slot 0. Clearing its plain tag makes any repeated bind on the same
		// view throw.
		this.rootLayout.setTag(null);
		this.ok = (android.widget.Button) bindings[9];
		this.password = (android.support.v7.widget.AppCompatEditText) bindings[8];
		this.passwordArea = (android.widget.LinearLayout) bindings[7];
		setRootTag(root);
		// Called only after all fields are set; it sets the flag to 0x1 and schedules
		// executeBindings.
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
			// Stays true until executeBindings has reset the flag.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// There are no layout variables: every id returns true and the value is ignored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The constructor passed 0 observable slots, so this never has a field to handle.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking and clearing the flag inside one synchronized block keeps an invalidateAll on
			// another thread from being wiped out between the two steps. The views are left as
			// they are.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// Defers to DataBindingUtil with the caller's parent and attach choice; the cast is to
		// this layout's binding type.
		return (ActivityBindPhoneBinding) DataBindingUtil.<ActivityBindPhoneBinding>inflate(inflater, R.layout.activity_bind_phone, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent and detached, then reuses bind so the tag check is shared with
		// the other factory path.
		return bind(inflater.inflate(R.layout.activity_bind_phone, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityBindPhoneBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityBindPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// equals on the literal handles a null tag. A view from another layout, or one already
		// bound here, throws with its current tag in the message.
		if (!"layout/activity_bind_phone_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityBindPhoneBinding(bindingComponent, view);
	}
}
