/*
 * Wraps Umeng MobclickAgent analytics in static calls: onDefaultSet configures the agent with an
 * app key and channel read from Hawk storage, and the session, page and event methods then report
 * to it. Start and end calls for sessions and pages are meant to be paired.
 */
package fennonex.umeng;

import android.content.Context;
import android.util.Log;

import fennonex.util.DataStore;

import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class StatisticHelper {
    /**
     * Set by onDefaultSet to the application context rather than the caller's, so no activity is
     * kept alive by it.
     */
    private static WeakReference<Context> appContextRef;

    public static void onDefaultSet(Context context) {

        appContextRef = new WeakReference<>(context.getApplicationContext());

        MobclickAgent.setDebugMode(false);
        // With activity tracking off, screen time is reported only through onPageStart and
        // onPageEnd.
        MobclickAgent.openActivityDurationTrack(false);

        // Either value is null if it was never stored under that enum constant's name.
        String key = Hawk.get(DataStore.Keys.ConfigUmengKey.name());
        String channel = Hawk.get(DataStore.Keys.ConfigChannel.name());

        // 初始化参数依次为 context, AppKey, Channel
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, key, channel));

        Log.v("Umeng setup", "umeng channel: " + channel);
    }

    public static void onSessionStart(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onSessionEnd(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onPageStart(String pageTag) {
        MobclickAgent.onPageStart(pageTag);
    }

    public static void onPageEnd(String pageTag) {
        MobclickAgent.onPageEnd(pageTag);
    }

    public static void onDownloadClick(Context context) {
        MobclickAgent.onEvent(context, "点击下载");
    }

    public static void onLikeClick(Context context) {
        MobclickAgent.onEvent(context, "点击收藏");
    }

    public static void onSharePdf(Context context, String pdfName) {
        // The PDF name is sent as the event's label.
        MobclickAgent.onEvent(context, "分享PDF", pdfName);
    }

    public static void onPlayAudio(Context context, String audioUrl) {
        MobclickAgent.onEvent(context, "播放音频", audioUrl);
    }

    public static void onRecordTime(Context context, int second) {
        // Sends no attribute map, with the playback duration in seconds as the numeric event
        // value.
        MobclickAgent.onEventValue(context, "音频播放时长", null, second);
    }
}
