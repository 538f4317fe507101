/*
 * Dagger factory for RealmPersistenceProvider. It holds one provider for the Realm and one for
 * RealmProvider. Each get pulls a value from both providers and calls the constructor. create
 * wires the two providers, and newInstance builds the object straight from ready values.
 */
package com.draretro.data.local.database;

import io.realm.Realm;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RealmPersistenceProvider_Factory implements Factory<RealmPersistenceProvider> {
    private final Provider<Realm> realmProvider;

    private final Provider<RealmProvider> realmProvider2;

    public RealmPersistenceProvider_Factory(Provider<Realm> realmProvider, Provider<RealmProvider> realmProvider2) {
        this.realmProvider = realmProvider;
        this.realmProvider2 = realmProvider2;
    }

    public static RealmPersistenceProvider_Factory create(Provider<Realm> realmProvider, Provider<RealmProvider> realmProvider2) {
        return new RealmPersistenceProvider_Factory(realmProvider, realmProvider2);
    }

    public static RealmPersistenceProvider newInstance(Realm realm, RealmProvider realmProvider) {
        return new RealmPersistenceProvider(realm, realmProvider);
    }

    @Override
    public RealmPersistenceProvider get() {
        return newInstance(realmProvider.get(), realmProvider2.get());
    }
}
