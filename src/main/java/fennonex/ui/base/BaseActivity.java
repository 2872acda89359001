/*
 * Base for screens: onCreate runs injection, content view, action bar setup, ButterKnife binding
 * and status bar tint in that order, while subclasses supply layout IDs and hooks. Resume and
 * pause keep a weak reference to the foreground activity and report page and session events to
 * StatisticHelper. Destroy recycles this activity's ContextSingleton instances. Helpers set the
 * title, adopt a Toolbar and handle the home button.
 */
package fennonex.ui.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import fennonex.R;
import fennonex.dagger.components.ActivityComponent;
import fennonex.dagger.components.AppComponent;
import fennonex.dagger.components.DaggerActivityComponent;
import fennonex.dagger.modules.ActivityModule;
import fennonex.singleton.ContextSingleton;
import fennonex.umeng.StatisticHelper;
import fennonex.util.Log;
import fennonex.util.SystemBarTintManager;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

public class BaseActivity extends RxAppCompatActivity {
    protected TextView mActionBarTitle;
    protected SystemBarTintManager tintManager;

    /**
     * Set in onResume and cleared in onPause. Because the outgoing activity pauses before the
     * incoming one resumes, it ends up pointing at the resumed activity, or is null in between.
     */
    public static WeakReference<AppCompatActivity> topActivityRef;


    /**
     * Page name for statistics; defaults to the class name, and subclasses override it.
     */
    protected String getUserTag() {
        return getClass().getName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
        createView();
        setupActionbar();
        // Must come after createView because it finds views in the layout set there.
        ButterKnife.bind(this);
        setSystemBarTint();
    }

    protected void initInject() {
    }

    protected void setSystemBarTint() {
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    protected void createView() {
        // Uses getLayoutId, which subclasses override; the base value is 0.
        setContentView(getLayoutId());
    }

    protected void setupActionbar() {
        android.support.v7.app.ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowCustomEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowTitleEnabled(false);
            // Inflated with no parent, so the custom view gets its size from the layout params
            // below.
            View actionbarView = getLayoutInflater().inflate(
                    getActionBarLayoutId(), null);
            mActionBarTitle = (TextView) actionbarView
                    .findViewById(R.id.actionbar_title);
            if (mActionBarTitle != null) {
                mActionBarTitle.setSelected(true);//文字跑马灯
            }
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);
            // Clears only the horizontal gravity bits and sets CENTER_HORIZONTAL, keeping any
            // vertical gravity the params already had.
            layoutParams.gravity = (layoutParams.gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_HORIZONTAL;
            getSupportActionBar().setCustomView(actionbarView, layoutParams);
        }
    }

    /**
     * Replaces the action bar with the given toolbar; the title view is then looked up in the
     * activity layout instead of a separate custom view.
     */
    protected void setupToolbar(Toolbar mToolbar) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mActionBarTitle = (TextView) findViewById(R.id.actionbar_title);
        if (mActionBarTitle != null) {
            mActionBarTitle.setSelected(true);//文字跑马灯
        }
    }


    /**
     * Does nothing when neither setupActionbar nor setupToolbar found a title view.
     */
    protected void setActionBarTitle(CharSequence title) {
        if (mActionBarTitle != null) {
            mActionBarTitle.setText(title);
        }
    }

    protected void setActionBarTitle(int resId) {
        if (mActionBarTitle != null) {
            mActionBarTitle.setText(resId);
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * When true, onResume and onPause skip page start and end events; session events are sent
     * either way.
     */
    protected boolean hasFragment() {
        return false;
    }

    protected int getActionBarLayoutId() {
        return R.layout.actionbar_title;
    }

    @Override
    protected void onResume() {
        super.onResume();
        topActivityRef = new WeakReference<AppCompatActivity>(this);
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden through the decor view's window token before finishing with any
        // shared-element transition.
        if (item.getItemId() == android.R.id.home) {
            // 关闭输入模式下Activity返回时，键盘的处理
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
                    .getWindowToken(), 0);

            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the recycle callbacks for objects that ContextSingleton created for this activity
        // and drops them.
        ContextSingleton.recycle(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.v(getClass().toString(), "onUserLeaveHint");
    }

    protected ActivityComponent getActivityComponent() {
        // Each call builds a new ActivityComponent around a new ActivityModule for this activity.
        return DaggerActivityComponent.builder()
                .appComponent(AppComponent.Instance.get())
                .activityModule(getActivityModule()).build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    protected AppCompatActivity getActivity(){
        return this;
    }
}
