package fennonex.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the status bar of a window with a translucent status bar, by laying a view of the status
 * bar's height over the top of the window. Without a translucent status bar it does nothing.
 */
public class SystemBarTintManager {
    private View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        Window window = activity.getWindow();
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
        boolean translucent = a.getBoolean(0, false);
        a.recycle();
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            translucent = true;
        }
        if (translucent) {
            statusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, CommonMethod.getStatusBarHeight(activity));
            params.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(params);
            statusBarTintView.setVisibility(View.GONE);
            ((ViewGroup) window.getDecorView()).addView(statusBarTintView);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(color);
        }
    }
}
