/*
 * Produces a MusicHelper by calling UtilsModule.providedMusicHelper, which takes no inputs; every
 * get() makes a new one unless a caching provider wraps this factory, and a null result throws
 * NullPointerException.
 */
package fennonex.dagger.modules;

import fennonex.music.utils.MusicHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvidedMusicHelperFactory implements Factory<MusicHelper> {

  private final UtilsModule module;

  public UtilsModule_ProvidedMusicHelperFactory(UtilsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MusicHelper get() {
    return Preconditions.checkNotNull(
        module.providedMusicHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MusicHelper> create(UtilsModule module) {
    return new UtilsModule_ProvidedMusicHelperFactory(module);
  }
}
