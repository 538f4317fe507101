/*
 * Hands out the default Realm; each caller must close what it receives.
 */
package com.draretro.data.local.database;

import io.realm.Realm;

public class RealmProvider {

    public Realm getRealm() {
        Realm realm = Realm.getDefaultInstance();
        return realm;
    }
}
