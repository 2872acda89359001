/*
 * Produces the HttpProxyCacheServer by asking UtilsModule to read it from the ProxyHelper that its
 * provider supplies. Each get() repeats the call, and a null result raises NullPointerException
 * with the message shown.
 */
package fennonex.dagger.modules;

import fennonex.dagger.utils.ProxyHelper;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvidedHttpProxyCacheServerFactory implements Factory<HttpProxyCacheServer> {

  private final UtilsModule module;

  private final Provider<ProxyHelper> proxyHelperProvider;

  /**
   * These null checks take effect only when Java assertions are enabled at runtime.
   */
  public UtilsModule_ProvidedHttpProxyCacheServerFactory(UtilsModule module, Provider<ProxyHelper> proxyHelperProvider) {
    assert module != null;
    this.module = module;
    assert proxyHelperProvider != null;
    this.proxyHelperProvider = proxyHelperProvider;
  }

  @Override
  public HttpProxyCacheServer get() {
    return Preconditions.checkNotNull(
        module.providedHttpProxyCacheServer(proxyHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpProxyCacheServer> create(UtilsModule module, Provider<ProxyHelper> proxyHelperProvider) {
    return new UtilsModule_ProvidedHttpProxyCacheServerFactory(module, proxyHelperProvider);
  }
}
