/*
 * Wraps Umeng's MobclickAgent. One setup call turns off debug mode and automatic activity duration
 * tracking. Session start and end map to onResume and onPause, and page start and end report the
 * page object's runtime class name.
 */
package herbert.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 友盟统计工具类
 * 默认设置:
 * MobclickAgent.setDebugMode(false);
 * MobclickAgent.openActivityDurationTrack(false);
 */

public class StatisticHelper {
    private static WeakReference<Context> appContextRef;

    public static void onDefaultSet(Context appContext) {
        // Storing the application context rather than the argument keeps a passed-in Activity from
        // being referenced.
        appContextRef = new WeakReference<>(appContext.getApplicationContext());
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
    }

    public static void onSessionStart(Context sessionContext) {
        MobclickAgent.onResume(sessionContext);
    }

    public static void onSessionEnd(Context sessionContext) {
        MobclickAgent.onPause(sessionContext);
    }

    public static void onPageStart(Object page) {
        // The fully qualified class name is the page key, so all instances of one class report as
        // one page, and the matching onPageEnd must receive an object of the same class.
        MobclickAgent.onPageStart(page.getClass().getName());
    }

    public static void onPageEnd(Object page) {
        MobclickAgent.onPageEnd(page.getClass().getName());
    }
}
