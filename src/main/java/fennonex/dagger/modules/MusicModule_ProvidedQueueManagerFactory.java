/*
 * Produces a QueueManager by calling MusicModule.providedQueueManager with the MusicHelper and
 * MusicQueueUtils its providers supply. Each get() fetches both again and builds anew, so reuse of
 * one QueueManager depends on a caching wrapper such as DoubleCheck.
 */
package fennonex.dagger.modules;

import fennonex.database.MusicQueueUtils;
import fennonex.music.playback.QueueManager;
import fennonex.music.utils.MusicHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicModule_ProvidedQueueManagerFactory implements Factory<QueueManager> {

  private final MusicModule module;

  private final Provider<MusicHelper> musicHelperProvider;

  private final Provider<MusicQueueUtils> musicQueueUtilsProvider;

  /**
   * These null checks run only when Java assertions are enabled at runtime.
   */
  public MusicModule_ProvidedQueueManagerFactory(MusicModule module, Provider<MusicHelper> musicHelperProvider, Provider<MusicQueueUtils> musicQueueUtilsProvider) {
    assert module != null;
    this.module = module;
    assert musicHelperProvider != null;
    this.musicHelperProvider = musicHelperProvider;
    assert musicQueueUtilsProvider != null;
    this.musicQueueUtilsProvider = musicQueueUtilsProvider;
  }

  @Override
  public QueueManager get() {
    // checkNotNull throws NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(
        module.providedQueueManager(musicHelperProvider.get(), musicQueueUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QueueManager> create(MusicModule module, Provider<MusicHelper> musicHelperProvider, Provider<MusicQueueUtils> musicQueueUtilsProvider) {
    return new MusicModule_ProvidedQueueManagerFactory(module, musicHelperProvider, musicQueueUtilsProvider);
  }
}
