/*
 * Contract for views that expose their scrolling View and a header height.
 */
package fennonex.ui.base;

import android.view.View;

public interface ObservableScrollView {
    View getScrollView();
    int getHeaderHeight();
}
