/*
 * Downloads a fixed JSON file of ids through JsonFetcher.fetchJson and writes its values to the
 * preferences DataStore. Three numeric ids are stored under Long keys, and two group lists are
 * stored as comma-joined strings. The keys live in the companion so other code can read the stored
 * values. The help-taking-photo key is the only private one. The caller is told nothing: failures
 * are ignored, and a successful save sends no notice.
 */
package app.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.draretro.data.model.ZendeskIdsResponse
import com.draretro.data.network.NetworkApiProviderObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches the ZendeskIds object from a URL and saves the response to the preferences data store
 */
class ZendeskIdsFetcher(
    private val dataStore: DataStore<Preferences>,
) : JsonFetcher() {

    /**
     * The key names used here are the names the values are stored under in the DataStore.
     */
    companion object ZendeskTagKeys {
        private val helpTakingPhotoKey = longPreferencesKey("help_taking_photo")
        val prepareForDoctorVisitKey = longPreferencesKey("prepare_for_doctor_visit")
        val faqKey = longPreferencesKey("faq")
        val mobileGroupsKey = stringPreferencesKey("mobile_groups")
        val libraryGroupsKey = stringPreferencesKey("library_groups")
    }

    private fun saveZendeskIds(response: ZendeskIdsResponse) {
        // The save runs in a new IO-dispatcher scope, so the main-thread delivery returns before
        // the values are written.
        CoroutineScope(Dispatchers.IO).launch {
            dataStore.edit { preferences ->
                preferences[helpTakingPhotoKey] = response.helpTakingAPhoto.toLongOrNull() ?: 0
                preferences[prepareForDoctorVisitKey] = response.prepareForDoctorVisit.toLongOrNull() ?: 0
                preferences[faqKey] = response.faq.toLongOrNull() ?: 0
                // List entries are joined with commas, for example ["a", "b"] is stored as "a,b".
                preferences[mobileGroupsKey] = response.mobileGroups.joinToString(",")
                preferences[libraryGroupsKey] = response.libraryGroups.joinToString(",")
            }
        }
    }

    fun fetchZendeskIds(requestModel: Destination?, callback: UseCaseCallback<*>?) {
        fetchJson(
            url = "https://static-content.example/app/config/production/zendesk-ids.json",
            clazz = ZendeskIdsResponse::class.java,
            callback =
                object : NetworkApiProviderObserver<Any?> {
                    override fun onSuccess(o: Any?) {
                        handleResponse(o as ZendeskIdsResponse?)
                    }

                    // Only a non-null response is saved; a null parse result leaves the stored
                    // values unchanged.
                    fun handleResponse(response: ZendeskIdsResponse?) {
                        if (response != null) {
                            saveZendeskIds(response)
                        }
                    }

                    // Errors are ignored, so the values from any earlier successful fetch stay in
                    // the DataStore.
                    override fun onFailure(e: Throwable, cause: Int) {}
                },
        )
    }
}
