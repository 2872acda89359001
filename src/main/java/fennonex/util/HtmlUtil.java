/*
 * Builds HTML fragments from a body plus stylesheet links, a rule hiding div.headline and trailing
 * script tags, and configures WebViews to show such content. A configured WebView sends clicked
 * links through UrlLoadingWebViewClient. For a download request it only resolves a file name and
 * passes URL, name and MIME type to a DownloadFromHtmlListener. startDownloadFromHtml then saves
 * the file under a Download folder with FileDownloader, while DownloadOpenNotificationListener and
 * DownloadNotificationItem keep one progress notification per task and open the finished file.
 */
package fennonex.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fennonex.R;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.List;

public class HtmlUtil {
	private static final String TAG = "HtmlUtil";
	
	private HtmlUtil(){}


    private DownloadFromHtmlListener downloadListener;

	public void setDownloadFromHtmlListener(DownloadFromHtmlListener l) {
        downloadListener = l;
	}

	private static final String STYLE_HIDE_HEADLINE = "<style>" +
        "div.headline{display:none;}</style>";

	private static final String CSS_TAG_FORMAT = "<link " +
        "rel=\"stylesheet\" type=\"text/css\" href=\"%s\"/>";

	private static final String JS_TAG_FORMAT = "<script " +
        "src=\"%s\"></script>";

	public static String createCssTag(String path) {
		return String.format(CSS_TAG_FORMAT, path);
	}

	/**
	 * Concatenates one link element per path in list order. An empty list gives an empty string,
	 * and a null list throws NullPointerException in the loop.
	 */
	public static String createCssTag(List<String> paths) {
		StringBuilder sb = new StringBuilder();
        for (String path : paths) {
            sb.append(createCssTag(path));
        }
		return sb.toString();
	}

	public static String createJsTag(String path) {
		return String.format(JS_TAG_FORMAT, path);
	}

	public static String createJsTag(List<String> paths) {
		StringBuilder sb = new StringBuilder();
        for (String path : paths) {
            sb.append(createJsTag(path));
        }
		return sb.toString();
	}

	/**
	 * Stylesheets and the headline rule come first so they apply while the body is parsed, and
	 * scripts come last so they run after the body's elements exist. With one stylesheet a.css, a
	 * body and one script b.js, the result is the link tag, the style block, the body, then the
	 * script tag.
	 */
	public static String createHtmlData(String htmlBody,
        List<String> cssFiles, List<String> jsFiles) {
		String cssTag = createCssTag(cssFiles);
		String jsTag = createJsTag(jsFiles);

		return cssTag
            .concat(STYLE_HIDE_HEADLINE)
            .concat(htmlBody)
            .concat(jsTag);
    }

	public static final String ENCODING = "utf-8";

	public static final String MIME_TYPE = "text/html; charset=utf-8";

	/**
	 * Call before loading content into the WebView. The listener is captured by the download
	 * callback, and when it is null, download requests are dropped.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public static void htmlWebViewInit(WebView web, final DownloadFromHtmlListener l) {
		WebSettings settings = web.getSettings();
		settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);

        settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);

        String ua = settings.getUserAgentString();
		settings.setUserAgentString(ua + " ccgq-client-android/1.5.4");
		// Offline, the WebView serves only cached resources, so pages seen before still render
		// while uncached ones fail rather than waiting for the network.
		if (NetworkHelper.isNetworkConnected(web.getContext())) {
			settings.setCacheMode(
                WebSettings.LOAD_DEFAULT);
		} else {
			settings.setCacheMode(
                WebSettings.LOAD_CACHE_ONLY);
		}
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);

		if (Build.VERSION.SDK_INT > 11) {
			settings.setDisplayZoomControls(false);
		}

		// Remote inspection is enabled only when the app's ApplicationInfo has FLAG_DEBUGGABLE. It
		// is a static setting, so it covers every WebView in the process.
		if (Build.VERSION.SDK_INT >= 19 ) {
			WebView.setWebContentsDebuggingEnabled(
				(web.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		}


		web.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// 屏蔽网页上的文字的复制选择
				return true;
			}
		});

		web.setWebViewClient(new UrlLoadingWebViewClient());
		web.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {

                String filename = FileDownloadUtils.parseContentDisposition(contentDisposition);
                if (filename == null)
                    filename = FileDownloadUtils.generateFileName(url);

                // A package archive named app in the header is saved as app.apk, and names already
                // ending in .apk are left alone.
                if ("application/vnd.android.package-archive".equals(mimetype) && !filename.endsWith(".apk"))
                    filename = filename + ".apk";

                // Nothing is downloaded here; the listener decides and can pass the same three
                // values to startDownloadFromHtml.
                if (l != null) l.checkDownload(url, filename, mimetype);
			}
		});

	}

    public interface DownloadFromHtmlListener {
        void checkDownload(String url, String filename, String mime);
    }

    /**
     * Does nothing when the Download folder or the file name is null. Only the last segment of
     * filename is kept, so ../../x.apk becomes x.apk in that folder, and isInsideDir rejects
     * anything still resolving outside it. The MIME type travels to the notification listener,
     * which uses it to open the file.
     */
    public static void startDownloadFromHtml(String url, String filename, String mime) {
        File path = StorageUtils.getSDPath(FileDownloadHelper.getAppContext(), "Download");

        if (path == null || filename == null)
            return;

        File target = new File(path, new File(filename).getName());
        if (!isInsideDir(path, target))
            return;

        FileDownloader.getImpl().create(url)
            .setPath(target.getPath())
            .setListener(new DownloadOpenNotificationListener(
                    new FileDownloadNotificationHelper<DownloadNotificationItem>(), mime
            ))
            .start();
    }

