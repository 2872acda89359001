/*
 * Contract for a parent that supplies a header height and a RecyclerView scroll listener.
 */
package herbert.ui.base;

import android.support.v7.widget.RecyclerView;

public interface ObservableParentView {
    int getHeaderHeight();
    RecyclerView.OnScrollListener getOnScrollListener();
}
