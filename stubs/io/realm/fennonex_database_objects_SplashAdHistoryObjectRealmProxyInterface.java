// Stand-in for the accessor interface Realm generates for the model SplashAdHistoryObject (native, not served).
package io.realm;

import java.util.Date;

public interface fennonex_database_objects_SplashAdHistoryObjectRealmProxyInterface {
    int realmGet$already_show_times();

    Date realmGet$end_time();

    String realmGet$id();

    Date realmGet$start_time();

    void realmSet$already_show_times(int already_show_times);

    void realmSet$end_time(Date end_time);

    void realmSet$id(String id);

    void realmSet$start_time(Date start_time);
}
