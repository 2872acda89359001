/*
 * Reports playback statistics. onSetDataSource counts a play whenever a track is set.
 * recordTimeStart and recordTimeEnd measure listening time in whole seconds through one shared
 * static start time.
 */
package fennonex.music.utils;

import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import fennonex.app.AppApplication;
import fennonex.network.impl.RequestHitAudio;
import fennonex.umeng.StatisticHelper;

public class StatisticPlayTimes {
    /**
     * Zero means no measurement is running.
     */
    private static long recordStartMillis;

    /**
     * 记录曲目的播放次数
     * @param metadata 播放设置的资源
     */
    public static void onSetDataSource(MediaMetadataCompat metadata) {
        String mediaId = metadata.getDescription().getMediaId();
        if (!TextUtils.isEmpty(mediaId)) {
            // A valid ID splits into exactly two parts. "cd_42" gives "cd" and "42" and sends a
            // hit request with the CD ID stored in the metadata, while "pop_7" only records a play
            // event of type "pop"; an ID with more underscores is ignored.
            String[] mediaIdParts = mediaId.split("_");
            if (mediaIdParts.length == 2) {
                if ("cd".equals(mediaIdParts[0])) {
                    String cdId = metadata.getString("com.galsania.fennonex.CDID");
                    RequestHitAudio requestHitAudio = new RequestHitAudio();
                    requestHitAudio.setInfo(cdId, mediaIdParts[1]);
                    requestHitAudio.request();
                }

                StatisticHelper.onPlayAudio(AppApplication.getContext(), mediaIdParts[0]);
            }
        }
    }

    public static void recordTimeStart() {
        recordStartMillis = System.currentTimeMillis();
    }

    public static void recordTimeEnd() {
        if (recordStartMillis != 0) {
            // Integer division truncates, so a start at 10000 ms and an end at 12500 ms reports 2
            // seconds. An end without a start reports nothing, and resetting to zero below makes a
            // repeated end call report nothing as well.
            int countInSeconds = (int) ((System.currentTimeMillis() - recordStartMillis) / 1000);
            StatisticHelper.onRecordTime(AppApplication.getContext(), countInSeconds);
        }
        recordStartMillis = 0;
    }
}
