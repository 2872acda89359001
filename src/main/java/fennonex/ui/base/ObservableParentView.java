/*
 * Contract for views that provide a RecyclerView scroll listener and a header height.
 */
package fennonex.ui.base;

import android.support.v7.widget.RecyclerView;

public interface ObservableParentView {
    RecyclerView.OnScrollListener getOnScrollListener();
    int getHeaderHeight();
}
