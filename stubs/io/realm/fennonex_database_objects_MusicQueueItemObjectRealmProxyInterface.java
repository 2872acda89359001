// Stand-in for the accessor interface Realm generates for the model MusicQueueItemObject (native, not served).
package io.realm;

public interface fennonex_database_objects_MusicQueueItemObjectRealmProxyInterface {
    String realmGet$album();

    String realmGet$artist();

    String realmGet$cd_id();

    String realmGet$composer();

    String realmGet$icon();

    String realmGet$mediaId();

    long realmGet$sequence();

    String realmGet$source();

    long realmGet$time();

    String realmGet$title();

    String realmGet$uploader();

    void realmSet$album(String album);

    void realmSet$artist(String artist);

    void realmSet$cd_id(String cd_id);

    void realmSet$composer(String composer);

    void realmSet$icon(String icon);

    void realmSet$mediaId(String mediaId);

    void realmSet$sequence(long sequence);

    void realmSet$source(String source);

    void realmSet$time(long time);

    void realmSet$title(String title);

    void realmSet$uploader(String uploader);
}
