/*
 * Gates a download behind the two external-storage permissions. downloadWithPermission starts the
 * download at once when both are already granted. Otherwise it stores the download in the static
 * pendingRequest and either asks the activity to show a rationale or requests the permissions
 * directly. The activity must pass its permission results to onRequestPermissionsResult, which
 * runs the stored download on a grant and reports a denial or a never-ask-again state otherwise.
 * Only one download can wait at a time, because a second call before the result replaces the
 * stored one.
 */
package fennonex.ui.impl;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class Html5PermissionHelper {

    /**
     * Code 0 ties the system's result callback back to this helper; onRequestPermissionsResult
     * ignores results with any other code.
     */
    private static final int requestCode = 0;
    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Shared by both static methods and by the rationale path, this holds only the most recent
     * download that is waiting on permission.
     */
    private static GrantableRequest pendingRequest;

    private Html5PermissionHelper() {
    }

    final static void downloadWithPermission(Html5Activity html5Activity, String url, String fileName, String dir) {
        if (PermissionUtils.hasSelfPermissions(html5Activity, storagePermissions)) {
            html5Activity.startDownload(url,fileName,dir);
        } else {
            // Stored before the branch so that both paths can find it later: the rationale's
            // proceed, and the direct request whose result arrives in onRequestPermissionsResult.
            pendingRequest = new PendingDownload(html5Activity,url,fileName,dir);
            if (PermissionUtils.shouldShowRequestPermissionRationale(html5Activity, storagePermissions)) {
                html5Activity.showStorageRationale(pendingRequest);
            } else {
                ActivityCompat.requestPermissions(html5Activity, storagePermissions, requestCode);
            }
        }
    }

    final static void onRequestPermissionsResult(Html5Activity html5Activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case Html5PermissionHelper.requestCode:
                // Below API 23 the grant results are not reliable, so check the permissions directly
                if (PermissionUtils.getTargetSdkVersion(html5Activity) < 23 && !PermissionUtils.hasSelfPermissions(html5Activity, storagePermissions)) {
                    html5Activity.onStoragePermissionDenied();
                    return;
                }
                // verifyPermissions is true when every entry in grantResults is granted, so both
                // storage permissions must have been allowed.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The null check covers a result that arrives after pendingRequest has already
                    // been cleared.
                    if (pendingRequest != null) {
                        pendingRequest.grant();
                    }
                } else {
                    // If the system would no longer show a rationale after a denial, the user has
                    // chosen not to be asked again, so the activity gets the never-ask-again
                    // callback instead of the plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(html5Activity, storagePermissions)) {
                        html5Activity.onStoragePermissionNeverAskAgain();
                    } else {
                        html5Activity.onStoragePermissionDenied();
                    }
                }
                // Cleared after any grant or denial, so a later result with the same code cannot
                // start this download a second time.
                pendingRequest = null;
                break;
            default:
                break;
        }
    }

    /**
     * This request is handed to the rationale UI. It holds the activity only weakly, so a request
     * left in the static field does not keep a finished activity alive, and each action does
     * nothing once the activity has been collected.
     */
    private static final class PendingDownload implements GrantableRequest {
        private final WeakReference<Html5Activity> weakTarget;
        private final String mUrl;
        private final String mFileName;
        private final String mDir;

        private PendingDownload(Html5Activity target, String url, String fileName, String dir) {
            this.weakTarget = new WeakReference<Html5Activity>(target);
            this.mUrl = url;
            this.mFileName = fileName;
            this.mDir = dir;
        }

        @Override
        public void proceed() {
            Html5Activity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Asks the system again with the same code, so the answer comes back through
            // onRequestPermissionsResult and reaches grant from there.
            ActivityCompat.requestPermissions(target, storagePermissions, Html5PermissionHelper.requestCode);
        }

        @Override
        public void cancel() {
            Html5Activity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onStoragePermissionDenied();
        }

        @Override
        public void grant() {
            Html5Activity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Starts the download with the arguments captured when the request was created.
            target.startDownload(mUrl,mFileName,mDir);
        }
    }
}
