package android.databinding;

import android.view.View;

/**
 * The mapper DataBindingUtil creates by this name; it hands each call to the app's mapper c.
 */
class DataBinderMapper {
    // Read by ViewDataBinding: the minSdk, so the root tag goes through setTag(R.id.dataBinding, ...).
    static final int TARGET_MIN_SDK = 19;
    private final a impl = new c();

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return impl.a(component, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return impl.a(component, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl.a(tag);
    }

    public String convertBrIdToString(int id) {
        return impl.a(id);
    }
}
