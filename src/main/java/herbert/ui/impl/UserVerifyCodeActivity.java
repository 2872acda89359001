/*
 * Sends a verification code to the phone passed in. Once the user enters it, the screen runs the
 * request chosen by the "action" extra through LoginModule: register, reset password, social
 * register or bind. A code is requested when the screen opens and again from the send button. A
 * one-second Handler loop counts down the wait that LoginModule reports and keeps the send button
 * disabled until it ends. Success returns RESULT_OK to the caller. A failure shows a toast and
 * keeps the screen open, except for one case that closes it with RESULT_CANCELED.
 */
package herbert.ui.impl;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import butterknife.OnClick;

import com.galsania.fennonex.ShareUtil;

import herbert.R;
import herbert.dagger.modules.LoginModule;
import herbert.databinding.ActivityVerifyCodeBinding;
import herbert.network.impl.RequestUserSendCode;
import herbert.ui.base.BaseActivity;

public class UserVerifyCodeActivity extends BaseActivity implements TextWatcher {
    ActivityVerifyCodeBinding binding;
    LoginModule loginModule;
    /**
     * The number of seconds before send is enabled again. sendCodeAndStartCountdown sets it and
     * countdownHandler counts it down.
     */
    int secondsLeft;
    /**
     * Created without a looper argument inside the activity, so it runs on the main thread and can
     * touch the views.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Worked example with 3: the button shows "3 s", then "2 s" and "1 s"; the
                    // third tick reaches 0 and enables send, and the fourth tick does not
                    // reschedule, which ends the loop.
                    if (secondsLeft > 0) {
                        --secondsLeft;
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    updateSendButton(secondsLeft);
                    break;
            }
        }
    };
    /**
     * Only onOK and onFailure act here; the other two callbacks are left empty.
     */
    LoginModule.LoginListener loginListener = new LoginModule.LoginListener() {
        @Override
        public void onOK() {
            binding.loading.hide();
            setResult(RESULT_OK);
            supportFinishAfterTransition();
        }

        @Override
        public void onBind(String uid) {

        }

        @Override
        public void onFailure(int errcode, String errmsg) {
            binding.loading.hide();
            Toast.makeText(UserVerifyCodeActivity.this, errmsg, Toast.LENGTH_SHORT).show();

            int action = getIntent().getIntExtra("action", 0);
            // For action 3, error code 10 closes the screen with RESULT_CANCELED.
            // UserBindPhoneActivity passes the cancel on, and UserLoginActivity then does not
            // finish the login. Any other failure leaves the user here to retry.
            if (action == 3 && errcode == 10) {
                setResult(RESULT_CANCELED);
                supportFinishAfterTransition();
            }
        }

        @Override
        public void onRegister(ShareUtil.SocialInfoBean socialInfoBean) {

        }
    };

    @Override
    protected String getUserTag() {
        return getString(R.string.login_verify_code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.login_verify_code);

        loginModule = new LoginModule(loginListener);
        binding.code.addTextChangedListener(this);

        String phone = getIntent().getStringExtra("phone");
        binding.phone.setText(phone);
        // The first code is requested as soon as the screen opens.
        sendCodeAndStartCountdown();
    }

    private void sendCodeAndStartCountdown() {
        int action = getIntent().getIntExtra("action", 0);
        String phone = getIntent().getStringExtra("phone");
        // Register is the fallback for any action outside 1 to 4.
        RequestUserSendCode.SendType sendType = RequestUserSendCode.SendType.Register;
        switch (action) {
            case 1:
                sendType = RequestUserSendCode.SendType.Register; // 普通注册
                break;
            case 2:
                sendType = RequestUserSendCode.SendType.ResetPassword; // 重置密码
                break;
            case 3:
                sendType = RequestUserSendCode.SendType.Register; // 友盟登录自动注册
                break;
            case 4:
                sendType = RequestUserSendCode.SendType.BindPhone; // 友盟绑定手机号
                break;
        }

        // A code is requested only when LoginModule reports no pending wait, so opening the screen
        // again during the wait does not send another one.
        if (loginModule.getSendCodeWait() == 0)
            loginModule.sendCode(phone, sendType);
        // Read after sendCode, so it picks up any wait that call started. If it is still 0, the
        // button is enabled at once and the first tick ends the loop.
        secondsLeft = loginModule.getSendCodeWait();
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
        updateSendButton(secondsLeft);
    }

    @OnClick(R.id.send)
    public void onClickSend() {
        sendCodeAndStartCountdown();
    }

    // region Implements
    private void updateSendButton(int secondsLeft) {
        // At 0 the button shows the send label and is enabled; at any other value it shows "N s"
        // and stays disabled.
        if (secondsLeft == 0) {
            binding.send.setText(R.string.login_send);
            binding.send.setEnabled(true);
        } else {
            binding.send.setText(secondsLeft + " s");
            binding.send.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks, so the handler does not update the binding after the activity is
        // gone.
        countdownHandler.removeCallbacksAndMessages(null);
    }
    // endregion

    // region TextWatcher
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Checks only that some code is typed, not its format.
        binding.ok.setEnabled(binding.code.getText().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @OnClick(R.id.ok)
    public void onClickOk() {
        int action = getIntent().getIntExtra("action", 0);
        String code = binding.code.getText().toString();
        String uid = getIntent().getStringExtra("uid");
        String phone = getIntent().getStringExtra("phone");
        String password = getIntent().getStringExtra("password");
        // Null when the extra is absent, for example for actions 1 and 2.
        ShareUtil.SocialInfoBean socialInfo = (ShareUtil.SocialInfoBean)getIntent().getSerializableExtra("social_info");
        switch (action) {
            case 1: // 普通注册
                loginModule.register(phone, code, password);
                break;
            case 2: // 重置密码
                loginModule.resetPassword(phone, code, password);
                break;
            case 3: // 友盟登录自动注册
                if (socialInfo != null)
                    loginModule.register(phone, code, password, socialInfo);
                break;
            case 4: // 友盟绑定手机号
                if (uid != null)
                    loginModule.bind(uid, phone, code);
                break;
        }
        // Stays visible until a listener callback hides it.
        binding.loading.show();
    }
    //endregion
}
