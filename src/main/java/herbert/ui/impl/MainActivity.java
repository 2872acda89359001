/*
 * Hosts the main tabs in one container, building each tab from the tab_main titles with a custom
 * icon layout and swapping fragments as the selection changes. Selecting a tab hides the previous
 * tab's fragment and shows, or first creates, the new one, tagged with its index. lastTabIndex is
 * set in onTabUnselected, which TabLayout calls before onTabSelected, so it holds the previous
 * index when switchTab runs. The starting tab comes from saved state or the "index" extra, and a
 * data URI is handed to JumpUtil instead. On create, storage permission is requested before the
 * update check, and the check runs whether the permission is granted, denied or permanently
 * refused.
 */
package herbert.ui.impl;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindArray;

import herbert.R;
import herbert.databinding.ActivityMainBinding;
import herbert.network.bean.UserInfoBean;
import herbert.ui.base.BaseActivity;
import herbert.update.UpdateManager;
import herbert.util.DataStore;
import herbert.util.JumpUtil;
import herbert.util.Log;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseActivity {
  private static final String TAG = "MainActivity";

  private static final long EXIT_INTERVAL = 2000; // 连续双击退出
  ActivityMainBinding binding;
  /**
   * Filled from the tab_main array. Position i picks both the icon and the fragment class, and
   * only positions 0 to 3 map to both.
   */
  @BindArray(R.array.tab_main) String[] tabTitles;
  private long lastBackPressTime;
  int lastTabIndex;

  @Override protected String getUserTag() {
    return "主页";
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override protected void createView() {
    binding = DataBindingUtil.setContentView(this, getLayoutId());
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(false);
      supportActionBar.setDisplayShowTitleEnabled(false);
    }

    binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        Log.v(TAG, "tab selected " + tab.getPosition());
        UserInfoBean userInfo = DataStore.getUserInfo().getUserInfo();
        // Tab 2 needs a stored user. For example, from tab 0 a tap on tab 2 with no user: unselect
        // 0 sets lastTabIndex to 0, then selecting 0 again unselects 2 (lastTabIndex becomes 2)
        // and calls switchTab(2, 0), which finds no fragment tagged "2" and shows fragment "0";
        // then the login screen opens.
        if (tab.getPosition() == 2 && userInfo == null) {
          binding.tablayout.getTabAt(lastTabIndex).select();

          Intent intent = new Intent(MainActivity.this, UserLoginActivity.class)
              .putExtra("show_back", true);
          startActivity(intent);
        } else {
          switchTab(lastTabIndex, tab.getPosition());

          // The visible fragment changed, so the options menu is rebuilt.
          supportInvalidateOptionsMenu();
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
        lastTabIndex = tab.getPosition();
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    // The listener is attached before tabs are added because addTab selects the first tab when the
    // layout is empty. That triggers onTabSelected with lastTabIndex still 0, and switchTab(0, 0)
    // creates the first fragment.
    binding.tablayout.removeAllTabs();
    for (int i = 0, N = tabTitles.length; i < N; i ++) {
      TabLayout.Tab tab = binding.tablayout.newTab()
          .setText(tabTitles[i])
          .setIcon(getTabIconRes(i));

      View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_main, binding.tablayout, false);
      ((ImageView) tabView.findViewById(android.R.id.icon1))
          .setImageResource(getTabIconRes(i));
      tab.setCustomView(tabView);

      binding.tablayout.addTab(tab);
    }

    // With the indicator transparent, the selected tab is marked only by its text switching from
    // textColorFourth to colorAccent.
    binding.tablayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
    binding.tablayout.setTabTextColors(getResources().getColor(R.color.textColorFourth),
        getResources().getColor(R.color.colorAccent));

    handleIntent(getIntent(), savedInstanceState);

    //检测更新程序
    MainActivityPermissionsDispatcher.checkUpdateWithCheck(this);
  }

  @DrawableRes private int getTabIconRes(int position) {
    // Positions outside 0 to 3 fall through and return 0.
    int iconRes = 0;
    switch (position) {
      case 0: iconRes = R.drawable.ic_tab_home; break;
      case 1: iconRes = R.drawable.ic_tab_classic; break;
      case 2: iconRes = R.drawable.ic_tab_scores; break;
      case 3: iconRes = R.drawable.ic_tab_mine; break;
    }
    return iconRes;
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    handleIntent(intent, null);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Read back under the same "tab" key by handleIntent after recreation.
    outState.putInt("tab", binding.tablayout.getSelectedTabPosition());
  }

  private void handleIntent(Intent intent, Bundle savedInstanceState) {
    if (intent == null) return;

    Uri uri = intent.getData();
    if (uri == null) {
      int index = intent.getIntExtra("index", 0);
      // Saved state wins over the extra: an extra index of 1 with a saved tab of 3 selects tab 3.
      index = savedInstanceState == null ? index : savedInstanceState.getInt("tab", index);

      TabLayout.Tab tab = binding.tablayout.getTabAt(index);
      // An out-of-range index gives a null tab, and the selection stays as it is.
      if (tab != null) tab.select();
    } else {
      // Clearing the data means a later handleIntent on this same intent object takes the tab path
      // instead of jumping again.
      intent.setData(null);
      JumpUtil.jump(this, uri.toString());
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override protected boolean hasFragment() {
    return true;
  }

  @Override public void onBackPressed() {
    // Back from any other tab first returns to tab 0 instead of leaving.
    if (binding.tablayout.getSelectedTabPosition() != 0) {
      TabLayout.Tab tab = binding.tablayout.getTabAt(0);
      if (tab != null) {
        tab.select();
        return;
      }
    }
    long time = System.currentTimeMillis();
    // lastBackPressTime starts at 0, so the first press always shows the toast. A second press
    // within 2000 ms exits; a later one restarts the window.
    if (time - lastBackPressTime > EXIT_INTERVAL) {
      lastBackPressTime = time;
      Toast.makeText(this, "再按一次返回键退出应用", Toast.LENGTH_SHORT).show();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Returns null for positions outside 0 to 3.
   */
  Class<? extends Fragment> getFragmentClass(int position) {
    Class<? extends Fragment> clz = null;
    switch (position) {
      case 0:
        clz = TabHome.class;
        break;
      case 1:
        clz = TabClassic.class;
        break;
      case 2:
        clz = TabScores.class;
        break;
      case 3:
        clz = TabMine.class;
        break;
    }
    return clz;
  }

  void switchTab(int lastIndex, int curIndex) {
    // Tags are the decimal index, so a fragment created once for a position is found again and
    // reused.
    String curTag = Integer.toString(curIndex);

    Fragment lastFragment = getSupportFragmentManager().findFragmentByTag(Integer.toString(lastIndex));

    Fragment curFragment = getSupportFragmentManager().findFragmentByTag(curTag);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The identity check stops switchTab(0, 0) from hiding the fragment it is about to show.
    if (lastFragment != null && lastFragment != curFragment) {
      transaction.hide(lastFragment);
      Log.v(TAG, "hide tab " + lastFragment.getClass().getName());
    }

    if (curFragment == null) {
      try {
        // Reflection needs each tab fragment to have a public no-argument constructor.
        curFragment = getFragmentClass(curIndex).newInstance();
        transaction.add(R.id.container, curFragment, curTag);
        Log.v(TAG, "add tab " + curFragment.getClass().getName());
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    } else {
      transaction.show(curFragment);
      Log.v(TAG, "show tab " + curFragment.getClass().getName());
    }
    // Unlike commit, this does not throw if the state has already been saved, but the change can
    // be lost when the state is restored.
    transaction.commitAllowingStateLoss();
  }

  @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
  void checkUpdate() {
    UpdateManager.checkUpdate(this, true);
  }

  @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
  void showUpdateRationale(final PermissionRequest request) {
    // The rationale step continues straight to the system request without showing any explanation.
    request.proceed();
  }

  @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
  void onUpdatePermissionDenied() {
    // Denial does not block the update check; it still runs.
    UpdateManager.checkUpdate(MainActivity.this, true);
  }

  @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
  void onUpdatePermissionNeverAskAgain() {
    Toast.makeText(this, "获取电话权限失败，不再问了", Toast.LENGTH_SHORT).show();
    UpdateManager.checkUpdate(MainActivity.this, true);
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding the result lets the dispatcher call checkUpdate or the denied and never-ask-again
    // handlers.
    MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }
}
