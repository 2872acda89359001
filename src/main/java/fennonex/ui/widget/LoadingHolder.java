/*
 * Builds its row in code, with no layout file: a full-width, content-high frame with a small
 * spinner centred inside and equal padding on all sides.
 */
package fennonex.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The "loading more" row at the end of a paged list. It has nothing to bind.
 */
public class LoadingHolder extends RecyclerView.ViewHolder {

    public LoadingHolder(ViewGroup parent) {
        // createView is static because it runs before the super constructor, when no instance
        // state may be touched.
        super(createView(parent));
    }

    private static FrameLayout createView(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        // RecyclerView's own LayoutParams are used so the row can be added to a RecyclerView
        // directly.
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8 dp turned into pixels and truncated: at density 2.0 that is 16 px, at 1.5 it is 12 px.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        ProgressBar progress = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleSmall);
        row.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return row;
    }
}
