/*
 * App-scoped Dagger component that lists the shared helpers, storage and media objects other code
 * can request. Instance keeps one built component in a static field for global access.
 */
package fennonex.dagger.components;

import android.app.Application;

import fennonex.dagger.modules.AppModule;
import fennonex.dagger.modules.UtilsModule;
import fennonex.dagger.scope.PerApp;
import fennonex.dagger.utils.SplashAdHelper;
import fennonex.dagger.utils.StorageHelper;
import fennonex.database.MusicQueueUtils;
import fennonex.database.SearchHistory;
import fennonex.database.ViewHistory;
import fennonex.download.DownloadUtils;
import fennonex.music.utils.MusicHelper;
import fennonex.music.utils.SessionHelper;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.Component;

@PerApp
@Component(modules = { AppModule.class, UtilsModule.class })
public interface AppComponent {
    Application application();
    ViewHistory viewHistory();
    SearchHistory searchHistory();
    StorageHelper storageHelper();
    DownloadUtils downloadUtils();
    SessionHelper sessionHelper();
    MusicHelper musicHelper();
    MusicQueueUtils musicQueueUtils();
    HttpProxyCacheServer proxy();
    SplashAdHelper splashAdHelper();

    // AppApplication.onCreate calls init with the built component. get returns null before that
    // call, and any later init replaces the stored component.
    class Instance {
        private static AppComponent component;

        public static void init(AppComponent component) {
            Instance.component = component;
        }

        public static AppComponent get() {
            return Instance.component;
        }
    }
}
