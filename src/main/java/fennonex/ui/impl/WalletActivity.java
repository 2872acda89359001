/*
 * Shows the user's wallet and gates exports of its secrets behind a password prompt. onCreate
 * sends a RequestGetWalletInfo; its callback, onResult, stores the returned datas in walletData
 * and pushes them into the data-bound layout, while a loading view covers the wait. Click
 * handlers, wired up by WalletActivity_ViewBinding, do four kinds of work: copy the displayed
 * address, open the transaction detail screen, export the private key, keystore or mnemonic after
 * a password check, or show a notice. Each export compares the typed text with walletData.pwd.
 * Until a successful response arrives, walletData is null, so any input of 8 or more characters
 * gets the wrong-password dialog.
 */
package fennonex.ui.impl;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.ActivityWalletBinding;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.impl.RequestGetWalletInfo;
import fennonex.ui.base.BaseActivity;

public class WalletActivity extends BaseActivity implements RequestStatusBase.OnResultListener {
    /**
     * Set in createView. onCreate dereferences it right after super.onCreate, so createView must
     * already have run by then.
     */
    ActivityWalletBinding binding;
    /**
     * Kept as a field so onResult can read getReturnData from the same instance that was started
     * here.
     */
    private RequestGetWalletInfo walletRequest;
    /**
     * Null until the wallet request succeeds. Read by every export handler for the password and
     * the exported value.
     */
    private RequestGetWalletInfo.Bean.DatasBean walletData;
    /**
     * Filled by WalletActivity_ViewBinding, not by data binding. The copy handler reads whatever
     * text it shows at click time.
     */
    @BindView(R.id.tv_address)
    TextView tv_address;

    @Override
    protected String getUserTag() {
        return getString(R.string.mine_wallet);
    }

    @Override
    protected void createView() {
        // Inflates activity_wallet, makes it the content view and returns the binding in one call.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setActionBarTitle(R.string.mine_wallet);

        // The listener is attached before request() so the callback reaches onResult. The loading
        // view shown next is hidden there on either outcome.
        walletRequest = new RequestGetWalletInfo();
        walletRequest.setOnResultListener(this);
        walletRequest.request();
        binding.loading.show();
    }

