/*
 * Dagger's implementation of AppComponent: the builder takes AppModule and UtilsModule, and
 * initialize links one provider per binding, so each accessor just calls get on its provider. The
 * providers form two chains rooted at the Application. In the first, the Application leads to
 * RealmHelper and then to Realm, which feeds the history, queue, download and splash helpers. In
 * the second, the Application and StorageHelper lead to ProxyHelper and then to the HTTP proxy
 * cache server. Nothing is built at construction; each object is made on the first get that needs
 * it.
 */
package fennonex.dagger.components;

import android.app.Application;

import fennonex.dagger.modules.AppModule;
import fennonex.dagger.modules.AppModule_ProvidedApplicationFactory;
import fennonex.dagger.modules.UtilsModule;
import fennonex.dagger.modules.UtilsModule_ProvidedHttpProxyCacheServerFactory;
import fennonex.dagger.modules.UtilsModule_ProvidedMusicHelperFactory;
import fennonex.dagger.modules.UtilsModule_ProvidedProxyHelperFactory;
import fennonex.dagger.modules.UtilsModule_ProvidedRealmFactory;
import fennonex.dagger.modules.UtilsModule_ProvidedRealmHelperFactory;
import fennonex.dagger.modules.UtilsModule_ProvidedSessionHelperFactory;
import fennonex.dagger.modules.UtilsModule_ProvidedStorageHelperFactory;
import fennonex.dagger.utils.ProxyHelper;
import fennonex.dagger.utils.RealmHelper;
import fennonex.dagger.utils.SplashAdHelper;
import fennonex.dagger.utils.SplashAdHelper_Factory;
import fennonex.dagger.utils.StorageHelper;
import fennonex.database.MusicQueueUtils;
import fennonex.database.MusicQueueUtils_Factory;
import fennonex.database.SearchHistory;
import fennonex.database.SearchHistory_Factory;
import fennonex.database.ViewHistory;
import fennonex.database.ViewHistory_Factory;
import fennonex.download.DownloadUtils;
import fennonex.download.DownloadUtils_Factory;
import fennonex.music.utils.MusicHelper;
import fennonex.music.utils.SessionHelper;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Providers wrapped in DoubleCheck give one instance per component. ViewHistory, SearchHistory,
 * MusicQueueUtils and SplashAdHelper are not wrapped, so each call builds a new object around the
 * shared Realm. DownloadUtils is wrapped: every screen shares its one serial download queue.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each provider field is assigned once in initialize and never changed afterwards.
     */
    private Provider<Application> providedApplicationProvider;
    private Provider<RealmHelper> providedRealmHelperProvider;
    private Provider<Realm> providedRealmProvider;
    private Provider<ViewHistory> viewHistoryProvider;
    private Provider<SearchHistory> searchHistoryProvider;
    private Provider<StorageHelper> providedStorageHelperProvider;
    private Provider<DownloadUtils> downloadUtilsProvider;
    private Provider<SessionHelper> providedSessionHelperProvider;
    private Provider<MusicHelper> providedMusicHelperProvider;
    private Provider<MusicQueueUtils> musicQueueUtilsProvider;
    private Provider<ProxyHelper> providedProxyHelperProvider;
    private Provider<HttpProxyCacheServer> providedHttpProxyCacheServerProvider;
    private Provider<SplashAdHelper> splashAdHelperProvider;

    private DaggerAppComponent(Builder builder) {
        // The builder is never null here because only build calls this private constructor,
        // passing itself; the assert runs only when assertions are enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider must be created after the providers it is passed, because a
     * field read before its assignment would hand null to the factory.
     */
    private void initialize(final Builder builder) {
        this.providedApplicationProvider = DoubleCheck.provider(AppModule_ProvidedApplicationFactory.create(builder.appModule));
        // RealmHelper and StorageHelper both take the cached Application provider, so both see the
        // one Application given to AppModule.
        this.providedRealmHelperProvider = DoubleCheck.provider(UtilsModule_ProvidedRealmHelperFactory.create(builder.utilsModule, providedApplicationProvider));
        // Every Realm user below shares this one cached provider, so they all reach the same Realm
        // instance within this component.
        this.providedRealmProvider = DoubleCheck.provider(UtilsModule_ProvidedRealmFactory.create(builder.utilsModule, providedRealmHelperProvider));
        this.viewHistoryProvider = ViewHistory_Factory.create(providedRealmProvider);
        this.searchHistoryProvider = SearchHistory_Factory.create(providedRealmProvider);
        this.providedStorageHelperProvider = DoubleCheck.provider(UtilsModule_ProvidedStorageHelperFactory.create(builder.utilsModule, providedApplicationProvider));
        // Built from the shared Realm and the storage helper; the first downloadUtils() call
        // creates the object that every later call returns.
        this.downloadUtilsProvider = DoubleCheck.provider(DownloadUtils_Factory.create(providedRealmProvider, providedStorageHelperProvider));
        // The session and music helpers depend only on UtilsModule, so requesting them never calls
        // the Realm provider.
        this.providedSessionHelperProvider = DoubleCheck.provider(UtilsModule_ProvidedSessionHelperFactory.create(builder.utilsModule));
        this.providedMusicHelperProvider = DoubleCheck.provider(UtilsModule_ProvidedMusicHelperFactory.create(builder.utilsModule));
        this.musicQueueUtilsProvider = MusicQueueUtils_Factory.create(providedRealmProvider);
        // The proxy helper takes both the Application and the storage helper; the cache server
        // below takes the proxy helper's provider, so it depends on both of them too.
        this.providedProxyHelperProvider = DoubleCheck.provider(UtilsModule_ProvidedProxyHelperFactory.create(builder.utilsModule, providedApplicationProvider, providedStorageHelperProvider));
        this.providedHttpProxyCacheServerProvider = DoubleCheck.provider(UtilsModule_ProvidedHttpProxyCacheServerFactory.create(builder.utilsModule, providedProxyHelperProvider));
        this.splashAdHelperProvider = SplashAdHelper_Factory.create(providedRealmProvider);
    }

    @Override
    public Application application() {
        // Returns the Application given to AppModule, cached after the first call.
        return providedApplicationProvider.get();
    }

    @Override
    public ViewHistory viewHistory() {
        return viewHistoryProvider.get();
    }

    @Override
    public SearchHistory searchHistory() {
        return searchHistoryProvider.get();
    }

    @Override
    public DownloadUtils downloadUtils() {
        return downloadUtilsProvider.get();
    }

    @Override
    public SessionHelper sessionHelper() {
        return providedSessionHelperProvider.get();
    }

    @Override
    public MusicHelper musicHelper() {
        return providedMusicHelperProvider.get();
    }

    @Override
    public MusicQueueUtils musicQueueUtils() {
        return musicQueueUtilsProvider.get();
    }

    @Override
    public HttpProxyCacheServer proxy() {
        return providedHttpProxyCacheServerProvider.get();
    }

    @Override
    public StorageHelper storageHelper() {
        return providedStorageHelperProvider.get();
    }

    @Override
    public SplashAdHelper splashAdHelper() {
        return splashAdHelperProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;
        private UtilsModule utilsModule;

        private Builder() {
        }

        /**
         * Only AppModule is required: a missing UtilsModule is replaced by a new default instance,
         * while a missing AppModule makes build throw IllegalStateException.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (utilsModule == null) {
                this.utilsModule = new UtilsModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull rejects null, so passing null fails here rather than later in build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder utilsModule(UtilsModule utilsModule) {
            this.utilsModule = Preconditions.checkNotNull(utilsModule);
            return this;
        }
    }
}
