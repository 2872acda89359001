/*
 * Edits the user's nickname. The text field is bound to the cached user info, and a Save action
 * sends the entered text with RequestUserModify. On success the same text is written into the
 * cached bean and the screen closes. On failure the server message is shown and the loading view
 * is hidden, so Save can be pressed again.
 */
package fennonex.ui.impl;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import fennonex.R;
import fennonex.databinding.ActivityMineProfileNickBinding;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestUserModify;
import fennonex.ui.base.BaseActivity;
import fennonex.util.DataStore;

public class MineProfileNickActivity extends BaseActivity implements RequestStatusBase.OnResultListener {
    ActivityMineProfileNickBinding binding;
    /**
     * A single request object is reused for every save, and its listener is registered once in
     * onCreate.
     */
    RequestUserModify modifyRequest = new RequestUserModify();
    /**
     * Captured when Save is pressed, so that onResult stores the text that was sent rather than
     * whatever the field holds later.
     */
    String pendingNick;

    @Override
    protected String getUserTag() {
        return getString(R.string.mine_profile_nick_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_profile_nick;
    }

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.mine_profile_nick_title);
        binding.setData(DataStore.getUserInfo());
        modifyRequest.addOnResultListener(this);
    }

    @Override
    public void onResult(RequestStatusBase struct, RequestStatusBase.StructResult status, String message) {
        if (status == RequestStatusBase.StructResult.Success) {
            Toast.makeText(this, R.string.mine_profile_save_success, Toast.LENGTH_SHORT).show();
            UserInfoBean bean = DataStore.getUserInfo().getUserInfo();
            // Stores the nickname that was sent with the request.
            bean.nickname = pendingNick;
            DataStore.getUserInfo().setUserInfo(bean);
            supportFinishAfterTransition();
        }
        else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            binding.loading.hide();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group and item id are both Menu.FIRST, and onOptionsItemSelected checks both to
        // recognise Save.
        MenuItem item = menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, R.string.mine_profile_save);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getGroupId() == Menu.FIRST) {
            if (item.getItemId() == Menu.FIRST) {
                modifyRequest.setUid(DataStore.getUserInfo().getUserInfo().uid);
                pendingNick = binding.content.getText().toString();
                modifyRequest.setNick(pendingNick);
                modifyRequest.request();

                binding.loading.show();
                result = true;
            }
        }

        // Items other than Save fall through to the base implementation.
        if (!result) {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
