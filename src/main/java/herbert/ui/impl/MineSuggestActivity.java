/*
 * Collects feedback text and a contact and posts them with RequestAboutFeedback. After each edit
 * of either field, the OK button is enabled only when both are non-empty. Pressing OK sends both
 * values and shows a loading view. onResult then closes the screen on success, or hides the loader
 * and shows the message on failure.
 */
package herbert.ui.impl;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import butterknife.OnClick;

import herbert.R;
import herbert.databinding.ActivityMineSuggestBinding;
import herbert.network.base.RequestStatusBase;
import herbert.network.impl.RequestAboutFeedback;
import herbert.ui.base.BaseActivity;

public class MineSuggestActivity extends BaseActivity implements TextWatcher, RequestStatusBase.OnResultListener {
    ActivityMineSuggestBinding binding;
    RequestAboutFeedback feedbackRequest = new RequestAboutFeedback();

    @Override
    protected String getUserTag() {
        return getString(R.string.mine_suggest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_suggest;
    }

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.mine_suggest);
        feedbackRequest.addOnResultListener(this);
        // One watcher serves both fields, because afterTextChanged re-reads both fields rather
        // than only the one that changed.
        binding.contact.addTextChangedListener(this);
        binding.content.addTextChangedListener(this);
    }

    @Override
    public void onResult(RequestStatusBase struct, RequestStatusBase.StructResult status, String message) {
        if (status == RequestStatusBase.StructResult.Success) {
            Toast.makeText(this, R.string.mine_suggest_submited, Toast.LENGTH_SHORT).show();
            supportFinishAfterTransition();
        }
        else {
            binding.loading.hide();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ok)
    public void onClickOk() {
        String content = binding.content.getText().toString();
        String contact = binding.contact.getText().toString();
        // setParam takes the contact first, then the content.
        feedbackRequest.setParam(contact, content);
        feedbackRequest.request();

        binding.loading.show();
    }

    @Override
    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public void afterTextChanged(Editable p0) {
        String content = binding.content.getText().toString();
        String contact = binding.contact.getText().toString();
        // Both fields must be non-empty; for example, with content typed but contact blank, OK
        // stays disabled.
        binding.ok.setEnabled(!TextUtils.isEmpty(contact) && !TextUtils.isEmpty(content));
    }
}
