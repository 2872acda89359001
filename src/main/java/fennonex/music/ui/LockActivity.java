/*
 * Shows the lock-screen layout in an activity whose window asks the system to dismiss the keyguard
 * and to be shown above the lock screen.
 */
package fennonex.music.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import fennonex.R;

public class LockActivity extends Activity {
    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_lock);
    }
}
