/*
 * Reads the social login details from the intent in onCreate and keeps them in fields. OK is
 * enabled only while both account and password have non-blank text, and pressing it sends
 * everything to LoginModule.bindAccount with a loading indicator shown. LoginModule reports back
 * through loginListener. The register path forwards the same details under request code 1, and
 * onActivityResult passes that result on.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import butterknife.OnClick;

import fennonex.R;
import fennonex.dagger.modules.LoginModule;
import fennonex.databinding.ActivityBindAccountBinding;
import fennonex.ui.base.BaseActivity;

import com.galsania.fennonex.ShareUtil;

/**
 * Binds a social login (uid, type, nickname, image and gender from the intent) to an existing
 * account using a user name and password, or hands them on to register a new account and bind it.
 * On success it returns RESULT_OK to the login screen, which ends the login.
 */
public class UserBindAccountActivity extends BaseActivity {
    /**
     * Only onOK and onFailure act here; onRegister and onBind are left empty.
     */
    private LoginModule.LoginListener loginListener = new LoginModule.LoginListener() {
        @Override
        public void onOK() {
            binding.loading.hide();
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(int code, String msg) {
            // The loading indicator is hidden on failure as well, so the user can edit the fields
            // and try again.
            binding.loading.hide();
            Toast.makeText(UserBindAccountActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRegister(ShareUtil.SocialInfoBean socialInfoBean) {

        }

        @Override
        public void onBind(String uid, boolean registered) {

        }
    };
    ActivityBindAccountBinding binding;
    LoginModule loginModule;

    @Override
    protected String getUserTag() {
        return mActionBarTitle.getText().toString();
    }

    @Override
    protected void createView() {
        // onCreate and the listener use binding, so createView must set it before they run.
        binding = (ActivityBindAccountBinding) DataBindingUtil.setContentView(this, getLayoutId());
    }

    String uid, nickname, image;
    int type, gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginModule = new LoginModule(loginListener);

        setActionBarTitle(R.string.login_bind_account);
        uid = getIntent().getStringExtra("uid");
        // type and gender default to 0, and the string extras are null when the intent lacks them.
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
                // Both fields are reread and trimmed on every change, so text made only of spaces
                // keeps OK disabled.
                if (!TextUtils.isEmpty(binding.account.getText().toString().trim()) && !TextUtils.isEmpty(binding.password.getText().toString().trim())) {
                    binding.ok.setEnabled(true);
                } else {
                    binding.ok.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // One watcher serves both fields because it checks both on each edit.
        binding.account.addTextChangedListener(watcher);
        binding.password.addTextChangedListener(watcher);
    }

    @OnClick(R.id.ok)
    public void onClickOk() {
        String account = binding.account.getText().toString().trim();
        String password = binding.password.getText().toString().trim();

        // type and gender are sent as strings. The indicator shown next stays until a listener
        // callback hides it.
        loginModule.bindAccount(account, password, "" + type, uid, nickname, gender + "", image);
        binding.loading.show();
    }

    @OnClick(R.id.register)
    public void onClickRegister() {
        Intent intent = new Intent(this, UserRegisterAndBindActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        intent.putExtra("nickname", nickname);
        intent.putExtra("gender", gender);
        intent.putExtra("image", image);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is register-and-bind: its success is passed up, and this screen closes with it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }
}
