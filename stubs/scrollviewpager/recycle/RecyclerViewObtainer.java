// Stand-in for the scrollviewpager library's RecyclerViewObtainer: builds a pager page, reusing a recycled view when given one.
package scrollviewpager.recycle;

import android.view.View;
import android.view.ViewGroup;

public interface RecyclerViewObtainer {
    View getView(int position, View convertView, ViewGroup container);
}
