/*
 * A login screen that offers password login, social login through ShareUtil authorization,
 * overseas login with a chosen country code, and the way into register or forgot-password. Logins
 * go through a LoginModule built in onCreate around loginListener. Its callbacks either end the
 * login or continue on UserBindPhoneActivity or UserBindAccountActivity, and those screens report
 * back through onActivityResult. The "show_back" extra decides whether the screen shows Up or a
 * Skip menu item and whether finishLogin opens MainActivity. The loading view is shown around
 * login and authorize steps, and it is hidden by the listener callbacks and in onResume.
 */
package fennonex.ui.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galsania.fennonex.ShareUtil;

import fennonex.R;
import fennonex.dagger.modules.LoginModule;
import fennonex.databinding.ActivityLoginBinding;
import fennonex.network.impl.RequestUserLogin;
import fennonex.ui.base.BaseActivity;
import fennonex.util.Country;

public class UserLoginActivity extends BaseActivity implements TextWatcher {
    ActivityLoginBinding binding;
    /**
     * Created in onCreate. The login handlers call it, so they must not run before onCreate.
     */
    LoginModule loginModule;
    /**
     * Callbacks from LoginModule, each hiding the loading view first. onBind (a known user
     * without a phone) and onRegister continue on the bind-phone screen with action 4 (uid) or 3
     * (social info), and use the action as the request code; binding a new social account to an
     * account uses request code 5.
     */
    private LoginModule.LoginListener loginListener = new LoginModule.LoginListener() {
        @Override
        public void onOK() {
            binding.loading.hide();
            // A direct success from any login path ends here.
            finishLogin();
        }

        @Override
        public void onBind(String uid, boolean registered) {
            binding.loading.hide();
            // A social account no user holds yet is bound to an account, or registered, first.
            // The SocialType ordinal is its platform code (1 QQ, 2 WeChat, 3 Weibo).
            if (!registered) {
                // Reads socialType and socialInfo, which only authorizeListener sets, so this
                // branch depends on an earlier successful social authorization.
                startActivityForResult(new Intent(UserLoginActivity.this, UserBindAccountActivity.class)
                        .putExtra("uid", uid).putExtra("type", socialType.ordinal())
                        .putExtra("nickname", socialInfo.nickname).putExtra("image", socialInfo.image)
                        .putExtra("gender", socialInfo.gender), 5);
                return;
            }
            Intent intent = new Intent(UserLoginActivity.this, UserBindPhoneActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("action", 4);
            startActivityForResult(intent, 4);
        }

        @Override
        public void onFailure(int errcode, String errmsg) {
            binding.loading.hide();
            // The server message is shown as it is, and the screen stays open so the user can try
            // again.
            Toast.makeText(UserLoginActivity.this, errmsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRegister(ShareUtil.SocialInfoBean socialInfoBean) {
            binding.loading.hide();
            Intent intent = new Intent(UserLoginActivity.this, UserBindPhoneActivity.class);
            intent.putExtra("social_info", socialInfoBean);
            intent.putExtra("action", 3);
            startActivityForResult(intent, 3);
        }
    };

    @Override
    protected String getUserTag() {
        return getString(R.string.login);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(R.string.login);
        // With show_back true the screen shows Up; with it false, onCreateOptionsMenu adds Skip
        // and finishLogin opens MainActivity.
        boolean show_back = getIntent().getBooleanExtra("show_back", false);
        getSupportActionBar().setDisplayShowHomeEnabled(show_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(show_back);

        // Built before any listener is attached, so every login path finds it ready.
        loginModule = new LoginModule(loginListener);

        String protocol = getResources().getString(R.string.login_protocol_hint);
        SpannableString span = new SpannableString(protocol);
        // All three spans cover characters 7 (inclusive) to 17 (exclusive) of the hint. setSpan
        // throws if the string is shorter than 17 characters.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new UnderlineSpan(), 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Toast.makeText(UserLoginActivity.this, "click", Toast.LENGTH_SHORT).show();
            }
        }, 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.protocol.setText(span);

        binding.account.addTextChangedListener(this);
        binding.password.addTextChangedListener(this);

        binding.password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Errors go to the layouts and not to the fields. The login runs only when both
                // fields have text, and the loading view is shown after the call.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    String account = binding.account.getText().toString();
                    String password = binding.password.getText().toString();
                    if (account.length() == 0)
                        binding.accountLayout.setError(getResources().getString(R.string.login_empty_account));
                    else if (password.length() == 0)
                        binding.passwordLayout.setError(getResources().getString(R.string.login_empty_password));
                    else {
                        loginModule.login(account, password);
                        binding.loading.show();
                    }
                }
                // Returning false lets the keyboard's default Done handling run as well.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group 1, id 1, order 1; onOptionsItemSelected matches the same group and id.
        if (!getIntent().getBooleanExtra("show_back", false)) {
            MenuItem item = menu.add(1, 1, 1, R.string.skip);
            MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Skip opens MainActivity and closes this screen without setting a result.
        if (item.getGroupId() == 1 && item.getItemId() == 1) {
            startActivity(new Intent(UserLoginActivity.this, MainActivity.class));
            supportFinishAfterTransition();
            result = true;
        } else
            result = super.onOptionsItemSelected(item);
        return result;
    }

    @OnClick(R.id.login)
    public void onClickLogin() {
        // Does no checks of its own: onTextChanged enables the login button only when both fields
        // have text.
        String account = binding.account.getText().toString();
        String password = binding.password.getText().toString();
        loginModule.login(account, password);
        binding.loading.show();
    }

    @OnClick(R.id.register)
    public void onClickRegister() {
        Intent intent = new Intent(this, UserBindPhoneActivity.class);
        // Register uses action 1 and request 1; the bind-phone result comes back in
        // onActivityResult.
        intent.putExtra("action", 1);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.forget)
    public void onClickForget() {
        Intent intent = new Intent(this, UserBindPhoneActivity.class);
        // Forgot-password uses action 2 and request 2. No phone extra is sent, so the bind-phone
        // screen leaves the field editable.
        intent.putExtra("action", 2);
        startActivityForResult(intent, 2);
    }

    /**
     * Set by authorizeListener after a successful authorization, and read by onBind when the
     * account is not yet registered.
     */
    private RequestUserLogin.SocialType socialType;
    private ShareUtil.SocialInfoBean socialInfo;

    private ShareUtil.AuthorizeListener authorizeListener = new ShareUtil.AuthorizeListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media, boolean isOK, ShareUtil.SocialInfoBean socialInfoBean) {
            // A failed or empty authorization only hides the loading view, so the user stays on
            // this screen.
            binding.loading.hide();
            if (isOK && socialInfoBean != null) {
                // QQ is set first, so socialType is never null even for a SHARE_MEDIA outside the
                // three cases.
                socialType = RequestUserLogin.SocialType.QQ;
                socialInfo = socialInfoBean;
                switch (share_media) {
                    case QQ:
                        socialType = RequestUserLogin.SocialType.QQ;
                        break;
                    case WEIXIN:
                        socialType = RequestUserLogin.SocialType.Wechat;
                        break;
                    case SINA:
                        socialType = RequestUserLogin.SocialType.Weibo;
                        break;
                }

                // The loading view comes back for the login request that follows the
                // authorization.
                loginModule.login(socialType, socialInfoBean);
                binding.loading.show();
            }
        }
    };