    @OnClick(R.id.wallet_detail)
    public void onClickWalletDetail() {
        Intent intent = new Intent(this, WalletDetailActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_address_copy)
    public void onClickAddressCopy() {
        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The address text is used as both the clip label and the clip content.
        ClipData mClipData = ClipData.newPlainText(tv_address.getText(), tv_address.getText());
        clip.setPrimaryClip(mClipData);
        // Confirms the copy and echoes the copied address. The button's empty lambda only
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage("复制成功:\n" + tv_address.getText())
                .setPositiveButton(getString(R.string.confirm),
                        (dialog, which) -> {
                        })
                .show();
    }

    @OnClick(R.id.export_key)
    public void onClickExportKey() {
        // The password field is built in code and masked, then wrapped in a padded LinearLayout so
        // it does not touch the dialog edges.
        EditText editText = new EditText(this);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置显示为密码形式

        LinearLayout content = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = getResources().getDimensionPixelSize(R.dimen.space_5);
        content.setPadding(padding, 0, padding, 0);
        content.addView(editText, layoutParams);

        new AlertDialog.Builder(this)
                .setTitle("输入钱包密码")
                .setView(content)
                .setPositiveButton(getString(R.string.confirm),
                        (d, which) -> {
                            // Length is checked before the password. For example, "1234567" (7
                            // characters) only shows the hint and stops, while any 8-character
                            // input goes on to an exact equals() comparison with walletData.pwd.
                            if (editText.getText().toString().length() < 8) {
                                new AlertDialog.Builder(this)
                                        .setTitle(R.string.hint)
                                        .setMessage("密码必须大于8位")
                                        .setPositiveButton(getString(R.string.confirm),
                                                (dd, w) -> {
                                                }).show();
                            } else if (walletData != null && editText.getText().toString().equals(walletData.pwd)) {
                                // The private key travels to ExportKeyActivity as the "content"
                                // extra.
                                Intent intent = new Intent(this, ExportKeyActivity.class);
                                intent.putExtra("content", walletData.privateKey);
                                startActivity(intent);
                            } else {
                                new AlertDialog.Builder(this)
                                        .setTitle(R.string.hint)
                                        .setMessage("钱包密码错误")
                                        .setPositiveButton(getString(R.string.confirm),
                                                (dd, w) -> {
                                                })
                                        .show();
                            }
                        })
                .show();
    }

    /**
     * Same flow as onClickExportKey, except that walletData.keystore is sent to the same
     * ExportKeyActivity.
     */
    @OnClick(R.id.export_keystore)
    public void onClickExportKeyStore() {
        EditText editText = new EditText(this);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置显示为密码形式

        LinearLayout content = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = getResources().getDimensionPixelSize(R.dimen.space_5);
        content.setPadding(padding, 0, padding, 0);
        content.addView(editText, layoutParams);

        new AlertDialog.Builder(this)
                .setTitle("输入钱包密码")
                .setView(content)
                .setPositiveButton(getString(R.string.confirm),
                        (d, which) -> {
                            if (editText.getText().toString().length() < 8) {
                                new AlertDialog.Builder(this)
                                        .setTitle(R.string.hint)
                                        .setMessage("密码必须大于8位")
                                        .setPositiveButton(getString(R.string.confirm),
                                                (dd, w) -> {
                                                }).show();
                            } else if (walletData != null && editText.getText().toString().equals(walletData.pwd)) {
                                Intent intent = new Intent(this, ExportKeyActivity.class);
                                intent.putExtra("content", walletData.keystore);
                                startActivity(intent);
                            } else {
                                new AlertDialog.Builder(this)
                                        .setTitle(R.string.hint)
                                        .setMessage("钱包密码错误")
                                        .setPositiveButton(getString(R.string.confirm),
                                                (dd, w) -> {
                                                })
                                        .show();
                            }
                        })
                .show();
    }

    /**
     * Same password flow, but the mnemonic goes to ExportMnemonicActivity instead of
     * ExportKeyActivity.
     */
    @OnClick(R.id.export_mnemonic)
    public void onClickExportMnemonic() {
        EditText editText = new EditText(this);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置显示为密码形式

        LinearLayout content = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = getResources().getDimensionPixelSize(R.dimen.space_5);
        content.setPadding(padding, 0, padding, 0);
        content.addView(editText, layoutParams);

        new AlertDialog.Builder(this)
                .setTitle("输入钱包密码")
                .setView(content)
                .setPositiveButton(getString(R.string.confirm),
                        (d, which) -> {
                            if (editText.getText().toString().length() < 8) {
                                new AlertDialog.Builder(this)
                                        .setTitle(R.string.hint)
                                        .setMessage("密码必须大于8位")
                                        .setPositiveButton(getString(R.string.confirm),
                                                (dd, w) -> {
                                                })
                                        .show();
                            } else if (walletData != null && editText.getText().toString().equals(walletData.pwd)) {
                                Intent intent = new Intent(this, ExportMnemonicActivity.class);
                                intent.putExtra("content", walletData.mnemonic);
                                startActivity(intent);
                            } else {
                                new AlertDialog.Builder(this)
                                        .setTitle(R.string.hint)
                                        .setMessage("钱包密码错误")
                                        .setPositiveButton(getString(R.string.confirm),
                                                (dd, w) -> {
                                                })
                                        .show();
                            }
                        })
                .show();
    }

    /**
     * Only shows the function_about_open notice; nothing is sent or opened.
     */
    @OnClick(R.id.tv_into)
    public void onClickWalletInto() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage(getString(R.string.function_about_open))
                .setPositiveButton(getString(R.string.confirm),
                        (d, which) -> { })
                .show();
    }

    /**
     * Same notice-only behaviour as onClickWalletInto.
     */
    @OnClick(R.id.tv_turn_out)
    public void onClickWalletTurnOut() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage(getString(R.string.function_about_open))
                .setPositiveButton(getString(R.string.confirm),
                        (d, which) -> { })
                .show();
    }

    @Override
    public void onResult(RequestStatusBase request, RequestStatusBase.StructResult result, String reason) {
        // Callbacks from any other request type are ignored and leave the loading view as it is.
        if (request instanceof RequestGetWalletInfo) {
            // On failure, a short toast shows reason. If reason is null or empty
            // (TextUtils.isEmpty covers both), a fixed fallback text is shown instead.
            if (result == RequestStatusBase.StructResult.Success) {
                // Taken from the walletRequest field rather than the request argument; both refer
                // to the same instance.
                walletData = walletRequest.getReturnData().datas;
                binding.setData(walletData);
            } else
                Toast.makeText(getApplicationContext(), TextUtils.isEmpty(reason) ? "服务异常" : reason, Toast.LENGTH_SHORT).show();
            // Runs on both success and failure, so the loading view never stays up after a wallet
            // response.
            binding.loading.hide();
        }
    }


}
