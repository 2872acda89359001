/*
 * Main screen with a tab bar whose four tabs each show one fragment, kept in the fragment manager
 * under its index as tag and hidden or shown on a switch rather than recreated. onCreate wires the
 * tab listener, builds the tabs, picks the start tab from the intent or saved state, asks for
 * storage permission to check for updates, and sends a sign-in request for logged-in users. The
 * sign-in answer returns through onResult and may show a dialog. Intents with media info open the
 * music player, and intents with a data URI start the music service and then jump to that URI.
 */
package fennonex.ui.impl;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindArray;

import fennonex.R;
import fennonex.databinding.ActivityMainBinding;
import fennonex.music.MusicService;
import fennonex.music.ui.MusicActivity;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestCandyAmt;
import fennonex.network.impl.RequestSignin;
import fennonex.ui.base.BaseActivity;
import fennonex.ui.widget.SigninDialog;
import fennonex.update.UpdateManager;
import fennonex.util.DataStore;
import fennonex.util.JumpUtil;
import fennonex.util.Log;

import com.orhanobut.hawk.Hawk;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseActivity implements RequestStatusBase.OnResultListener {

	private static final String TAG = "MainActivity";

	@BindArray(R.array.tab_main)
	String[] tabTitles;
	ActivityMainBinding binding;
	/**
	 * Index of the tab most recently unselected. TabLayout reports the unselection before the new
	 * selection, so inside onTabSelected this still holds the previous tab.
	 */
	int currentTab;

	@Override
	protected void createView() {
		// binding must be set before onCreate's body touches binding.tablayout.
		binding = DataBindingUtil.setContentView(this, getLayoutId());
	}

	@Override
	protected boolean hasFragment() {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		UserInfoBean userinfo = DataStore.getUserInfo()
				.getUserInfo();
		// A cg_uid of 0 counts as not logged in, so no amount request is made; results arrive in
		// onResult, which acts only on sign-in requests.
		if (userinfo != null && userinfo.cg_uid != 0) {
			RequestCandyAmt requestCandyAmt = new RequestCandyAmt();
			requestCandyAmt.setOnResultListener(this);
			requestCandyAmt.request();
		}
	}

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
		}

		// The listener is attached before the tabs are added, so when addTab selects the first tab
		// on an empty bar, switchTab already runs and loads the home fragment.
		binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				Log.v(TAG, "tab selected " + tab.getPosition());
				UserInfoBean userinfo = DataStore.getUserInfo()
						.getUserInfo();
				if (tab.getPosition() == 0) {
					// A pending sign-in value other than empty or "0" shows the dialog once. The
					// stored user is then saved with an empty value, so later visits to tab 0 show
					// nothing.
					if (userinfo != null && !TextUtils.isEmpty(userinfo.signinToday) && !userinfo.signinToday.equals("0")) {
						showSigninDialog(userinfo.signinToday);
						// clear
						UserInfoBean user = (UserInfoBean) Hawk.get(DataStore.Keys.Userinfo.name());
						user.signinToday = "";
						DataStore.getUserInfo().setUserInfo(user);
					}
				}
				// Without a user, the bar goes back to the previous tab and the login screen
				// opens; switchTab is skipped, so no tab 2 fragment is created.
				if (tab.getPosition() == 2 && userinfo == null) {// this tab requires login
					binding.tablayout.getTabAt(currentTab).select();

					Intent newIntent = new Intent(MainActivity.this, UserLoginActivity.class).putExtra("show_back", true);
					startActivity(newIntent);
					return;
				}

				switchTab(currentTab, tab.getPosition());
				supportInvalidateOptionsMenu();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				currentTab = tab.getPosition();
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
		binding.tablayout.removeAllTabs();
		// Tabs follow the order of the tab_main titles, and getTabIcon and getTabFragmentClass map
		// the same indexes 0 to 3.
		int length = tabTitles.length;
		for (int i = 0; i < length; i++) {
			TabLayout.Tab tab = binding.tablayout.newTab();
			tab.setText(tabTitles[i]);
			tab.setIcon(getTabIcon(i));
			View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_main, binding.tablayout, false);
			ImageView imv = (ImageView) tabView.findViewById(android.R.id.icon1);
			imv.setImageResource(getTabIcon(i));
			tab.setCustomView(tabView);
			binding.tablayout.addTab(tab);
		}
		binding.tablayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
		binding.tablayout.setTabTextColors(getResources().getColor(R.color.textColorFourth), getResources().getColor(R.color.colorAccent));
		handleIntent(getIntent(), savedState);

		// 请求权限
		MainPermissionHelper.requestPermission(this);

		// Sign-in is requested once per creation, and only for a user with a nonzero cg_uid.
		if (DataStore.getUserInfo().getUserInfo() != null
				&& DataStore.getUserInfo().getUserInfo().cg_uid != 0) {
			signinRequest = new RequestSignin();
			signinRequest.addOnResultListener(this);
			signinRequest.request();
		}

	}

	private void showSigninDialog(String data) {
		SigninDialog signinDialog = new SigninDialog(MainActivity.this, data);
		signinDialog.onCreateView();
		signinDialog.setUiBeforShow();
		signinDialog.setCanceledOnTouchOutside(true);
		signinDialog.setCancelable(true);
		signinDialog.show();
	}

	private RequestSignin signinRequest;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent, null);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// handleIntent reads this back on recreation, and it overrides the intent's "index" extra.
		outState.putInt("tab", binding.tablayout.getSelectedTabPosition());
	}

	@Override
	public void onResult(RequestStatusBase request, RequestStatusBase.StructResult structResult, String message) {
		if (request instanceof RequestSignin) {
			if (structResult == RequestStatusBase.StructResult.Success) {
				// Reads the response from the signinRequest field, so this relies on that field
				// holding the request that reported.
				RequestSignin.Bean bean = signinRequest.getReturnData();
				String data = bean.data;
				if (!TextUtils.isEmpty(data)) {
					if (!data.equals("0")) {
						showSigninDialog(data);
						// clear
						UserInfoBean userInfo = (UserInfoBean) Hawk.get(DataStore.Keys.Userinfo.name());
						userInfo.signinToday = "";
						DataStore.getUserInfo().setUserInfo(userInfo);
					}
				}
			}

		}
	}

	private long lastBackPressedTime;
	private static final long BACK_PRESS_INTERVAL = 2 * 1000;

	private void handleIntent(Intent intent, Bundle savedState) {
		if (intent == null) {
			return;
		}
		// A media description extra takes priority: the player opens and no tab is selected here.
		Parcelable description = intent
				.getParcelableExtra("com.galsania.fennonex.CURRENT_MEDIA_DESCRIPTION");
		if (description != null) {
			Intent playerIntent = new Intent(this, MusicActivity.class);
			playerIntent.putExtra("com.galsania.fennonex.CURRENT_MEDIA_DESCRIPTION",
					description);
			startActivity(playerIntent);
			return;
		}
		final Uri uri;
		if ((uri = intent.getData()) == null) {
			// Example: with no saved state, index 3 selects tab 3, while saved state holding tab 1
			// selects tab 1 whatever the extra says. An index with no tab is ignored.
			int index = intent.getIntExtra("index", 0);
			int tab = savedState != null ? savedState.getInt("tab", index)
					: index;
			TabLayout.Tab tabAt = binding.tablayout.getTabAt(tab);
			if (tabAt != null) {
				tabAt.select();
			}
		} else {
			// The data is removed from the intent so that later reads of this same intent take the
			// tab branch instead of handling the URI again.
			intent.setData(null);
			Flowable.just(uri).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<Uri>() {
						@Override
						public void onSubscribe(Subscription s) {
							// Without a request the Flowable emits nothing; asking for everything
							// lets the single URI through.
							s.request(Long.MAX_VALUE);
						}

						@Override
						public void onNext(Uri uri) {
							startMusicService(uri);
						}

						@Override
						public void onError(Throwable t) {

						}

						@Override
						public void onComplete() {
							// Runs after onNext, so the music service has been started before
							// JumpUtil handles the URI; an error skips both.
							JumpUtil.jump(MainActivity.this, uri.toString());
						}

						public void startMusicService(Uri uri) {
							startService(new Intent(MainActivity.this, MusicService.class));
						}
					});
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first returns to tab 0, and the exit check applies only from tab 0.
		if (binding.tablayout.getSelectedTabPosition() != 0) {
			TabLayout.Tab tabAt = binding.tablayout.getTabAt(0);
			if (tabAt != null) {
				tabAt.select();
				return;
			}
		}
		long now = System.currentTimeMillis();
		// Two presses within 2000 ms exit. Example: a press at t=10000 after a last press at 7000
		// differs by 3000, so it only shows the toast and stores 10000; a press at 11500 then
		// differs by 1500 and exits.
		if (now - lastBackPressedTime > BACK_PRESS_INTERVAL) {
			lastBackPressedTime = now;
			Toast.makeText(this, "再按一次返回键退出应用", Toast.LENGTH_SHORT).show();
			return;
		}
		super.onBackPressed();
	}

	Class<? extends Fragment> getTabFragmentClass(int index) {

		// Indexes outside 0 to 3 give null.
		Class<? extends Fragment> aClass = null;
		switch (index) {
			case 0:
				aClass = TabHome.class;
				break;
			case 1:
				aClass = TabClassic.class;
				break;
			case 2:
				aClass = TabScores.class;
				break;
			case 3:
				aClass = TabMine.class;
				break;
		}
		return aClass;
	}

	void switchTab(int oldTab, int tab) {
		String tagTo = Integer.toString(tab);
		Fragment tabFragmentOld = getSupportFragmentManager()
				.findFragmentByTag(Integer.toString(oldTab));
		Fragment tabFragmentNew = getSupportFragmentManager().findFragmentByTag(
				tagTo);
		// Do the fragment switching.
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// When the old and new lookups return the same fragment, it is not hidden and is just
		// shown again.
		if (tabFragmentOld != null && tabFragmentOld != tabFragmentNew) {
			transaction.hide(tabFragmentOld);
			Log.v(TAG, "hide tab " + tabFragmentOld.getClass().getName());
		}
		if (tabFragmentNew == null) {
			try {
				// A tab opened for the first time is built through its no-argument constructor and
				// added to R.id.container with its index as tag. Instantiation failures are only
				// printed, leaving the transaction without an add.
				Class tabFragmentClass = getTabFragmentClass(tab);
				tabFragmentNew = (Fragment) tabFragmentClass.newInstance();
				transaction.add(R.id.container, tabFragmentNew, tagTo);
				Log.v(TAG, "add tab " + tabFragmentNew.getClass().getName());
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} else {
			transaction.show(tabFragmentNew);
			Log.v(TAG, "show tab " + tabFragmentNew.getClass().getName());
		}
		// Lets the switch go through even after state has been saved, though such a switch is not
		// kept on restore.
		transaction.commitAllowingStateLoss();
	}

	@NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
	void checkUpdateWithPermission() {
		UpdateManager.checkUpdate(this, true);
	}

	@OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
	void showUpdateRationale(final PermissionRequest request) {
		// No rationale is shown; the request proceeds at once.
		request.proceed();
	}

	@OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
	void onUpdatePermissionDenied() {
		UpdateManager.checkUpdate(this, true);
	}

	@OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
	void onStoragePermissionNeverAskAgain() {
		Toast.makeText(this, "获取外部存储权限失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// NOTE: delegate the permission handling to generated method
		MainPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@Override
	protected String getUserTag() {
		return "主页";
	}


	private int getTabIcon(int position) {
		// Positions outside 0 to 3 return 0, meaning no icon resource.
		int icon = 0;
		switch (position) {
			case 0:
				icon = R.drawable.ic_tab_home;
				break;
			case 1:
				icon = R.drawable.ic_tab_classic;
				break;
			case 2:
				icon = R.drawable.ic_tab_scores;
				break;
			case 3:
				icon = R.drawable.ic_tab_mine;
				break;
		}
		return icon;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}
}
