/*
 * Fills MusicService's two injected fields from providers. injectMembers takes a value from each
 * provider on every call, and the two static methods each set a single field. Whether a provider
 * hands back a new or a shared instance depends on the provider.
 */
package fennonex.music;

import fennonex.music.playback.Playback;
import fennonex.music.playback.QueueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<QueueManager> queueManagerProvider;

  private final Provider<Playback> playbackProvider;

  public MusicService_MembersInjector(Provider<QueueManager> queueManagerProvider, Provider<Playback> playbackProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert queueManagerProvider != null;
    this.queueManagerProvider = queueManagerProvider;
    assert playbackProvider != null;
    this.playbackProvider = playbackProvider;
  }

  public static MembersInjector<MusicService> create(Provider<QueueManager> queueManagerProvider, Provider<Playback> playbackProvider) {
    return new MusicService_MembersInjector(queueManagerProvider, playbackProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    // A null instance fails here rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which lets this class in the same package assign them
    // directly.
    instance.queueManager = queueManagerProvider.get();
    instance.playback = playbackProvider.get();
  }

  public static void injectQueueManager(MusicService instance, Provider<QueueManager> queueManagerProvider) {
    instance.queueManager = queueManagerProvider.get();
  }

  public static void injectPlayback(MusicService instance, Provider<Playback> playbackProvider) {
    instance.playback = playbackProvider.get();
  }
}
