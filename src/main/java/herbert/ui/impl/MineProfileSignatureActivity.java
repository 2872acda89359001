/*
 * Edits the user's signature and shows a counter of characters remaining out of 30. Save sends the
 * field's text through a reused RequestUserModify. onResult either copies the text into the cached
 * user info and finishes, or shows the message and hides the loading view. The signature stored
 * locally is read from the field when the reply arrives, not when Save is pressed.
 */
package herbert.ui.impl;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import herbert.R;
import herbert.databinding.ActivityMineProfileSignatureBinding;
import herbert.network.base.RequestStatusBase;
import herbert.network.bean.UserInfoBean;
import herbert.network.impl.RequestUserModify;
import herbert.ui.base.BaseActivity;
import herbert.util.DataStore;

public class MineProfileSignatureActivity extends BaseActivity implements TextWatcher, RequestStatusBase.OnResultListener {
    ActivityMineProfileSignatureBinding binding;
    RequestUserModify modifyRequest = new RequestUserModify();

    @Override
    protected String getUserTag() {
        return getString(R.string.mine_profile_signature);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_profile_signature;
    }

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.mine_profile_signature);
        // Attached before setData, so the counter refreshes when the stored signature is written
        // into the field.
        binding.content.addTextChangedListener(this);
        binding.setData(DataStore.getUserInfo());
        modifyRequest.addOnResultListener(this);
    }

    @Override
    public void onResult(RequestStatusBase struct, RequestStatusBase.StructResult status, String message) {
        if (status == RequestStatusBase.StructResult.Success) {
            Toast.makeText(this, R.string.mine_profile_save_success, Toast.LENGTH_SHORT).show();
            UserInfoBean bean = DataStore.getUserInfo().getUserInfo();
            bean.personal_profile = binding.content.getText().toString();
            DataStore.getUserInfo().setUserInfo(bean);
            supportFinishAfterTransition();
        }
        else {
            // Hiding the loading view lets the user retry with the same reused request.
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            binding.loading.hide();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, R.string.mine_profile_save);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getGroupId() == Menu.FIRST) {
            // Group and item id Menu.FIRST identify the Save item added in onCreateOptionsMenu;
            // anything else goes to the base class.
            if (item.getItemId() == Menu.FIRST) {
                modifyRequest.setUid(DataStore.getUserInfo().getUserInfo().uid);
                modifyRequest.setSignature(binding.content.getText().toString());
                modifyRequest.request();

                binding.loading.show();
                result = true;
            }
        }

        if (!result) {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Reads the field's current length rather than the callback arguments; for example, 12
        // characters show 18/30.
        int inputCount = binding.content.getText().length();
        binding.indicator.setText((30 - inputCount) + "/30");
    }

    @Override
    public void afterTextChanged(Editable p0) {
    }
}
