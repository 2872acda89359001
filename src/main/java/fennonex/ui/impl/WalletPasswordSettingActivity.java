/*
 * Collects a new wallet password twice, validates it and, for a valid pair, sends
 * RequestAddWallet, then shows the returned mnemonic in ExportMnemonicActivity. The activity is
 * the text watcher and editor-action listener for both fields. Typing enables ok only while both
 * fields are non-empty, and pressing done or ok runs submitPasswords. When the mnemonic screen
 * returns RESULT_OK for request code 0, this activity sets RESULT_OK itself and finishes, so its
 * caller sees success only after that step.
 */
package fennonex.ui.impl;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.ActivityWalletPasswordSettingBinding;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.impl.RequestAddWallet;
import fennonex.ui.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WalletPasswordSettingActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, RequestStatusBase.OnResultListener {
    ActivityWalletPasswordSettingBinding binding;
    /**
     * Replaced on every submit. onResult reads its return data, so it must be the instance that
     * produced the callback.
     */
    RequestAddWallet addWalletRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_password_setting;
    }

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("设置钱包密码");
        // The same listeners serve both fields, so an edit or done action in either one runs the
        // same checks.
        binding.password.addTextChangedListener(this);
        binding.password.setOnEditorActionListener(this);
        binding.confirmPassword.addTextChangedListener(this);
        binding.confirmPassword.setOnEditorActionListener(this);
    }

    @OnClick(R.id.ok)
    public void onClickOk() {
        submitPasswords();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs after every edit in either field. For example, password "abc" with an empty
        // confirmation keeps ok disabled.
        binding.ok.setEnabled(binding.password.getText().toString().length()>0 && binding.confirmPassword.getText().toString().length()>0);
    }

    @Override
    public void afterTextChanged(Editable s) { }

    /**
     * Checks in a fixed order (password format, confirmation format, equality) and toasts only the
     * first failure. For example, "abc12345" and "abc12346" both pass the format checks and fail
     * at equality.
     */
    private boolean validatePasswords() {
        String pwd = binding.password.getText().toString();
        if (!isPwd(pwd)) {
            Toast.makeText(this, R.string.password_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }
        String confirmPwd = binding.confirmPassword.getText().toString();
        if (!isPwd(confirmPwd)) {
            Toast.makeText(this, R.string.confirm_password_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!pwd.equals(confirmPwd)) {
            Toast.makeText(this, R.string.inconsistent_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public boolean isPwd(String text) {
        // Accepts 8 to 16 ASCII letters or digits that are neither all digits nor all letters.
        // "abc12345" matches; "12345678", "abcdefgh" and "abc_1234" do not.
        String str = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(text);
        return m.matches();
    }

    private void submitPasswords() {
        if (!validatePasswords())
            return;
        // After validation, pwd and confirmPwd are equal; both are still sent as setParam takes
        // two values.
        String pwd = binding.password.getText().toString();
        String confirmPwd = binding.confirmPassword.getText().toString();
        InputMethodManager manager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard before the request so the loading view is not covered.
        manager.hideSoftInputFromWindow(binding.password.getWindowToken(), 0);

        addWalletRequest = new RequestAddWallet();
        addWalletRequest.setParam(pwd,confirmPwd);
        addWalletRequest.setOnResultListener(this);
        addWalletRequest.request();
        binding.loading.show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action submits. The same non-empty check as the ok button is repeated here
        // because the keyboard path bypasses the button's enabled state.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if(binding.password.getText().toString().length()>0 && binding.confirmPassword.getText().toString().length()>0)
                submitPasswords();
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }

    @Override
    public void onResult(RequestStatusBase request, RequestStatusBase.StructResult result, String reason) {
        if (request instanceof RequestAddWallet) {
            if (result == RequestStatusBase.StructResult.Success) {
                // A success with null datas opens nothing and leaves the user on this screen.
                RequestAddWallet.Bean.DatasBean datas = addWalletRequest.getReturnData().datas;
                if(datas != null){
                    Intent intent = new Intent(this, ExportMnemonicActivity.class);
                    intent.putExtra("content", datas.mnemonic);
                    // Request code 0 is the only case onActivityResult handles.
                    startActivityForResult(intent, 0);
                }
            }
            else
                Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
            // Hidden for every RequestAddWallet outcome, including a failure shown by the toast
            // above.
            binding.loading.hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out, leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected String getUserTag() {
        return "设置钱包密码";
    }
}
