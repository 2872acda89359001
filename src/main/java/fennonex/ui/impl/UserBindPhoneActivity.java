/*
 * Collects a phone number, a country code and, unless a "uid" extra is given, a password, then
 * hands them to UserVerifyCodeActivity. The "action" extra sets the title and is passed on
 * unchanged. The "uid" extra decides whether the password area and the skip button show and
 * whether an empty password is accepted. The verify screen is started with request code 1, and its
 * result code is passed straight back to this screen's caller, so both screens close together.
 */
package fennonex.ui.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.ActivityBindPhoneBinding;
import fennonex.ui.base.BaseActivity;
import fennonex.util.Country;

public class UserBindPhoneActivity extends BaseActivity implements TextWatcher {
    /**
     * Assigned in createView. onCreate uses it only after super.onCreate, so it must already be
     * set by then.
     */
    ActivityBindPhoneBinding binding;

    @Override
    protected String getUserTag() {
        // Returns the title that onCreate chose from the action, so the tag follows the register,
        // reset or bind mode.
        return mActionBarTitle.getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Action 1 gives the register title and 2 the reset-password title; 0, 3, 4 or any other
        // value gets the bind-phone title.
        int action = getIntent().getIntExtra("action", 0);
        if (action == 1)
            setActionBarTitle(R.string.login_register);
        else if (action == 2)
            setActionBarTitle(R.string.login_reset_password);
        else
            setActionBarTitle(R.string.login_bind_phone);

        String phone = getIntent().getStringExtra("phone");
        // For a password reset with a known phone, the number is filled in and locked, so the code
        // can only go to that phone.
        if (action == 2 && phone != null) {
            binding.account.setText(phone);
            binding.account.setEnabled(false);
        }

        binding.countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept final so the dialog callback can turn the chosen index back into a country
                // name from the same array.
                final String[] countries = Country.getCountries();
                new AlertDialog.Builder(UserBindPhoneActivity.this).setItems(countries, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.countryName.setText(countries[which]);
                        // The code is shown with a leading "+", which goToVerifyCode strips again
                        // before passing it on.
                        binding.countryCode.setText("+" + Country.getCountryCode(countries[which]));
                    }
                }).show();
            }
        });
        // Both fields share this activity as their watcher, and onTextChanged recomputes the ok
        // button from both.
        binding.account.addTextChangedListener(this);
        binding.password.addTextChangedListener(this);
        // With a uid the password area is hidden, and both onTextChanged and the Done check then
        // accept an empty password.
        binding.passwordArea.setVisibility(getIntent().getStringExtra("uid") == null ? View.VISIBLE : View.GONE);
        // A logged-in user without a phone (a uid is given) may skip binding one.
        binding.jump.setVisibility(getIntent().getStringExtra("uid") == null ? View.GONE : View.VISIBLE);
        binding.jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK as if a phone were bound; UserLoginActivity treats RESULT_OK
                // on request 4 as a finished login.
                setResult(RESULT_OK);
                finish();
            }
        });

        binding.password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    String account = binding.account.getText().toString();
                    String password = binding.password.getText().toString();
                    // Uses the same rule as the ok button: the account is always required, the
                    // password only when there is no uid. Example: uid "u1", account filled,
                    // password empty leads to goToVerifyCode.
                    if (account.length() == 0)
                        binding.account.setError(getResources().getString(R.string.login_empty_account));
                    else if (password.length() == 0 && getIntent().getStringExtra("uid") == null)
                        binding.password.setError(getResources().getString(R.string.login_empty_password));
                    else
                        goToVerifyCode();
                }
                // Returning false leaves the action unconsumed, so the keyboard's default Done
                // handling still runs.
                return false;
            }
        });
    }

    private void goToVerifyCode() {
        // Does no checks of its own: the Done handler validates first, and the ok button is
        // enabled only when onTextChanged's rule holds.
        String account = binding.account.getText().toString();
        String password = binding.password.getText().toString();
        Intent intent = new Intent(this, UserVerifyCodeActivity.class);
        intent.putExtra("phone", account);
        // The shown country code without its "+", e.g. "86".
        String country = binding.countryCode.getText().toString().replace("+", "").trim();
        // An empty code field, for example when no country was picked, falls back to "86".
        intent.putExtra("country", country.length() == 0 ? "86" : country);
        intent.putExtra("password", password);
        // The uid, social_info and action extras are copied through unchanged.
        // UserVerifyCodeActivity chooses its request from action and needs uid for action 4 and
        // social_info for action 3.
        intent.putExtra("uid", getIntent().getStringExtra("uid"));
        intent.putExtra("social_info", getIntent().getSerializableExtra("social_info"));
        intent.putExtra("action", getIntent().getIntExtra("action", 0));
        // Request code 1 is the one onActivityResult matches.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Passes on the verify screen's result code as it is: RESULT_OK on success,
            // RESULT_CANCELED when that screen gives up or is backed out of. Then this screen
            // closes too.
            setResult(resultCode);
            supportFinishAfterTransition();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any edit to either field clears the errors on both.
        binding.account.setError(null);
        binding.password.setError(null);
        // Example: account "123", password empty and no uid leaves ok disabled; the same input
        // with a uid enables it.
        binding.ok.setEnabled(binding.account.getText().toString().length() > 0 &&
                (binding.password.getText().toString().length() > 0
                        || getIntent().getStringExtra("uid") != null));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @OnClick(R.id.ok)
    public void onClickOk() {
        goToVerifyCode();
    }
}
