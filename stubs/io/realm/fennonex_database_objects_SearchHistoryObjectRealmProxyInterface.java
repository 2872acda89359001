// Stand-in for the accessor interface Realm generates for the model SearchHistoryObject (native, not served).
package io.realm;

public interface fennonex_database_objects_SearchHistoryObjectRealmProxyInterface {
    String realmGet$key();

    long realmGet$time();

    void realmSet$key(String key);

    void realmSet$time(long time);
}
