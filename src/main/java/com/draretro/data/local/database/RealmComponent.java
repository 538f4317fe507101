/*
 * Marked deprecated, this singleton hands out the default Realm and wipes stored account data.
 * clearRealm opens its own Realm and deletes six model types in one transaction. On a runtime
 * failure it cancels any open transaction and rethrows, and the finally block closes the instance
 * either way. It clears the SingleTinyDB store only once the commit has succeeded.
 */
package com.draretro.data.local.database;

import com.draretro.data.local.prefs.SingleTinyDB;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Folder;
import com.draretro.data.model.Gender;
import com.draretro.data.model.User;
import com.draretro.data.model.UserContent;

import io.realm.Realm;

@Deprecated
public class RealmComponent {

    private static RealmComponent instance;

    private RealmComponent() {
    }

    /**
     * Built on the first call and reused by later calls.
     */
    public static RealmComponent getInstance() {
        if (instance == null) {
            instance = new RealmComponent();
        }
        return instance;
    }

    /**
     * WARNING: This is a blocking operation
     */
    public void clearRealm() {

        Realm realm = getRealm();
        try {
        realm.beginTransaction();

        realm.where(AuthenticationResponse.class)
                .findAll()
                .deleteAllFromRealm();

        realm.where(User.class)
                .findAll()
                .deleteAllFromRealm();

        realm.where(UserContent.class)
                .findAll()
                .deleteAllFromRealm();

        realm.where(Gender.class)
                .findAll()
                .deleteAllFromRealm();

        realm.where(Folder.class)
                .findAll()
                .deleteAllFromRealm();

        realm.where(Analysis.class)
                .findAll()
                .deleteAllFromRealm();

        realm.commitTransaction();
        } catch (RuntimeException e) {
            // The failure may come before beginTransaction took effect, so cancel only a
            // transaction that is open, then rethrow so the caller sees the error.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw e;
        } finally {
            realm.close();
        }

        // Reached only after a successful commit, since any failure above is rethrown.
        SingleTinyDB.tinyDB.clear();
    }

    /**
     * Each call returns a reference-counted instance that the caller must close.
     */
    public Realm getRealm() {
        Realm realm = Realm.getDefaultInstance();
        return realm;
    }
}
