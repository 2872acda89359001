/*
 * Shows an about screen with an underlined protocol text that opens ProtocolActivity when tapped,
 * and a version label built from the installed package's versionName. createView fills binding
 * through data binding. onCreate reads binding right after super.onCreate, so the base class must
 * have called createView by then. Taps reach onClickProtocol through its @OnClick annotation.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.ActivityMineAboutBinding;
import fennonex.ui.base.BaseActivity;

public class MineAboutActivity extends BaseActivity {
  ActivityMineAboutBinding binding;

  @Override protected String getUserTag() {
    return getString(R.string.mine_about);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_mine_about;
  }

  @Override protected void createView() {
    binding = DataBindingUtil.setContentView(this, getLayoutId());
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setActionBarTitle(R.string.mine_about);

    String text = getString(R.string.mine_about_protocol);
    SpannableString spannable = new SpannableString(text);
    // Underlines the entire text to mark it as a link.
    spannable.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.protocol.setText(spannable);

    // The version label is shown empty if package info cannot be read.
    binding.version.setText(getVersionText());
  }

  /**
   * Returns "" when the package is not found. Otherwise it returns the label followed by
   * versionName.
   */
  private String getVersionText() {
    String version = "";
    try {
      PackageManager pm = getPackageManager();
      PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0);
      version = pinfo.versionName;
      // The label is prepended only after getPackageInfo succeeds, so a failed lookup leaves
      // version as the empty string set above.
      version = getString(R.string.mine_about_version) + version;
    } catch (PackageManager.NameNotFoundException e) {
      // The exception is printed and swallowed, so the screen still opens with no version shown.
      e.printStackTrace();
    }
    return version;
  }

  @OnClick(R.id.protocol)
  public void onClickProtocol() {
    startActivity(new Intent(this, ProtocolActivity.class));
  }
}
