/*
 * Holds a TinyDB in a mutable public static field for global access; it is null until something
 * assigns it.
 */
package com.draretro.data.local.prefs;

public final class SingleTinyDB {
    public static TinyDB tinyDB;
}