    /**
     * Canonical paths resolve dot segments and symbolic links. The appended separator keeps
     * /sd/Download2/a from matching /sd/Download and makes the folder itself count as outside. An
     * I/O error while resolving also counts as outside.
     */
    private static boolean isInsideDir(File dir, File target) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }


    private static class DownloadOpenNotificationListener extends FileDownloadNotificationListener {

        String mime;

        private DownloadOpenNotificationListener(FileDownloadNotificationHelper<DownloadNotificationItem> helper, String mime) {
            super(helper);
            this.mime = mime;
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            return new DownloadNotificationItem(task.getId(),
                    task.getFilename(), "", task.getPath(), mime);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
        	try {
        		Intent intent = new Intent(Intent.ACTION_VIEW);
        		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		intent.setDataAndType(Uri.parse("file://"+ task.getPath()), mime);
        		FileDownloadHelper.getAppContext().startActivity(intent);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }

        /**
         * Returning true stops the base listener from cancelling this task's notification when the
         * task ends, so its final state stays visible.
         */
        @Override
        protected boolean interceptCancel(BaseDownloadTask task, BaseNotificationItem n) {
            return true;
        }
    }

    private static class DownloadNotificationItem extends BaseNotificationItem {
        NotificationCompat.Builder builder;

        private DownloadNotificationItem(int id, String title, String desc, String path, String mime) {
            super(id, title, desc);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + path), mime);

            PendingIntent contentIntent = PendingIntent.getActivity(FileDownloadHelper.getAppContext(),
                    0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);


            builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext());
            // The notification stays ongoing until show sees the completed status.
            builder.setOngoing(true)
                    .setPriority(Notification.PRIORITY_MIN)
                    .setContentTitle(getTitle())
                    .setContentText(desc)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setLargeIcon(BitmapFactory.decodeResource(FileDownloadHelper.getAppContext().getResources(), R.mipmap.ic_launcher))
                    .setCategory(Notification.CATEGORY_PROGRESS)
                    .setContentIntent(contentIntent);
        }


        /**
         * Chooses a label per status, coloured cyan for progress, red for errors and green for
         * completion, and an unknown status clears the text. Each call reposts under the task id,
         * so every download keeps a single notification.
         */
        @Override
        public void show(boolean statusChanged, int status, boolean isOver) {
            CharSequence desc;
            switch (status) {
                case FileDownloadStatus.pending:
                    desc = "等待下载";
                    break;
                case FileDownloadStatus.started:
                    desc = "开始下载";
                    break;
                case FileDownloadStatus.retry:
                    desc = "正在重试";
                    break;
                case FileDownloadStatus.progress: {
                    SpannableStringBuilder ssb = new SpannableStringBuilder("进度");
                    desc = ssb;
                    ssb.setSpan(new ForegroundColorSpan(Color.CYAN), 0, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Casting to double avoids integer division: 512 of 2048 gives 0.25, which the
                    // percent pattern multiplies by 100 to append " 25%", while 0.1234 gives "
                    // 12.3%". A zero total skips the division and shows 0%.
                    if (getTotal() != 0) {
                        double percent = (double) (getSofar()) / getTotal();
                        DecimalFormat df = new DecimalFormat(" #.#%");
                        ssb.append(df.format(percent));
                    } else {
                        ssb.append(" 0%");
                    }
                }
                break;
                case FileDownloadStatus.error: {
                    SpannableString ssb = new SpannableString("下载失败");
                    desc = ssb;
                    ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case FileDownloadStatus.paused:
                    desc = "下载暂停";
                    break;
                case FileDownloadStatus.completed: {
                    SpannableString ssb = new SpannableString("下载完成");
                    desc = ssb;
                    ssb.setSpan(new ForegroundColorSpan(Color.GREEN), 0, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
                case FileDownloadStatus.warn:
                    desc = " 正在下载";
                    break;
                default:
                    desc = null;
                    break;
            }

            builder.setContentTitle(getTitle()).setContentText(desc);
            // The ticker changes only on a status change, not on every progress tick.
            if (statusChanged) {
                String ticker;
                if (getTotal() != 0) {
                    double percent = (double) (getSofar()) / getTotal();
                    DecimalFormat df = new DecimalFormat(" #.#%");
                    ticker = "下载 " + getTitle() + df.format(percent);
                } else {
                    ticker = "下载 " + getTitle() + " 0%";
                }
                builder.setTicker(ticker);
            }

            // The bar is indeterminate while the task is not over; once over, it shows sofar
            // against total.
            builder.setProgress(getTotal(), getSofar(), !isOver);

            if (status == FileDownloadStatus.completed) {
                builder.setOngoing(false);
            }

            getManager().notify(getId(), builder.build());
        }
    }

	/**
	 * Always returns true, so the WebView never navigates on its own and each URL ends in one of
	 * the branches below.
	 */
	private static class UrlLoadingWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.v("BaseWebViewClient", "shouldOverrideUrlLoading: " + url);
            // A URL whose file extension maps to a known content type, for example one ending in
            // .png, loads straight into this WebView without app routing.
            String type = URLConnection.guessContentTypeFromName(url);
            // 如果是类型 下载
            if (!TextUtils.isEmpty(type)) {
                view.loadUrl(url);
                return true;
            }

            // JumpUtil routing needs an Activity, so it is tried only when the WebView's context
            // is one, and an accepted URL is consumed.
            Context context = view.getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) view.getContext();
                boolean accept = JumpUtil.jump(activity, url);
                if (accept) return true;
            }

            // Reached when routing was skipped or declined; a URL with a scheme JumpUtil
            // recognises is then dropped instead of loaded.
            if (JumpUtil.isRightSchema(Uri.parse(url))) {
                return true;
            }

            view.loadUrl(url);
            return true;
		}
	}

}
