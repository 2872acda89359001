/*
 * Lets the user edit a profile signature and save it to the server. Edits to the content field
 * refresh a remaining-characters counter. The Save menu item sends the text and the cached user's
 * uid through a user-modify request and shows a loading view. The request reports back to
 * onResult: on success it writes the sent text into the cached profile in DataStore and closes the
 * screen, and on failure it shows the error and hides the loading view. The request object is
 * built in the constructor so that onCreate can register this activity as its listener.
 */
package fennonex.ui.impl;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import fennonex.R;
import fennonex.databinding.ActivityMineProfileSignatureBinding;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestUserModify;
import fennonex.ui.base.BaseActivity;
import fennonex.util.DataStore;

public class MineProfileSignatureActivity extends BaseActivity implements TextWatcher, RequestStatusBase.OnResultListener {

  @Override protected String getUserTag() {
    return this.getString(R.string.mine_profile_signature);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_mine_profile_signature;
  }

  @Override protected void createView() {
    binding = DataBindingUtil.setContentView(this, getLayoutId());
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setActionBarTitle(R.string.mine_profile_signature);
    // The activity is its own TextWatcher, and only onTextChanged does any work.
    binding.content.addTextChangedListener(this);
    binding.setData(DataStore.getUserInfo());
    userModifyRequest.addOnResultListener(this);
  }

  @Override public void onResult(RequestStatusBase source, RequestStatusBase.StructResult structResult, String erroStr) {
    if (structResult == RequestStatusBase.StructResult.Success) {
      Toast.makeText(this, R.string.mine_profile_save_success, Toast.LENGTH_SHORT).show();

      // The cached profile takes the signature that was sent with the request.
      UserInfoBean userInfo = DataStore.getUserInfo().getUserInfo();
      // pendingSignature holds the text captured when Save was pressed, so edits made while the
      // request is in flight are not stored.
      userInfo.personal_profile = pendingSignature;
      DataStore.getUserInfo().setUserInfo(userInfo);

      this.supportFinishAfterTransition();
    } else {
      Toast.makeText(this, erroStr, Toast.LENGTH_SHORT).show();
      binding.loading.hide();
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Group 1, item 1 is the pair that onOptionsItemSelected matches to start the save.
    MenuItem saveItem = menu.add(1, 1, 1, R.string.mine_profile_save);
    MenuItemCompat.setShowAsAction(saveItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getGroupId() == 1) {
      if (item.getItemId() == 1) {
        userModifyRequest.setUid(DataStore.getUserInfo().getUserInfo().uid);
        pendingSignature = binding.content.getText().toString();
        userModifyRequest.setSignature(pendingSignature);
        userModifyRequest.request();
        binding.loading.show();
        return true;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Shows how many of 30 characters are left, counted from the field's full text rather than the
    // changed span; for example, 12 characters gives "18/30". The counter is refreshed only on
    // edits.
    binding.indicator.setText((30 - binding.content.getText().length()) + "/30");

  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void afterTextChanged(Editable s) {

  }
    ActivityMineProfileSignatureBinding binding;

    RequestUserModify userModifyRequest;
    String pendingSignature;

  public MineProfileSignatureActivity() {
    super();

    userModifyRequest = new RequestUserModify();
  }
}
