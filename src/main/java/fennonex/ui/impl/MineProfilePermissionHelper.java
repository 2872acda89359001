/*
 * Asks for read access to external storage before the profile photo picker opens.
 * requestPermission opens the picker at once if access is already held. Otherwise it hands a
 * MineProfilePermissionRequest to the activity's rationale UI, or asks the system directly.
 * Results that the activity forwards to onRequestPermissionsResult open the picker on a grant, or
 * report a denial or a never-ask-again state.
 */
package fennonex.ui.impl;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MineProfilePermissionHelper {

    /**
     * Code 2 keeps these results apart from the codes 0 and 1 used by the other helpers.
     */
    private static final int requestCode = 2;
    /**
     * Only the read permission is requested, so a grant of this one permission is enough for the
     * picker.
     */
    private static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private MineProfilePermissionHelper() {
    }

    final static void requestPermission(MineProfileActivity mainActivity) {
        if (PermissionUtils.hasSelfPermissions(mainActivity, storagePermissions)) {
            mainActivity.showPhotoPicker();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(mainActivity, storagePermissions)) {
            // The rationale UI receives the request object and calls proceed to ask the system or
            // cancel to report a denial.
            mainActivity.showRationaleForStorage(new MineProfilePermissionRequest(mainActivity));
        } else {
            ActivityCompat.requestPermissions(mainActivity, storagePermissions, MineProfilePermissionHelper.requestCode);
        }
    }

    final static void onRequestPermissionsResult(MineProfileActivity mainActivity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case MineProfilePermissionHelper.requestCode:
                // Below API 23 the grant results are not reliable, so check the permissions directly
                if (PermissionUtils.getTargetSdkVersion(mainActivity) < 23 && !PermissionUtils.hasSelfPermissions(mainActivity, storagePermissions)) {
                    mainActivity.onStoragePermissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    mainActivity.showPhotoPicker();
                } else {
                    // No rationale after a denial means the user has stopped further prompts, so
                    // the activity gets onStoragePermissionNeverAskAgain.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(mainActivity, storagePermissions)) {
                        mainActivity.onStoragePermissionNeverAskAgain();
                    } else {
                        mainActivity.onStoragePermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly, so proceed and cancel do nothing once the activity has been
     * collected.
     */
    private static final class MineProfilePermissionRequest implements PermissionRequest {
        private final WeakReference<MineProfileActivity> weakTarget;

        private MineProfilePermissionRequest(MineProfileActivity target) {
            this.weakTarget = new WeakReference<MineProfileActivity>(target);
        }

        @Override
        public void proceed() {
            MineProfileActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, storagePermissions, MineProfilePermissionHelper.requestCode);
        }

        @Override
        public void cancel() {
            MineProfileActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onStoragePermissionDenied();
        }
    }
}
