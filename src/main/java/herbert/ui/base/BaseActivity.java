/*
 * Base for the app's activities. onCreate sets the layout from getLayoutId, installs a centered
 * custom title view in the support action bar, binds ButterKnife views and tints the status bar.
 * onResume and onPause report page and session events through StatisticHelper and track the
 * resumed activity in topActivityRef. onDestroy releases this activity's ContextSingleton
 * instances. Subclasses change behavior by overriding the layout, tag and hasFragment hooks.
 */
package herbert.ui.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import herbert.R;
import herbert.singleton.ContextSingleton;
import herbert.umeng.StatisticHelper;
import herbert.util.Log;
import herbert.util.SystemBarTintManager;

import java.lang.ref.WeakReference;

public class BaseActivity extends RxAppCompatActivity {
    /**
     * Weak so the static field does not keep a finished activity alive; it is set on resume and
     * cleared on pause, so it is null between activities.
     */
    public static WeakReference<AppCompatActivity> topActivityRef;
    protected TextView mActionBarTitle;
    protected SystemBarTintManager tintManager;

    protected String getUserTag() {
        return getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede ButterKnife.bind, which looks views up in the content set here.
        createView();
        setupActionbar();
        ButterKnife.bind(this);
        setSystemBarTint();
    }

    protected void setSystemBarTint() {
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    protected void createView() {
        setContentView(getLayoutId());
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getActionBarLayoutId() {
        return R.layout.actionbar_title;
    }

    protected void setupActionbar() {
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowCustomEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowTitleEnabled(false);
            // Inflated without a parent because the action bar attaches it with the params below.
            View view = getLayoutInflater().inflate(getActionBarLayoutId(), null);
            mActionBarTitle = (TextView) view.findViewById(R.id.actionbar_title);
            if (mActionBarTitle != null) {
                // The selected state is what lets a marquee-ellipsized TextView scroll a long
                // title.
                mActionBarTitle.setSelected(true);
            }
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Clears only the horizontal gravity bits and sets center, keeping whatever vertical
            // bits the params already had.
            params.gravity = (params.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_HORIZONTAL;
            getSupportActionBar().setCustomView(view, params);
        }
    }

    /**
     * Both overloads do nothing when there is no action bar or the title layout lacks an
     * actionbar_title view.
     */
    protected void setActionBarTitle(CharSequence title) {
        if (mActionBarTitle != null) {
            mActionBarTitle.setText(title);
        }
    }

    protected void setActionBarTitle(int string) {
        if (mActionBarTitle != null) {
            mActionBarTitle.setText(string);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        topActivityRef = new WeakReference<>(this);
        // When a subclass reports fragments, page start and end are not sent from here; session
        // events always are.
        if (!hasFragment()) {
            StatisticHelper.onPageStart(getUserTag());
        }
        StatisticHelper.onSessionStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        topActivityRef = null;
        if (!hasFragment()) {
            StatisticHelper.onPageEnd(getUserTag());
        }
        StatisticHelper.onSessionEnd(this);
    }

    protected boolean hasFragment() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            // Hides the soft keyboard before the up button finishes the activity with its exit
            // transition.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            supportFinishAfterTransition();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ContextSingleton.recycle(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.v(getClass().toString(), "onUserLeaveHint");
    }
}
