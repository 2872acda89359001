// Stand-in for Realm's change listener (native, not served).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
