/*
 * Creates one HttpProxyCacheServer that caches into the storage helper's music directory, capped
 * at 1024*1024*1024 = 1,073,741,824 bytes, and getProxy() returns that same server every time.
 */
package fennonex.dagger.utils;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class ProxyHelper {
    private HttpProxyCacheServer proxy;

    public ProxyHelper(Context context, StorageHelper storageHelper) {
        proxy = new HttpProxyCacheServer.Builder(context)
                .cacheDirectory(storageHelper.getMusicCacheDir())
                .maxCacheSize(1024 * 1024 * 1024)
                .build();
    }

    public HttpProxyCacheServer getProxy() {
        return proxy;
    }
}
