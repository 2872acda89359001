// Stand-in for Realm's generated-proxy marker (native, not served): the stand-in store makes no proxies.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
