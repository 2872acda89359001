/*
 * Supplies a SessionHelper on each get() by calling the module's providedSessionHelper, which
 * needs no dependencies, and rejects a null result with a NullPointerException.
 */
package fennonex.dagger.modules;

import fennonex.music.utils.SessionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvidedSessionHelperFactory implements Factory<SessionHelper> {
  private final UtilsModule module;

  public UtilsModule_ProvidedSessionHelperFactory(UtilsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SessionHelper get() {    
    return Preconditions.checkNotNull(
        module.providedSessionHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor that returns the factory typed as Factory<SessionHelper>.
   */
  public static Factory<SessionHelper> create(UtilsModule module) {  
    return new UtilsModule_ProvidedSessionHelperFactory(module);
  }
}
