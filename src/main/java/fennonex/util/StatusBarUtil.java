package fennonex.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a page draw under a see-through status bar (a header image), with a bar-high strip of
 * colour over it whose alpha the page can change.
 */
public class StatusBarUtil {

    /**
     * @param statusBarAlpha  0 (clear) to 255 (solid) for the strip of {@code color}
     * @param needOffsetView  a view (the toolbar) moved down below the status bar once, or null
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, int color, View needOffsetView) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        ViewGroup decor = (ViewGroup) window.getDecorView();
        View fake = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof FakeStatusBarView) {
                fake = decor.getChildAt(i);
            }
        }
        if (fake == null) {
            fake = new FakeStatusBarView(activity);
            decor.addView(fake, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, CommonMethod.getStatusBarHeight(activity)));
        }
        fake.setBackgroundColor(Color.argb(statusBarAlpha, Color.red(color), Color.green(color), Color.blue(color)));

        if (needOffsetView != null && needOffsetView.getTag() != OFFSET_DONE
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += CommonMethod.getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
            needOffsetView.setTag(OFFSET_DONE);
        }
    }

    private static final Object OFFSET_DONE = new Object();

    private static class FakeStatusBarView extends View {
        FakeStatusBarView(Activity activity) {
            super(activity);
        }
    }
}
