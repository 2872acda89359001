package android.databinding;

import android.support.annotation.RestrictTo;
import android.view.View;

/**
 * Restricted to the library, so app code outside it should not subclass or call this.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class a {
    public abstract int a(String mLayoutId);

    public abstract ViewDataBinding a(DataBindingComponent mInflate, View mViewId, int mViewId1);

    public abstract ViewDataBinding a(DataBindingComponent mInflate, View[] mViewId, int mViewId1);

    public abstract String a(int mLayoutId);
}
