/*
 * Lets the signed-in user link or unlink three social accounts and open the password reset screen,
 * with the stored user info bound to the layout. Each bind tap shows the loading view, then
 * authorizes when the stored uid for that platform is empty and unauthorizes otherwise.
 * authorizeListener turns the outcome into a SocialType and passes it to loginModule.setBind.
 * loginListener ends the flow by hiding the loading view and showing a toast with either the
 * success text or the failure message.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galsania.fennonex.ShareUtil;

import fennonex.R;
import fennonex.dagger.modules.LoginModule;
import fennonex.databinding.ActivityMineAccountBinding;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestUserLogin;
import fennonex.ui.base.BaseActivity;
import fennonex.util.DataStore;

public class MineAccountActivity extends BaseActivity {
  ActivityMineAccountBinding binding;

  @Override protected String getUserTag() {
    return getString(R.string.mine_account);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_mine_account;
  }

  @Override protected void createView() {
    binding = DataBindingUtil.setContentView(this, getLayoutId());
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setActionBarTitle(R.string.mine_account);

    binding.setData(DataStore.getUserInfo());

    loginModule = new LoginModule(loginListener);
  }

  LoginModule loginModule;

  @OnClick(R.id.bind_wechat)
  public void onClickBindWechat() {
    UserInfoBean info = DataStore.getUserInfo().getUserInfo();
    // The loading view is shown before the platform call and stays up until one of the listeners
    // or onResume hides it.
    binding.loading.show();
    // An empty uid means there is no link yet, so a blank third_party_wxuid starts authorization
    // while a set one removes the link; the QQ and Weibo handlers follow the same rule with their
    // own uid fields.
    if (TextUtils.isEmpty(info.third_party_wxuid)) {
      new ShareUtil().authorize(this, SHARE_MEDIA.WEIXIN, authorizeListener);
    } else {
      new ShareUtil().unauthorize(this, SHARE_MEDIA.WEIXIN, authorizeListener);
    }
  }

  @OnClick(R.id.bind_qq)
  public void onClickBindQQ() {
    UserInfoBean info = DataStore.getUserInfo().getUserInfo();
    binding.loading.show();
    if (TextUtils.isEmpty(info.third_party_qquid)) {
      new ShareUtil().authorize(this, SHARE_MEDIA.QQ, authorizeListener);
    } else {
      new ShareUtil().unauthorize(this, SHARE_MEDIA.QQ, authorizeListener);
    }
  }

  @OnClick(R.id.bind_weibo)
  public void onClickWeibo() {
    UserInfoBean info = DataStore.getUserInfo().getUserInfo();
    binding.loading.show();
    if (TextUtils.isEmpty(info.third_party_wbuid)) {
      new ShareUtil().authorize(this, SHARE_MEDIA.SINA, authorizeListener);
    } else {
      new ShareUtil().unauthorize(this, SHARE_MEDIA.SINA, authorizeListener);
    }
  }

  @OnClick(R.id.reset_password)
  public void onClickResetPassword() {
    UserInfoBean info = DataStore.getUserInfo().getUserInfo();
    Intent intent = new Intent(this, UserBindPhoneActivity.class);
    intent.putExtra("action", 2);
    intent.putExtra("phone", info.user_phone);
    startActivity(intent);
  }

  private ShareUtil.AuthorizeListener authorizeListener = new ShareUtil.AuthorizeListener() {
    @Override
    public void onResult(SHARE_MEDIA platform, boolean result, ShareUtil.SocialInfoBean info) {
      // A cancelled or failed authorization changes nothing.
      if (!result) {
        binding.loading.hide();
        return;
      }
      // QQ is only a starting value: each of the three platforms this screen requests is
      // overwritten by the switch, so SINA becomes Weibo.
      RequestUserLogin.SocialType type = RequestUserLogin.SocialType.QQ;
      switch (platform) {
        case QQ: {
          type = RequestUserLogin.SocialType.QQ;
          break;
        }
        case WEIXIN: {
          type = RequestUserLogin.SocialType.Wechat;
          break;
        }
        case SINA: {
          type = RequestUserLogin.SocialType.Weibo;
          break;
        }
      }
      // A successful unauthorize reports no info, which setBind sends as an unbind.
      binding.loading.show();
      loginModule.setBind(type, info);
    }
  };

  private LoginModule.LoginListener loginListener = new LoginModule.LoginListener() {
    @Override
    public void onOK() {
      binding.loading.hide();
      Toast.makeText(MineAccountActivity.this, R.string.mine_bind_success, Toast.LENGTH_SHORT).show();
    }

    // This screen acts only on onOK and onFailure; onBind and onRegister leave the loading view
    // and the data unchanged.
    @Override
    public void onBind(String uid, boolean registered) {

    }

    @Override
    public void onFailure(int code, String msg) {
      binding.loading.hide();
      Toast.makeText(MineAccountActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRegister(ShareUtil.SocialInfoBean infoBean) {

    }
  };

  @Override protected void onResume() {
    super.onResume();

    // Hiding here keeps the indicator from a bind tap from staying visible when the user comes
    // back to this screen.
    binding.loading.hide();
  }
}
