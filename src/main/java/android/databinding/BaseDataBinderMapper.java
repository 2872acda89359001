/*
 * Declares the lookups a subclass must supply: a layout tag to its layout id, a layout id with its
 * root view or views to a binding, and an id to a string.
 */
package android.databinding;

import android.support.annotation.RestrictTo;
import android.view.View;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class BaseDataBinderMapper {
    public abstract int getLayoutId(String tag);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public abstract String convertBrIdToString(int id);
}
