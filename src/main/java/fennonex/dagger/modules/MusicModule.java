/*
 * Builds the playback and queue objects for one service scope. Playback is a LocalPlayback over
 * the Application, MusicHelper and HTTP caching proxy, and QueueManager combines MusicHelper with
 * MusicQueueUtils. PerService scoping keeps one of each per service component.
 */
package fennonex.dagger.modules;

import android.app.Application;

import fennonex.dagger.scope.PerService;
import fennonex.database.MusicQueueUtils;
import fennonex.music.playback.LocalPlayback;
import fennonex.music.playback.Playback;
import fennonex.music.playback.QueueManager;
import fennonex.music.utils.MusicHelper;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.Module;
import dagger.Provides;

@Module
public class MusicModule {
    @PerService
    @Provides
    public Playback providedPlayback(Application app, MusicHelper musicHelper, HttpProxyCacheServer proxy) {
        return new LocalPlayback(app, musicHelper, proxy);
    }

    @PerService
    @Provides
    public QueueManager providedQueueManager(MusicHelper musicHelper, MusicQueueUtils musicQueueUtils) {
        return new QueueManager(musicHelper, musicQueueUtils);
    }
}
