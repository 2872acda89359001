/*
 * Shows a text passed in the "content" extra in a scrollable TextView, under a title saying it
 * exports a private key. Tapping the text or the copy_key button copies it to the clipboard and
 * confirms with a dialog. tv_content and both click handlers are wired by
 * ExportKeyActivity_ViewBinding.
 */
package fennonex.ui.impl;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.ActivityExportKeyBinding;
import fennonex.ui.base.BaseActivity;

public class ExportKeyActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;

    ActivityExportKeyBinding binding;
    String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_key;
    }

    protected void createView() {
        // Sets the layout through DataBindingUtil so the binding object is kept for this activity.
        this.binding = (ActivityExportKeyBinding) DataBindingUtil.setContentView(this, this.getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("导出私钥");
        content = getIntent().getStringExtra("content");
        tv_content.setText(content);
        // Lets text longer than the view scroll inside it rather than being cut off.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @OnClick(R.id.tv_content)
    public void onClickCopyContent() {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The content serves as both the clip label and the clip text. onClickCopyKey below does
        // the same, so both taps give identical results.
        manager.setPrimaryClip(ClipData.newPlainText(content, content));
        // The dialog's button has an empty handler; pressing it only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage("复制成功")
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                })
                .show();
    }

    @OnClick(R.id.copy_key)
    public void onClickCopyKey() {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(content, content));
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint)
                .setMessage("复制成功")
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                })
                .show();
    }

    @Override
    protected String getUserTag() {
        return "导出私钥";
    }

}
