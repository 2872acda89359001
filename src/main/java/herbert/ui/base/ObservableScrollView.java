/*
 * Contract for a view that exposes its scrolling View and a header height.
 */
package herbert.ui.base;

import android.view.View;

public interface ObservableScrollView {
    View getScrollView();

    int getHeaderHeight();
}
