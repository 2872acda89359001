// Stand-in for Realm's sort order (native, not served).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
