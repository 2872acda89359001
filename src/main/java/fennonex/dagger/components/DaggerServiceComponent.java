/*
 * Implements ServiceComponent by wiring providers for one music service. The Service comes from
 * ServiceModule, and QueueManager and Playback come from MusicModule. They are fed by MusicHelper,
 * MusicQueueUtils, Application and HttpProxyCacheServer read from AppComponent. Builder collects
 * the modules and the AppComponent, then initialize creates each provider in dependency order.
 * Service, QueueManager and Playback are wrapped in DoubleCheck, so one component hands out one
 * instance of each, and inject fills a MusicService from those same providers.
 */
package fennonex.dagger.components;

import android.app.Application;
import android.app.Service;

import fennonex.dagger.modules.MusicModule;
import fennonex.dagger.modules.MusicModule_ProvidedPlaybackFactory;
import fennonex.dagger.modules.MusicModule_ProvidedQueueManagerFactory;
import fennonex.dagger.modules.ServiceModule;
import fennonex.dagger.modules.ServiceModule_ProvideServiceFactory;
import fennonex.database.MusicQueueUtils;
import fennonex.music.MusicService;
import fennonex.music.MusicService_MembersInjector;
import fennonex.music.playback.Playback;
import fennonex.music.playback.QueueManager;
import fennonex.music.utils.MusicHelper;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerServiceComponent implements ServiceComponent {

  /**
   * Wrapped in DoubleCheck, so every service() call on this component returns the single Service
   * that ServiceModule holds.
   */
  private Provider<Service> serviceProvider;

  private Provider<MusicHelper> musicHelperProvider;

  private Provider<MusicQueueUtils> musicQueueUtilsProvider;

  private Provider<QueueManager> queueManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<HttpProxyCacheServer> proxyServerProvider;

  private Provider<Playback> playbackProvider;

  private MembersInjector<MusicService> musicServiceMembersInjector;

  /**
   * Reached only through Builder.build, which has already checked that serviceModule and
   * appComponent are set and has filled in a default musicModule.
   */
  private DaggerServiceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.serviceProvider = DoubleCheck.provider(ServiceModule_ProvideServiceFactory.create(builder.serviceModule));
    // Not cached here: each get() asks AppComponent again and throws NullPointerException with
    // this message if it returns null, so any sharing of the MusicHelper comes from AppComponent
    // itself.
    this.musicHelperProvider = new Factory<MusicHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MusicHelper get() {
        return Preconditions.checkNotNull(
            appComponent.musicHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.musicQueueUtilsProvider = new Factory<MusicQueueUtils>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MusicQueueUtils get() {
        return Preconditions.checkNotNull(
            appComponent.musicQueueUtils(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Must come after the two providers above, because create captures the current field values;
    // moving it earlier would pass null providers. DoubleCheck builds the QueueManager on the
    // first get() and reuses it afterwards.
    this.queueManagerProvider = DoubleCheck.provider(MusicModule_ProvidedQueueManagerFactory.create(builder.musicModule, musicHelperProvider, musicQueueUtilsProvider));
    this.applicationProvider = new Factory<Application>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Application get() {
        return Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.proxyServerProvider = new Factory<HttpProxyCacheServer>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public HttpProxyCacheServer get() {
        return Preconditions.checkNotNull(
            appComponent.proxy(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Same ordering need as the queue manager: the application, music helper and proxy providers
    // must already be assigned when this runs.
    this.playbackProvider = DoubleCheck.provider(MusicModule_ProvidedPlaybackFactory.create(builder.musicModule, applicationProvider, musicHelperProvider, proxyServerProvider));
    // Built last from the cached providers, so a MusicService injected here gets the same
    // QueueManager and Playback that queueManager() and playback() return.
    this.musicServiceMembersInjector = MusicService_MembersInjector.create(queueManagerProvider, playbackProvider);
  }

  @Override
  public Service service() {
    return serviceProvider.get();
  }

  @Override
  public QueueManager queueManager() {
    return queueManagerProvider.get();
  }

  @Override
  public Playback playback() {
    return playbackProvider.get();
  }

  @Override
  public void inject(MusicService service) {
    musicServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ServiceModule serviceModule;
    private MusicModule musicModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public ServiceComponent build() {
      // serviceModule and appComponent have no defaults and must be set before build. musicModule
      // falls back to a fresh MusicModule, which holds no state.
      if (serviceModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (musicModule == null) {
        this.musicModule = new MusicModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      // A null argument is rejected at once with NullPointerException rather than at build time.
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder musicModule(MusicModule musicModule) {
      this.musicModule = Preconditions.checkNotNull(musicModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
