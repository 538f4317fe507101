/*
 * Callback handed the updated value whenever watched persisted data changes.
 */
package com.draretro.data.local.database;

public interface PersistenceProviderObserver<T> {

    void onChange(T t);
}
