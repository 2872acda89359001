// Stand-in for Realm's field attributes (native, not served).
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
