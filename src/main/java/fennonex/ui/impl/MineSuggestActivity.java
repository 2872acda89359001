/*
 * Collects a feedback message and a contact entry and submits them to the server. Both fields feed
 * afterTextChanged, which keeps the OK button enabled only while neither field is empty. Pressing
 * OK sends both values through the feedback request and shows a loading view. onResult either
 * confirms and closes the screen, or hides the loading view and shows the error so the user can
 * retry.
 */
package fennonex.ui.impl;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.ActivityMineSuggestBinding;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.impl.RequestAboutFeedback;
import fennonex.ui.base.BaseActivity;

public class MineSuggestActivity extends BaseActivity implements TextWatcher, RequestStatusBase.OnResultListener {

  @Override protected String getUserTag() {
    return this.getString(R.string.mine_suggest);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_mine_suggest;
  }

  @Override protected void createView() {
    binding = DataBindingUtil.setContentView(this, getLayoutId());
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setActionBarTitle(R.string.mine_suggest);

    feedbackRequest.addOnResultListener(this);
    binding.contact.addTextChangedListener(this);
    binding.content.addTextChangedListener(this);
  }

  /**
   * Reached through the generated view binding's debounced click listener on the OK view.
   */
  @OnClick(R.id.ok) public void onClickOk() {
    String content = binding.content.getText().toString();
    String contact = binding.contact.getText().toString();
    // Contact comes first in setParam's argument order, ahead of the content.
    feedbackRequest.setParam(contact, content);
    feedbackRequest.request();
    binding.loading.show();
  }

  @Override public void onResult(RequestStatusBase source, RequestStatusBase.StructResult structResult, String errorStr) {
    if (structResult == RequestStatusBase.StructResult.Success) {
      Toast.makeText(this, R.string.mine_suggest_submited, Toast.LENGTH_SHORT).show();
      this.supportFinishAfterTransition();
    } else {
      binding.loading.hide();
      Toast.makeText(this, errorStr, Toast.LENGTH_SHORT).show();
    }
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override public void afterTextChanged(Editable s) {
    // Reads both fields rather than only the edited one, since a change to either can flip the
    // button; for example, contact "a" with empty content leaves it disabled.
    String content = binding.content.getText().toString();
    String contact = binding.contact.getText().toString();
    binding.ok.setEnabled(!TextUtils.isEmpty(contact) && !TextUtils.isEmpty(content));
  }

    ActivityMineSuggestBinding binding;

    RequestAboutFeedback feedbackRequest;

  public MineSuggestActivity() {
    super();

    feedbackRequest = new RequestAboutFeedback();
  }

}
