/*
 * Splash screen that shows a background image and, after a two-second delay, opens either the
 * login screen or the main screen depending on stored user info, then finishes itself.
 */
package herbert.ui.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;

import herbert.R;
import herbert.databinding.ActivityStartBinding;
import herbert.ui.base.BaseActivity;
import herbert.util.DataStore;
import herbert.util.ImageHelper;

public class StartActivity extends BaseActivity {

    @Override
    protected String getUserTag() {
        return "启动页";
    }

    ActivityStartBinding binding;

    private final Handler handler = new Handler();

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is used right after super.onCreate, so it must already have been set through
        // createView by then.
        ImageHelper.with(this).load(R.drawable.bg_start).into(binding.bg);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null result opens UserLoginActivity; any non-null value opens MainActivity.
                if (DataStore.getUserInfo().getUserInfo() == null) {
                    Intent homeIntent = new Intent(StartActivity.this, UserLoginActivity.class);
                    startActivity(homeIntent);
                } else {
                    Intent homeIntent = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(homeIntent);
                }
                StartActivity.this.supportFinishAfterTransition();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Cancels the queued navigation if the activity is destroyed within the two seconds, so no
        // screen is started afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
