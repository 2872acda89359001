/*
 * Runs the phone verification-code step for several flows chosen by the Intent's action extra. It
 * shows the phone with its country prefix and requests a code when the screen opens and when send
 * is tapped. A one-second countdown keeps the send button disabled while LoginModule reports a
 * wait. OK submits the typed code through the LoginModule call matching the action, with phone,
 * password, platform uid or social profile taken from the same Intent. The shared listener
 * finishes with RESULT_OK on success, and otherwise shows the error.
 */
package fennonex.ui.impl;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.OnClick;

import fennonex.R;
import fennonex.dagger.modules.LoginModule;
import fennonex.databinding.ActivityVerifyCodeBinding;
import fennonex.network.impl.RequestUserSendCode;
import fennonex.ui.base.BaseActivity;

import com.galsania.fennonex.ShareUtil;

public class UserVerifyCodeActivity extends BaseActivity implements TextWatcher {
    ActivityVerifyCodeBinding binding;

    /**
     * Seconds left before another code may be requested; only countdownHandler decrements it.
     */
    int countdown;

    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each what-0 message decrements once and reschedules while the count is positive. For
            // example, a wait of 2 shows "2 s", then "1 s" after one second, then the send label
            // after two. One more tick then finds zero and stops rescheduling.
            if (msg.what == 0) {
                if (countdown > 0) {
                    countdown--;
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                }

                updateSendButton(countdown);
            }
        }
    };

    @Override
    protected String getUserTag() {
        return getString(R.string.login_verify_code);
    }

    LoginModule loginModule;

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(R.string.login_verify_code);

        loginModule = new LoginModule(loginListener);

        binding.code.addTextChangedListener(this);

        String phone = getIntent().getStringExtra("phone");
        String country = getIntent().getStringExtra("country");
        // An empty or missing country falls back to +86. For example, country "44" displays "+44 "
        // followed by the phone.
        binding.phone.setText((TextUtils.isEmpty(country) ? "+86" : "+" + country) + " " + phone);

        sendVerifyCode();
    }

    private void sendVerifyCode() {
        // Actions 1 and 3 map to Register, 2 to ResetPassword and 4 to BindPhone. Any other value,
        // including a missing extra, keeps the Register default.
        int action = getIntent().getIntExtra("action", 0);
        String phone = getIntent().getStringExtra("phone");
        String country = getIntent().getStringExtra("country");

        RequestUserSendCode.SendType sendType = RequestUserSendCode.SendType.Register;

        switch (action) {
            case 1:
                sendType = RequestUserSendCode.SendType.Register;
                break;

            case 2:
                sendType = RequestUserSendCode.SendType.ResetPassword;
                break;

            case 3:
                sendType = RequestUserSendCode.SendType.Register;
                break;

            case 4:
                sendType = RequestUserSendCode.SendType.BindPhone;
                break;
        }

        // A code is requested only when no wait is pending; otherwise this call just restarts the
        // display of the remaining wait.
        if (loginModule.getSendCodeWait() == 0) {
            loginModule.sendCode(country, phone, sendType);
        }

        // The wait is read again after the possible send, so the countdown starts from whatever
        // LoginModule reports at that moment. One tick is posted even when the wait is zero.
        countdown = loginModule.getSendCodeWait();
        countdownHandler.sendEmptyMessageDelayed(0, 1000);

        updateSendButton(countdown);
    }

    @OnClick(R.id.send)
    public void onClickSend() {
        sendVerifyCode();
    }

    /**
     * Zero restores the send label and enables the button. Any other value shows the seconds left
     * and disables it, which blocks taps on send during the wait.
     */
    private void updateSendButton(int val) {
        if (val == 0) {
            binding.send.setText(R.string.login_send);
            binding.send.setEnabled(true);
        } else {
            binding.send.setText(val + " s");
            binding.send.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops pending countdown ticks, so the handler stops updating the binding after the
        // activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enabled for any non-empty code, whitespace included, since this length is not trimmed.
        binding.ok.setEnabled(binding.code.getText().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    LoginModule.LoginListener loginListener = new LoginModule.LoginListener() {
        @Override
        public void onOK() {
            binding.loading.hide();
            setResult(Activity.RESULT_OK);
            // Finishes with RESULT_OK through supportFinishAfterTransition, which lets a
            // shared-element return transition play.
            supportFinishAfterTransition();
        }

        @Override
        public void onBind(String uid, boolean registered) {

        }

        @Override
        public void onRegister(ShareUtil.SocialInfoBean info) {
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            binding.loading.hide();
            Toast.makeText(UserVerifyCodeActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

            // Action 3 with error code 10 closes the page as cancelled
            if (getIntent().getIntExtra("action", 0) == 3 && errorCode == 10) {
                setResult(Activity.RESULT_CANCELED);
                supportFinishAfterTransition();
            }
        }
    };

    @OnClick(R.id.ok)
    public void onClickOk() {
        int action = getIntent().getIntExtra("action", 0);

        // Every value besides the typed code comes from the launching Intent, so the caller must
        // supply the extras its action needs: password for actions 1 to 3, social_info for 3 and
        // uid for 4.
        String code = binding.code.getText().toString();
        String platformId = getIntent().getStringExtra("uid");
        String phone = getIntent().getStringExtra("phone");
        String password = getIntent().getStringExtra("password");
        String country = getIntent().getStringExtra("country");

        ShareUtil.SocialInfoBean info = (ShareUtil.SocialInfoBean) getIntent().getSerializableExtra("social_info");

        // sent records whether a request went out. Action 3 without social_info, action 4 without
        // a uid and unknown actions send nothing, so the loading view stays hidden.
        boolean sent = true;
        switch (action) {
            case 1:
                loginModule.register(country, phone, code, password);
                break;

            case 2:
                loginModule.resetPassword(country, phone, code, password);
                break;

            case 3:
                if (info != null) {
                    loginModule.register(country, phone, code, password, info);
                } else {
                    sent = false;
                }
                break;

            case 4:
                if (platformId != null) {
                    loginModule.bind(platformId, country, phone, code);
                } else {
                    sent = false;
                }
                break;

            default:
                sent = false;
                break;
        }

        if (sent) {
            binding.loading.show();
        }

        // The keyboard is hidden on every tap, whether or not a request was sent.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.phone.getWindowToken(), 0);
    }
}
