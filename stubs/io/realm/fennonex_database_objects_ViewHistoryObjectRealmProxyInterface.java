// Stand-in for the accessor interface Realm generates for the model ViewHistoryObject (native, not served).
package io.realm;

public interface fennonex_database_objects_ViewHistoryObjectRealmProxyInterface {
    String realmGet$category();

    boolean realmGet$classic();

    String realmGet$id();

    long realmGet$time();

    String realmGet$title();

    void realmSet$category(String category);

    void realmSet$classic(boolean classic);

    void realmSet$id(String id);

    void realmSet$time(long time);

    void realmSet$title(String title);
}
