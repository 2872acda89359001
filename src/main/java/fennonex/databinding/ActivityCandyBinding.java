/*
 * Binds the views of the candy layout, three tabs over a ViewPager plus amount labels, and holds
 * one nullable user-info variable called data. inflate and bind check the root's tag, then the
 * constructor fills a 12-slot array in a single tree walk and assigns each view field.
 * invalidateAll sets bit 0x2, and a whole-object change on observed local field 0 sets bit 0x1, as
 * the flag mapping at the end records. executeBindings clears both bits without writing to any
 * view. setVariable routes id 1 into setData.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fennonex.R;
import fennonex.util.DataStore;

public class ActivityCandyBinding extends ViewDataBinding {
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@SuppressWarnings("unused")
	private static final android.util.SparseIntArray sViewsWithIds;

	static {
		// Slots 1 to 11 are keyed by view id. Slot 0 goes to the root, which mapBindings finds by
		// its layout tag.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.bg, 1);
		sViewsWithIds.put(R.id.tv_candySmall, 2);
		sViewsWithIds.put(R.id.candy_reflect, 3);
		sViewsWithIds.put(R.id.tv_candy_amt, 4);
		sViewsWithIds.put(R.id.tab, 5);
		sViewsWithIds.put(R.id.tab_income, 6);
		sViewsWithIds.put(R.id.v_line1, 7);
		sViewsWithIds.put(R.id.tab_expenditure, 8);
		sViewsWithIds.put(R.id.v_line2, 9);
		sViewsWithIds.put(R.id.tab_extracting, 10);
		sViewsWithIds.put(R.id.view_pager, 11);
	}

	/**
	 * Starts with all bits set. The constructor's invalidateAll then narrows it to 0x2, which sits
	 * above data's 0x1 bit so the two stay apart.
	 */
	private long mDirtyFlags = -1L;

	// views
	@NonNull
	public final ImageView bg;
	@NonNull
	public final android.widget.TextView candyReflect;
	@NonNull
	private final ConstraintLayout rootLayout;
	@NonNull
	public final View tab;
	@NonNull
	public final android.widget.CheckedTextView tabExpenditure;
	@NonNull
	public final android.widget.CheckedTextView tabExtracting;
	@NonNull
	public final android.widget.CheckedTextView tabIncome;
	@NonNull
	public final android.widget.TextView tvCandyAmt;
	@NonNull
	public final android.widget.TextView tvCandySmall;
	@NonNull
	public final View vLine1;
	@NonNull
	public final View vLine2;
	@NonNull
	public final ViewPager viewPager;
	// variables
	@Nullable
	private DataStore.UserInfo data;

	public ActivityCandyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The 1 reserves a single observable slot, local field 0, which onFieldChange treats as
		// data.
		super(bindingComponent, root, 1);
		// The count of 12 is the highest slot, 11 (the ViewPager), plus one.
		final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
		this.bg = (android.widget.ImageView) bindings[1];
		this.candyReflect = (android.widget.TextView) bindings[3];
		this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
		// Slot 0 is the root view. Once its plain tag is cleared, a second bind on the same view
		// fails the tag check.
		this.rootLayout.setTag(null);
		this.tab = (android.view.View) bindings[5];
		this.tabExpenditure = (android.widget.CheckedTextView) bindings[8];
		this.tabExtracting = (android.widget.CheckedTextView) bindings[10];
		this.tabIncome = (android.widget.CheckedTextView) bindings[6];
		this.tvCandyAmt = (android.widget.TextView) bindings[4];
		this.tvCandySmall = (android.widget.TextView) bindings[2];
		this.vLine1 = (android.view.View) bindings[7];
		this.vLine2 = (android.view.View) bindings[9];
		this.viewPager = (android.support.v4.view.ViewPager) bindings[11];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Uses 0x2 rather than 0x1 because bit 0x1 belongs to data.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// 1 is the variable id of "data"
		if (1 == variableId) {
			// A value of another type makes this cast throw ClassCastException, while null is
			// stored as is.
			setData((DataStore.UserInfo) variable);
		} else {
			// Returning false tells the caller this binding has no variable with that id.
			variableSet = false;
		}
		return variableSet;
	}

	public void setData(@Nullable DataStore.UserInfo data) {
		// Only keeps the reference. It sets no dirty bit and requests no rebind.
		this.data = data;
	}

	@Nullable
	public DataStore.UserInfo getData() {
		return data;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Any other localFieldId falls through to false.
				return markDataChanged((DataStore.UserInfo) object, fieldId);
		}
		return false;
	}

	private boolean markDataChanged(DataStore.UserInfo userInfo, int fieldId) {
		// field id 0 stands for a change of the whole object
		if (fieldId == 0) {
			synchronized (this) {
				// OR keeps any bit already pending. With the flag at 0x2 this gives 0x3, and from
				// 0 it gives 0x1; either way hasPendingBindings becomes true.
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		// A change to a single property, meaning any fieldId other than 0, leaves the flags
		// untouched.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Both bits are taken and zeroed in one locked step, so a concurrent invalidateAll or
			// data change is never lost between the read and the reset.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static ActivityCandyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityCandyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates into the given parent, attaches if asked, and returns this
		// binding for the inflated root.
		return (ActivityCandyBinding) DataBindingUtil.<ActivityCandyBinding>inflate(inflater, R.layout.activity_candy, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityCandyBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityCandyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates parentless and detached, then goes through bind so this path gets the same tag
		// check.
		return bind(inflater.inflate(R.layout.activity_candy, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityCandyBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityCandyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A null tag, another layout's tag, or a tag already cleared by an earlier bind makes this
		// throw, with the current tag in the message.
		if (!"layout/activity_candy_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityCandyBinding(bindingComponent, view);
	}
	/* flag mapping
        flag 0 (0x1L): data
    flag mapping end*/
}
