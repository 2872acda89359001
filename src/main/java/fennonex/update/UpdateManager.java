/*
 * checkUpdate sends a RequestUpdate whose one-shot listener stamps the check time in Hawk on
 * success and compares the server's version_code with the installed one. A newer version goes to
 * offer, which needs a live Activity for its dialog, and the dialog's positive button calls
 * install. install shares two Hawk keys across calls, the last version code and the APK path
 * recorded for it, so a download already made for the same version is opened instead of fetched
 * again.
 */
package fennonex.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import fennonex.network.RequestUrls;
import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.bean.BaseBean;
import fennonex.ui.base.BaseActivity;
import fennonex.util.CommonMethod;
import fennonex.util.DataStore;
import fennonex.util.HtmlUtil;
import fennonex.util.StorageUtils;

import com.orhanobut.hawk.Hawk;

import java.io.File;

/**
 * Asks the server for the newest version and offers it in a dialog; the APK is downloaded with a
 * notification and opened for install when done. An automatic check runs at most once a day and
 * keeps quiet when the app is up to date; a check the user asked for always runs and says so.
 */
public class UpdateManager {
    private static final String APK_MIME = "application/vnd.android.package-archive";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long AUTO_CHECK_INTERVAL = 24L * 60 * 60 * 1000;

    public static void checkUpdate(final Context context, final boolean auto) {
        // Defaults to 0 when never stored, so the first automatic check always runs.
        long lastCheck = Hawk.get(DataStore.Keys.UpdateLastCheckTime.name(), 0L);
        // Example: a last check 10 hours ago gives 36,000,000 ms, under the interval, so an
        // automatic call returns; a manual call ignores the stamp.
        if (auto && System.currentTimeMillis() - lastCheck < AUTO_CHECK_INTERVAL) {
            return;
        }
        final RequestUpdate request = new RequestUpdate();
        request.addOnResultListener(new RequestStatusBase.OnResultListener() {
            @Override
            public void onResult(RequestStatusBase r, RequestStatusBase.StructResult result, String reason) {
                // Removes itself first so the listener runs once for this request.
                request.removeOnResultListener(this);
                RequestUpdate.Bean.DataBean data = request.getReturnData() != null ? request.getReturnData().data : null;
                // On failure the stamp stays unchanged, so the next automatic check tries again;
                // only a manual check shows the reason, and only when there is one.
                if (result != RequestStatusBase.StructResult.Success || data == null) {
                    if (!auto && reason != null) {
                        Toast.makeText(context.getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                Hawk.put(DataStore.Keys.UpdateLastCheckTime.name(), System.currentTimeMillis());
                // Example: server 155 against installed 154 offers the update; an equal or lower
                // code only toasts on a manual check.
                if (data.version_code > CommonMethod.getVersionCode(context)) {
                    offer(context, data);
                } else if (!auto) {
                    Toast.makeText(context.getApplicationContext(), "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.request();
    }

    private static void offer(Context context, final RequestUpdate.Bean.DataBean data) {
        // Without an Activity context it falls back to the top activity reference; with neither,
        // or a finishing one, no dialog is shown.
        Activity activity = context instanceof Activity ? (Activity) context
                : BaseActivity.topActivityRef != null ? BaseActivity.topActivityRef.get() : null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // install gets the application context, which stays usable after the dialog's activity is
        // gone.
        final Context appContext = activity.getApplicationContext();
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + data.version_name)
                .setMessage(data.update_content)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        install(appContext, data);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * Opens the APK already downloaded for this version, or downloads it.
     */
    private static void install(Context context, RequestUpdate.Bean.DataBean data) {
        String lastPath = Hawk.get(DataStore.Keys.UpdateLastPath.name(), null);
        int lastVersion = Hawk.get(DataStore.Keys.UpdateLastVersion.name(), 0);
        // The stored path is reused only for the same version code and only if the file exists;
        // otherwise a fresh download starts.
        if (lastPath != null && lastVersion == data.version_code && new File(lastPath).isFile()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(lastPath)), APK_MIME);
            // Needed because the context here is the application context, not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        // Example: version_code 155 gives fennonex_155.apk in the SD card's Download folder.
        String filename = "fennonex_" + data.version_code + ".apk";
        File dir = StorageUtils.getSDPath(context, "Download");
        // With no SD card nothing is recorded, yet the download still starts.
        if (dir != null) {
            Hawk.put(DataStore.Keys.UpdateLastVersion.name(), data.version_code);
            Hawk.put(DataStore.Keys.UpdateLastPath.name(), new File(dir, filename).getPath());
        }
        HtmlUtil.startDownloadFromHtml(data.download_url, filename, APK_MIME);
    }

    static class RequestUpdate extends RequestBase<RequestUpdate.Bean> {
        @Override
        protected String getRequestUrl() {
            return RequestUrls.UrlUpdate;
        }

        public static class Bean extends BaseBean {
            public DataBean data;

            public static class DataBean {
                public int version_code;
                public String version_name;
                public String update_content;
                public String download_url;
            }
        }
    }
}
