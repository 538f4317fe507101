/*
 * Implements PreferencesRepository over a Preferences DataStore, imported under the alias
 * PreferenceStore.
 */
package app.data.assessment

import androidx.datastore.core.DataStore as PreferenceStore

class DataStoreRepository(private val dataStore: PreferenceStore<androidx.datastore.preferences.core.Preferences>) :
    PreferencesRepository {

    companion object
}
