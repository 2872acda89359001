// Stand-in for Realm's migration (native, not served): an in-memory store always starts at the current version, so it is never run.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
