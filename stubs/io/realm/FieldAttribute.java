// Stand-in for Realm's runtime, keeping objects in memory: field attributes named in migrations.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