    @OnClick(R.id.login_qq)
    public void onClickLoginQQ() {
        // Shown before authorizing, and hidden again by authorizeListener or by onResume.
        binding.loading.show();
        new ShareUtil().authorize(this, SHARE_MEDIA.QQ, authorizeListener);
    }

    @OnClick(R.id.login_wechat)
    public void onClickLoginWechat() {
        binding.loading.show();
        new ShareUtil().authorize(this, SHARE_MEDIA.WEIXIN, authorizeListener);
    }

    @OnClick(R.id.login_weibo)
    public void onClickLoginWeibo() {
        binding.loading.show();
        new ShareUtil().authorize(this, SHARE_MEDIA.SINA, authorizeListener);
    }

    /**
     * Overseas login: the account field holds the phone number without its country code, which is
     * picked from the countries other than China.
     */
    @OnClick(R.id.foreigner)
    public void onClickForeigner() {
        // Final so the dialog callback can use the values read at the moment of the click.
        final String phone = binding.account.getText().toString();
        final String password = binding.password.getText().toString();
        final String[] countries = Country.getCountriesWithoutChina();
        if (phone.length() == 0)
            binding.accountLayout.setError(getResources().getString(R.string.login_empty_account));
        else if (password.length() == 0)
            binding.passwordLayout.setError(getResources().getString(R.string.login_empty_password));
        else
            new AlertDialog.Builder(this).setItems(countries, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Takes the code for the chosen name from the same array the dialog lists.
                    loginModule.loginForeign(phone, password, Country.getCountryCode(countries[which]));
                    binding.loading.show();
                }
            }).show();
    }

    @OnClick(R.id.protocol)
    public void onClickProtocol() {
        startActivity(new Intent(this, ProtocolActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the loading view when the user returns to this screen, for example after leaving
        // the authorization app without any callback.
        binding.loading.hide();
    }

    // region TextWatcher
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any edit clears both layout errors.
        binding.accountLayout.setError("");
        binding.passwordLayout.setError("");
        // Example: account "a" with an empty password disables login, and typing one character in
        // the password enables it.
        binding.login.setEnabled(binding.account.getText().toString().length() > 0
                && binding.password.getText().toString().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the Umeng SDK, so a pending authorization can deliver its
        // callback to authorizeListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Requests 1 to 4 are the bind-phone flows, 5 the bind-account one. Only RESULT_OK ends
        // login, so a cancelled flow leaves the user on this screen.
        if (resultCode == RESULT_OK &&
                (requestCode == 1 || requestCode == 4 || requestCode == 3 || requestCode == 2 || requestCode == 5))
            finishLogin();
    }

    /**
     * Ends a successful login: hands back the "extras" bundle it was started with, so the caller
     * can resume what it was doing.
     */
    private void finishLogin() {
        // If the caller sent no "extras" bundle, getBundleExtra returns null and a null extra is
        // returned.
        setResult(RESULT_OK, new Intent().putExtra("extras", getIntent().getBundleExtra("extras")));
        // Only an entry-point launch (show_back false) opens MainActivity; otherwise the screen
        // just returns to its caller.
        if (!getIntent().getBooleanExtra("show_back", false))
            startActivity(new Intent(this, MainActivity.class));
        supportFinishAfterTransition();
    }
}
