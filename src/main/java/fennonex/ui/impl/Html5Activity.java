package fennonex.ui.impl;

import android.Manifest;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import fennonex.R;
import fennonex.network.base.RequestBase;
import fennonex.ui.base.BaseActivity;
import fennonex.util.HtmlUtil;
import fennonex.util.Log;

import java.net.URLConnection;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class Html5Activity extends BaseActivity implements HtmlUtil.DownloadFromHtmlListener {
	private static final String TAG = Html5Activity.class.getSimpleName();
	@BindView(R.id.webView)
	WebView mWebView;
	@BindView(R.id.progress)
	ProgressBar mProgress;
	private String currentUrl;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material);
		}
		initWebView();
		handleIntent(getIntent());
	}

	@Override
	protected void onDestroy() {
		try {
			mWebView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// pauseTimers acts on every WebView in the process, not just this one; the view's own
		// onPause is reached by reflection.
		mWebView.pauseTimers();
		callWebViewMethod("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		mWebView.resumeTimers();
		callWebViewMethod("onResume");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Looks the method up by name on WebView and calls it with no arguments. Any lookup or call
	 * failure is only printed, so a missing method never stops the lifecycle callback.
	 */
	private void callWebViewMethod(String method) {
		if (mWebView != null) {
			try {
				WebView.class.getMethod(method).invoke(mWebView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		// The "url" extra wins, and the "url" query parameter of the intent's data is read only
		// when that extra is absent; getQueryParameter throws for opaque URIs, hence the catch. If
		// neither gives a value, nothing is loaded and the current page stays.
		String url = intent.getStringExtra("url");
		if (url == null) {
			Uri data = intent.getData();
			if (data != null) {
				Log.v(TAG, data.toString());
				try {
					url = data.getQueryParameter("url");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (url != null) {
			currentUrl = url.trim();
			loadUrl(currentUrl);
		}
	}

	private void loadUrl(String url) {
		String mime = URLConnection.guessContentTypeFromName(url);
		if (TextUtils.isEmpty(mime)) {// no known file type: append the common request parameters
			String suffix = RequestBase.getSuffix().toString();
			// A '?' anywhere in the string makes the suffix join with '&'.
			if (url.indexOf('?') != -1) {
				url += "&" + suffix;
			} else {
				url += "?" + suffix;
			}
		}
		try {
			Uri uri = Uri.parse(url);
			if (uri.getScheme() == null) {
				url = "http://" + url;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mWebView.loadUrl(url);
	}

	private void initWebView() {
		HtmlUtil.htmlWebViewInit(mWebView, this);
		mWebView.requestFocus();
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// The bar hides only at exactly 100; every other value shows it and sets its
				// progress.
				if (newProgress == 100) {
					mProgress.setVisibility(View.GONE);
				} else {
					mProgress.setVisibility(View.VISIBLE);
					mProgress.setProgress(newProgress);
				}
			}

			@Override
			public void onCloseWindow(WebView window) {
				// Lets a page's window.close() end the activity.
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected String getUserTag() {
		return "浏览网页";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_html5;
	}

	// permission
	@Override
	public void checkDownload(String url, String contentDisposition,String customFileName) {
		// Called as the download listener that initWebView passes to HtmlUtil; startDownload runs
		// once storage permission is granted, and one of the handlers below runs when it is not.
		Html5PermissionHelper.downloadWithPermission(this, url, contentDisposition,customFileName);
	}

	@NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
	void startDownload(String url, String contentDisposition,String customFileName) {
		HtmlUtil.startDownloadFromHtml(url, contentDisposition,customFileName);
	}

	@OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
	void showStorageRationale(final PermissionRequest request) {
		// No explanation is shown; the request goes straight on to the system permission prompt.
		request.proceed();
	}

	@OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
	void onStoragePermissionDenied() {
		Toast.makeText(this, "获取外部存储权限失败", Toast.LENGTH_SHORT).show();
	}

	@OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
	void onStoragePermissionNeverAskAgain() {
		// A plain denial and a never-ask-again denial both end in the same toast, with no
		// download.
		Toast.makeText(this, "获取外部存储权限失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// NOTE: delegate the permission handling to generated method
		Html5PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
	}
}
