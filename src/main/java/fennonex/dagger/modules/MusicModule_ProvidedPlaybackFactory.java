/*
 * Produces a Playback by calling MusicModule.providedPlayback with the current values of its three
 * providers. It keeps no instance itself: each get() pulls the dependencies again and calls the
 * module again. Any sharing comes from a wrapper such as DoubleCheck placed around this factory.
 */
package fennonex.dagger.modules;

import android.app.Application;

import fennonex.music.playback.Playback;
import fennonex.music.utils.MusicHelper;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicModule_ProvidedPlaybackFactory implements Factory<Playback> {

  private final MusicModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<MusicHelper> musicHelperProvider;

  private final Provider<HttpProxyCacheServer> proxyProvider;

  /**
   * The asserts reject null arguments only when Java assertions are enabled; otherwise a null
   * provider surfaces as a NullPointerException at get().
   */
  public MusicModule_ProvidedPlaybackFactory(MusicModule module, Provider<Application> applicationProvider, Provider<MusicHelper> musicHelperProvider, Provider<HttpProxyCacheServer> proxyProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert musicHelperProvider != null;
    this.musicHelperProvider = musicHelperProvider;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public Playback get() {
    // Dependencies are fetched left to right, Application first; checkNotNull throws
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providedPlayback(applicationProvider.get(), musicHelperProvider.get(), proxyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Playback> create(MusicModule module, Provider<Application> applicationProvider, Provider<MusicHelper> musicHelperProvider, Provider<HttpProxyCacheServer> proxyProvider) {
    return new MusicModule_ProvidedPlaybackFactory(module, applicationProvider, musicHelperProvider, proxyProvider);
  }
}
