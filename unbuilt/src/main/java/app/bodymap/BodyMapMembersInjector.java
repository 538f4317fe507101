/*
 * Static helpers that each write one dependency straight into a field of ReviewViewModel. There is
 * no null check, so a null argument is stored as is. Each method writes a different field, so they
 * can run in any order. Method names do not match the fields they set: injectStore stores the
 * AppStore in featureFlagChecker, and injectEventBus stores the ImageStorage in imageSaver.
 */
package app.bodymap;

import eltanix.FetchAnalysesUseCase;

import app.imagestore.ImageStorage;
import app.profile.usecase.FetchProfileUseCase;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;

import app.store.AppStore;

import dagger.MembersInjector;

public abstract class BodyMapMembersInjector implements MembersInjector<ReviewViewModel> {
    /**
     * Direct field writes work only because ReviewViewModel sits in this package and those fields
     * are not private.
     */
    public static void injectStore(ReviewViewModel instance, AppStore appStore) {
        instance.featureFlagChecker = appStore;
    }

    public static void injectSettings(ReviewViewModel instance, FetchAnalysesUseCase fetchUseCase) {
        instance.resultsRepository = fetchUseCase;
    }

    public static void injectNavigator(ReviewViewModel instance, FetchProfileUseCase fetchProfileUseCase) {
        instance.fetchPersonalProfileUseCase = fetchProfileUseCase;
    }

    public static void injectEventBus(ReviewViewModel instance, ImageStorage imageStorage) {
        instance.imageSaver = imageStorage;
    }

    public static void injectNetworkApi(ReviewViewModel instance, NetworkApiProviderInterface networkApiProviderInterface) {
        instance.networkApi = networkApiProviderInterface;
    }

    public static void injectPersistence(ReviewViewModel instance, PersistenceProviderInterface persistenceProviderInterface) {
        instance.persistenceProvider = persistenceProviderInterface;
    }

    public static void injectUserProperties(ReviewViewModel instance, UserPropertiesTracker userPropertiesTracker) {
        instance.userPropertiesTracker = userPropertiesTracker;
    }
}
