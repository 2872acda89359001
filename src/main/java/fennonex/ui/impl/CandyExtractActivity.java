/*
 * Runs a candy withdrawal: the user enters an amount, confirms with the wallet password, and a
 * withdrawal request is sent. onCreate reads the withdrawable amount from the "AvailableCandyAmt"
 * extra and fetches the wallet addresses and the fee. The Next button is enabled by text changes
 * once the amount and both addresses are non-empty. Next, or the keyboard Done action, validates
 * the amount and then shows a password dialog. Confirming the dialog sends a password check, and a
 * passing check sends RequestCandyWithdraw with the same password and amount. onResult handles
 * every answer and hides the loading indicator after each step that ends.
 */
package fennonex.ui.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.ActivityCandyExtractBinding;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.impl.RequestCandyWithdraw;
import fennonex.network.impl.RequestCheckWalletPassword;
import fennonex.network.impl.RequestGetWalletAddress;
import fennonex.ui.base.BaseActivity;

import java.text.DecimalFormat;

/**
 * Description: 糖果提取
 */

public class CandyExtractActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, RequestStatusBase.OnResultListener{

    @BindView(R.id.tv_candyAmt)
    EditText tv_candyAmt;
    @BindView(R.id.tv_my_address)
    TextView tv_my_address;
    @BindView(R.id.tv_mypay_address)
    TextView tv_mypay_address;
    @BindView(R.id.tv_gas)
    TextView tv_gas;
    @BindView(R.id.candy_reflect)
    TextView candy_reflect;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.candy_convert)
    TextView candy_convert;

    /**
     * There is one field per request type, because onResult reads the return data from these
     * fields rather than from the object it is given.
     */
    private RequestGetWalletAddress walletAddressRequest;
    private RequestCheckWalletPassword checkPasswordRequest;
    private RequestCandyWithdraw withdrawRequest;

    /**
     * Upper bound for the amount check in isAmountValid.
     */
    private double availableAmt;
    /**
     * Kept as a field so that onResult can read the password again after the check succeeds.
     */
    private EditText passwordInput;

    ActivityCandyExtractBinding binding;

    @Override
    protected String getUserTag() {
        return getString(R.string.mine_candy_extract);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_candy_extract;
    }

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.mine_candy_title);

        // Stays disabled until onTextChanged finds the amount and both addresses non-empty.
        tv_next.setEnabled(false);

        tv_candyAmt.addTextChangedListener(this);
        tv_candyAmt.setOnEditorActionListener(this);

        //获取可用糖果总数
        availableAmt = getIntent().getDoubleExtra("AvailableCandyAmt", 0);
        // The amount is appended as a double, so 1500 shows as "1500.0".
        candy_reflect.setText(String.format(getString(R.string.mine_candy_amt), availableAmt + ""));
        // Converts at 0.1 per candy and shows up to four decimals: 1500.0 gives "150", and 1234.5
        // gives "123.45".
        candy_convert.setText(String.format(getString(R.string.candy_convert_ratio), new DecimalFormat("##.####").format(availableAmt * 0.1)));

        walletAddressRequest = new RequestGetWalletAddress();
        walletAddressRequest.setOnResultListener(this);
        walletAddressRequest.request();
        // Shown until the address result arrives; onResult hides it whether or not that request
        // succeeded.
        binding.loading.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The amount is tested untrimmed, while the two addresses are trimmed before their lengths
        // are checked.
        boolean flag = tv_candyAmt.getText().toString().length() > 0
        && tv_my_address.getText().toString().trim().length() > 0
        && tv_mypay_address.getText().toString().trim().length() > 0;
        tv_next.setEnabled(flag);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private boolean isAmountValid() {
        String amtStr = tv_candyAmt.getText().toString().trim();
        // The rules run in order: at least 1000, then a multiple of 10, then no more than
        // availableAmt. Only the first failing rule's toast is shown. For example, 1005 fails the
        // second rule, and 2000 with availableAmt 1500 fails the third.
        if (Double.parseDouble(amtStr) < 1000) {
            Toast.makeText(this, "糖果数量最少1000", Toast.LENGTH_SHORT).show();
            return false;
        }else if(Double.parseDouble(amtStr) % 10 != 0){
            Toast.makeText(this, "糖果数量必须为10的倍数", Toast.LENGTH_SHORT).show();
            return false;
        }else if(Double.parseDouble(amtStr) > availableAmt){
            Toast.makeText(this, "糖果余额不足", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void showPasswordDialog(){
        if (!isAmountValid()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard so it does not sit over the dialog.
        imm.hideSoftInputFromWindow(tv_candyAmt.getWindowToken(), 0);

        // A new input is created each time the dialog opens, replacing the one onResult would
        // read.
        passwordInput = new EditText(this);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        LinearLayout wrapper = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int space_5 = getResources().getDimensionPixelSize(R.dimen.space_5);
        wrapper.setPadding(space_5, 0, space_5, 0);
        wrapper.addView(passwordInput, params);

        new AlertDialog.Builder(this)
                .setTitle("输入钱包密码")
                .setView(wrapper)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    // A password under 8 characters is rejected locally without sending a request;
                    // exactly 8 characters is accepted.
                    if (passwordInput.getText().toString().length() < 8) {
                        Toast.makeText(CandyExtractActivity.this.getApplicationContext(), "密码必须大于8位", Toast.LENGTH_SHORT).show();
                    }else{
                        checkPasswordRequest = new RequestCheckWalletPassword();
                        checkPasswordRequest.setPwd(passwordInput.getText().toString());
                        checkPasswordRequest.setOnResultListener(this);
                        checkPasswordRequest.request();
                        // Hidden again in onResult, either when the check fails or after the
                        // withdrawal answer arrives.
                        binding.loading.show();
                    }
                })
                .show();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Done action is not gated by the disabled Next button, so it repeats the same
        // non-empty test before showing the dialog. Returning false leaves the keyboard's default
        // handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            boolean flag = tv_candyAmt.getText().toString().length() > 0
                    && tv_my_address.getText().toString().trim().length() > 0
                    && tv_mypay_address.getText().toString().trim().length() > 0;
            if (flag) {
                showPasswordDialog();
            }
        }
        return false;
    }

    @OnClick(R.id.tv_next)
    public void onClickNext() {
        showPasswordDialog();
    }

    @Override
    public void onResult(RequestStatusBase object, RequestStatusBase.StructResult status, String msg) {
        if (object instanceof RequestGetWalletAddress) {
            if (status == RequestStatusBase.StructResult.Success) {
                // On failure the address and fee views stay empty, and Next cannot be enabled.
                RequestGetWalletAddress.Bean.DatasBean bean = walletAddressRequest.getReturnData().datas;
                tv_my_address.setText(bean.address_mcc);
                tv_mypay_address.setText(bean.address);
                tv_gas.setText(bean.fee);
            }
           binding.loading.hide();
        } else if (object instanceof RequestCheckWalletPassword) {
            boolean success = status == RequestStatusBase.StructResult.Success;
            // A check the server answers with false counts as a wrong password, like a refused one.
            if (success && checkPasswordRequest.getReturnData().datas) {
                //正确
                String candyAmt = tv_candyAmt.getText().toString();
                // The amount and password are read again at this moment, so the withdrawal uses
                // whatever the fields hold when the check answers.
                String myAddr = tv_my_address.getText().toString();
                String payAddr = tv_mypay_address.getText().toString();

                String gas = tv_gas.getText().toString();
                String walletPassword = passwordInput.getText().toString();
                withdrawRequest = new RequestCandyWithdraw();
                withdrawRequest.setParam(walletPassword, candyAmt);
                withdrawRequest.setOnResultListener(this);
                withdrawRequest.request();
                // The indicator stays visible through the withdrawal and is hidden only when that
                // answer arrives.
                binding.loading.show();
            } else {
               // A successful check that returned false, or a refusal with no server message,
               // shows the fixed wrong-password text. Any other refusal shows the server's
               // message.
               new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.hint)
                        .setMessage(success || TextUtils.isEmpty(msg) ? "密码错误" : msg)
                        .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {

                        })
                        .show();
                binding.loading.hide();
            }
        } else if (object instanceof RequestCandyWithdraw) {
            if (status == RequestStatusBase.StructResult.Success) {
                // The screen finishes when the success dialog is dismissed, which covers both the
                // confirm button and any other way of dismissing it.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.hint)
                        .setMessage(getString(R.string.candy_extract_success))
                        .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {

                        }).show()
                        .setOnDismissListener(dialog -> {
                            finish();
                        });
            }else{
                // On failure the server message is shown, and the screen stays open so the user
                // can retry.
                Toast.makeText(CandyExtractActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
            binding.loading.hide();
        }
    }
}
