/*
 * Checks that LocalPlayback streams a track from its remote URL the first time and from the music
 * cache directory the next time. A media info provider records every data source handed to the
 * shadow media player. The test waits for the cache to hold one finished file, then plays a second
 * queue item that shares the first one's audio URL, and expects the cached file's URI.
 */
package fennonex.music.playback;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import fennonex.AppTest;
import fennonex.dagger.components.AppComponent;
import fennonex.music.utils.MusicHelper;
import fennonex.network.impl.RequestCDDetail;

public class LocalPlaybackTest extends AppTest {

    @Test
    public void aTrackPlayedAgainComesFromTheMusicCache() {
        final List<DataSource> sources = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Every data source the player is given is recorded in order, so the first and the
            // latest can be compared.
            sources.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        AppComponent app = AppComponent.Instance.get();
        MusicHelper music = app.musicHelper();
        RequestCDDetail cd = new RequestCDDetail();
        cd.setId("501");
        cd.request(true);
        RequestCDDetail.Bean.DataBean data = cd.getReturnData().data;
        // The playback is built by hand from the app's application, music helper and proxy,
        // outside the music service.
        LocalPlayback playback = new LocalPlayback(app.application(), music, app.proxy());

        playback.play(item(music, data, 0));
        String url = data.audio_list.get(0).audio_file;
        assertEquals(DataSource.toDataSource(url), sources.get(0));
        File cache = app.storageHelper().getMusicCacheDir();
        waitFor("the track in the music cache", () -> {
            File[] files = cache.listFiles();
            // A file still ending in ".download" is not complete yet, so the wait goes on until
            // exactly one finished file is there.
            return files != null && files.length == 1 && !files[0].getName().endsWith(".download");
        });

        playback.play(item(music, data, 1));
        // The second track must use the same audio URL, or the cache lookup would have nothing to
        // find.
        assertEquals(url, data.audio_list.get(1).audio_file);
        String cached = Uri.fromFile(cache.listFiles()[0]).toString();
        // The latest source must be the file URI of the cached copy, not the remote URL.
        assertEquals(DataSource.toDataSource(cached), sources.get(sources.size() - 1));
    }

    private static MediaSessionCompat.QueueItem item(MusicHelper music, RequestCDDetail.Bean.DataBean cd, int index) {
        RequestCDDetail.Bean.DataBean.ItemBean track = cd.audio_list.get(index);
        // The metadata is built with media id "cd_" plus the track id, as the music tests expect.
        // It is added to the queue without notifying, and the queue item id is index + 1.
        MediaMetadataCompat metadata = QueueManager.buildMetadata("cd_" + track.id, cd.id, track.audio_file,
                cd.name, cd.performer_name, cd.composer, cd.cd_image, track.name, "");
        music.addToQueueQuiet(metadata);
        return new MediaSessionCompat.QueueItem(metadata.getDescription(), index + 1);
    }
}
