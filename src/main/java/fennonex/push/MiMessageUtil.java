/*
 * Meant to be called with a context at startup. Registration and the user binding both happen only
 * when isMainProcess reports this process as the main one.
 */
package fennonex.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * Registers the app for push messages, in the main process only, and ties the logged-in user to
 * this device.
 */
public class MiMessageUtil {
    private static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    public static void init(Context context) {
        if (!isMainProcess(context)) {
            return;
        }
        MiPushClient.registerPush(context, APP_ID, APP_KEY);
        UserInfoBean user = DataStore.getUserInfo().getUserInfo();
        if (user != null) {
            // Only a user already stored in DataStore is bound, with uid as the push account.
            MiPushClient.setUserAccount(context, user.uid, null);
        }
    }

    private static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // Only a process named exactly as the package matches; secondary processes
                    // carry a suffix after the package name.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // When the process list is unavailable or this pid is not in it, the process is treated as
        // the main one, so registration still happens.
        return true;
    }
}
