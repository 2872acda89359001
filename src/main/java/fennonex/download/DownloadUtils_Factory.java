/*
 * Builds a DownloadUtils from a Realm provider and a StorageHelper provider. Each get call pulls
 * fresh values from both and constructs a new instance, so the constructor's service binding and
 * monitor setup run again every time.
 */
package fennonex.download;

import fennonex.dagger.utils.StorageHelper;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class DownloadUtils_Factory implements Factory<DownloadUtils> {
  private final Provider<Realm> realmProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  public DownloadUtils_Factory(
      Provider<Realm> realmProvider, Provider<StorageHelper> storageHelperProvider) {
    // These null checks run only when Java assertions are enabled.
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert storageHelperProvider != null;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public DownloadUtils get() {
    return new DownloadUtils(realmProvider.get(), storageHelperProvider.get());
  }

  public static Factory<DownloadUtils> create(
      Provider<Realm> realmProvider, Provider<StorageHelper> storageHelperProvider) {
    return new DownloadUtils_Factory(realmProvider, storageHelperProvider);
  }
}
