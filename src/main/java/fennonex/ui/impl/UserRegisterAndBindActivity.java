/*
 * Handles a social-login user who must either register an account or skip. The platform uid, type
 * and profile fields come from the launching Intent. A shared text watcher enables OK once account
 * and password are non-blank, and the form is validated before registerAndBind is called. The skip
 * path instead builds an account from a platform prefix and the uid, with a random hashed
 * password. Both paths show a loading view that only the shared LoginModule listener hides, on
 * success or failure.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import java.util.UUID;

import butterknife.OnClick;

import fennonex.R;
import fennonex.dagger.modules.LoginModule;
import fennonex.databinding.ActivityBindAndRegisterAccountBinding;
import fennonex.ui.base.BaseActivity;
import fennonex.util.MD5Util;

import com.galsania.fennonex.ShareUtil;

/**
 * Lets a user who came in through a social login either register a real account or skip; both
 * paths call registerAndBind with the platform uid and return RESULT_OK on success.
 */
public class UserRegisterAndBindActivity extends BaseActivity{
    /**
     * Assigned in createView. onCreate reads it right after super.onCreate, so createView must
     * have run by then.
     */
    ActivityBindAndRegisterAccountBinding binding;
    LoginModule loginModule;

    /**
     * Extras are copied once in onCreate. type and gender default to 0 when missing, and the
     * strings stay null when absent.
     */
    String uid;
    int type;
    String nickname;
    String image;
    int gender;

    @Override
    protected String getUserTag() {
        // Reads the action bar title text, which onCreate sets from a string resource, so the tag
        // reflects that title only after onCreate.
        return mActionBarTitle.getText().toString();
    }

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loginListener is a field initializer, so it already exists when passed here even though
        // it is declared further down.
        loginModule = new LoginModule(loginListener);

        setActionBarTitle(R.string.login_register_bind_account);

        uid = getIntent().getStringExtra("uid");
        type = getIntent().getIntExtra("type", 0);
        nickname = getIntent().getStringExtra("nickname");
        image = getIntent().getStringExtra("image");
        gender = getIntent().getIntExtra("gender", 0);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are re-read on each change because one watcher serves both.
                // Whitespace-only input trims to empty and keeps OK disabled. The confirm field is
                // not watched, so an empty confirm is only caught in registerWithValidation.
                String account = binding.account.getText().toString().trim();
                String p = binding.password.getText().toString().trim();

                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(p)) {
                    binding.ok.setEnabled(true);
                } else {
                    binding.ok.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        binding.account.addTextChangedListener(watcher);
        binding.password.addTextChangedListener(watcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_and_register_account;
    }

    @OnClick(R.id.ok)
    public void onClickOk() {
        String account = binding.account.getText().toString().trim();
        String p1 = binding.password.getText().toString().trim();
        String p2 = binding.passwordAgain.getText().toString().trim();

        registerWithValidation(account, p1, p2);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty account, empty
     * password, empty confirm, then mismatch. For example, passwords "abc" and "abd" reach the
     * last check. Only a passing form calls registerAndBind, with type and gender turned into
     * strings (type 2 becomes "2").
     */
    private void registerWithValidation(String account, String password, String passwordConfirm) {
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(this, "账号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(passwordConfirm)) {
            Toast.makeText(this, "请再次输入密码！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.equals(password, passwordConfirm)) {
            Toast.makeText(this, "两次输入密码不相同！", Toast.LENGTH_SHORT).show();
            return;
        }

        loginModule.registerAndBind(account, password, type + "", uid, nickname, gender + "", image);

        // The loading view is shown after the request is issued and is hidden only by onOK or
        // onFailure.
        binding.loading.show();
    }

    private LoginModule.LoginListener loginListener = new LoginModule.LoginListener() {
        @Override
        public void onOK() {
            binding.loading.hide();
            setResult(RESULT_OK);
            // Finishing removes this screen; its result ends the bind-account and login screens.
            finish();
        }

        // onBind and onRegister are part of the listener interface but do nothing on this screen.
        @Override
        public void onBind(String uid, boolean registered) {

        }

        @Override
        public void onRegister(ShareUtil.SocialInfoBean info) {

        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            // On failure the screen stays open, so the user can edit the form and retry.
            binding.loading.hide();
            Toast.makeText(UserRegisterAndBindActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    };

    @OnClick(R.id.jump)
    public void onClickJump() {
        // Types 1, 2 and 3 add a platform prefix. Any other type, including the default 0, leaves
        // the account as the bare uid. For example, type 2 with uid "abc" gives "_wx_abc".
        String account = "";

        switch (type) {
            case 1:
                account += "_qq_";
                break;
            case 2:
                account += "_wx_";
                break;
            case 3:
                account += "_wb_";
                break;
        }

        account = account + uid;

        // The password is the MD5 of the account plus a random UUID, so it differs on every tap
        // and is never shown to the user.
        String pwd = MD5Util.encrypt(account + UUID.randomUUID().toString());

        loginModule.registerAndBind(account, pwd, type + "", uid, nickname, gender + "", image);

        binding.loading.show();
    }
}
