/*
 * Static setters that write injected dependencies straight into InputViewModel's fields, one field
 * per method. InputViewModel is neither qualified nor imported, so it resolves in this package and
 * its assigned fields cannot be private.
 */
package app.injection;

import com.draretro.data.local.database.PersistenceProviderInterface;

import app.store.AppStore;
import app.profile.usecase.FetchProfileMetadataUseCase;
import app.profile.usecase.UpdateProfileMetadataUseCase;

public abstract class ServiceInjector implements dagger.MembersInjector {

    public static void setHandler(InputViewModel target, AppStore handler) {
        target.appStore = handler;
    }

    public static void setGateway(InputViewModel target, FetchProfileMetadataUseCase gateway) {
        target.fetchProfileMetadataUseCase = gateway;
    }

    public static void setPersistence(InputViewModel target, PersistenceProviderInterface persistence) {
        target.persistenceProvider = persistence;
    }

    public static void setFactory(InputViewModel target, UpdateProfileMetadataUseCase factory) {
        target.updateProfileMetadataUseCase = factory;
    }

}
