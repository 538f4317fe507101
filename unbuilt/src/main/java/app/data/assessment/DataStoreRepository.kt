package app.data.assessment

import storage.PreferenceStore

class DataStoreRepository(private val dataStore: PreferenceStore) :
    PreferencesRepository {

    /**
     * An empty companion object allows extension members to be declared on
     * DataStoreRepository.Companion.
     */
    companion object
}
