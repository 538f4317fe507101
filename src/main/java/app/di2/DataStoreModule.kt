/*
 * Supplies two separate Preferences DataStores, one for Zendesk ids and one for user settings, and
 * wraps a given DataStore in a fetcher, a repository or a helper. The wrapping functions do not
 * choose a store, so the caller must pass the matching one, usually from provideZendeskDataStore
 * or provideUserSettingsDataStore.
 */
package app.di2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.appconfig.ZendeskHelper
import app.auth.ZendeskIdsFetcher
import app.data.assessment.DataStoreRepository
import app.data.assessment.PreferencesRepository

object DataStoreModule {

    /**
     * The preferencesDataStore delegate keeps one instance per name in the process, so repeated
     * reads return the same store and never open the file twice.
     */
    private val Context.zendeskDataStore: DataStore<Preferences> by preferencesDataStore(name = "zendesk_ids_data_store")
    private val Context.userSettingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "user_settings_data_store")

    fun provideZendeskIdsFetcher(dataStore: DataStore<Preferences>): ZendeskIdsFetcher {
        return ZendeskIdsFetcher(dataStore)
    }

    fun providePreferencesRepository(dataStore: DataStore<Preferences>): PreferencesRepository {
        return DataStoreRepository(dataStore)
    }

    fun provideZendeskHelper(dataStore: DataStore<Preferences>): ZendeskHelper {
        return ZendeskHelper(dataStore)
    }

    fun provideUserSettingsDataStore(context: Context): DataStore<Preferences> {
        return context.userSettingsDataStore
    }

    fun provideZendeskDataStore(context: Context): DataStore<Preferences> {
        return context.zendeskDataStore
    }

}
