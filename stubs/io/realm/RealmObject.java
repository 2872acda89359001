// Stand-in for Realm's model base class (native, not served): an object turns invalid once deleted.
package io.realm;

public abstract class RealmObject {
    transient boolean realmDeleted;

    public final boolean isValid() {
        return !realmDeleted;
    }
}
