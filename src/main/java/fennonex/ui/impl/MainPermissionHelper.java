/*
 * Asks for both external-storage permissions before an update check. requestPermission runs
 * checkUpdateWithPermission directly if the permissions are already held. Otherwise it hands a
 * MainPermissionRequest to the activity's rationale UI, or asks the system outright. The activity
 * forwards results to onRequestPermissionsResult, which runs the same update check on a grant. No
 * request is stored between calls, because the action after a grant is always the update check.
 */
package fennonex.ui.impl;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainPermissionHelper {

    /**
     * Code 1 keeps this helper's results apart from the other helpers in this package, which use
     * codes 0 and 2.
     */
    private static final int requestCode = 1;
    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private MainPermissionHelper() {
    }

    final static void requestPermission(MainActivity mainActivity) {
        if (PermissionUtils.hasSelfPermissions(mainActivity, storagePermissions)) {
            mainActivity.checkUpdateWithPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(mainActivity, storagePermissions)) {
            // A new request object is created for each call; the rationale UI calls proceed to ask
            // the system or cancel to report a denial.
            mainActivity.showUpdateRationale(new MainPermissionRequest(mainActivity));
        } else {
            ActivityCompat.requestPermissions(mainActivity, storagePermissions, MainPermissionHelper.requestCode);
        }
    }

    final static void onRequestPermissionsResult(MainActivity mainActivity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case MainPermissionHelper.requestCode:
                // Below API 23 the grant results are not reliable, so check the permissions directly
                if (PermissionUtils.getTargetSdkVersion(mainActivity) < 23 && !PermissionUtils.hasSelfPermissions(mainActivity, storagePermissions)) {
                    mainActivity.onUpdatePermissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The update check runs only when every entry in grantResults is granted.
                    mainActivity.checkUpdateWithPermission();
                } else {
                    // When the system would not show a rationale after a denial, the user has
                    // turned off further prompts. The activity is then sent to the never-ask-again
                    // path rather than onUpdatePermissionDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(mainActivity, storagePermissions)) {
                        mainActivity.onStoragePermissionNeverAskAgain();
                    } else {
                        mainActivity.onUpdatePermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Held weakly so that a rationale dialog outliving the activity does nothing instead of
     * touching a collected activity.
     */
    private static final class MainPermissionRequest implements PermissionRequest {
        private final WeakReference<MainActivity> weakTarget;

        private MainPermissionRequest(MainActivity target) {
            this.weakTarget = new WeakReference<MainActivity>(target);
        }

        @Override
        public void proceed() {
            MainActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Uses the same request code, so the answer returns through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, storagePermissions, MainPermissionHelper.requestCode);
        }

        @Override
        public void cancel() {
            MainActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onUpdatePermissionDenied();
        }
    }
}
