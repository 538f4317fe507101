package app.appconfig

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Opens the help center. The ids come from the data store that ZendeskIdsFetcher fills (same key
 * names): the helper follows the store and always hands out the latest values it has seen, so
 * before the first fetch the groups are empty and the article ids 0.
 *
 * - latestCategoryId: the mobile help groups (FAQ);
 * - latestArticleId: the library groups (library, skin-cancer information);
 * - firstArticleId: the FAQ article; secondArticleId: the doctor-visit article.
 *
 * Categories and articles open in the browser; an empty group list or id 0 opens the help center
 * home.
 */
class ZendeskHelper(dataStore: DataStore<Preferences>) {

    @Volatile
    var latestCategoryId: List<Long> = emptyList()
        private set

    @Volatile
    var latestArticleId: List<Long> = emptyList()
        private set

    @Volatile
    private var faqArticleId: Long = 0

    @Volatile
    private var doctorVisitArticleId: Long = 0

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            dataStore.data
                .catch { e -> Log.w(TAG, "help ids could not be read", e) }
                .collect { preferences ->
                    latestCategoryId = parseIds(preferences[mobileGroupsKey])
                    latestArticleId = parseIds(preferences[libraryGroupsKey])
                    faqArticleId = preferences[faqKey] ?: 0
                    doctorVisitArticleId = preferences[prepareForDoctorVisitKey] ?: 0
                }
        }
    }

    fun getFirstArticleId(): Long = faqArticleId

    fun getSecondArticleId(): Long = doctorVisitArticleId

    /**
     * Opens the first category of the list, or the help center home for an empty list.
     */
    fun showCategory(context: Context, categoryIds: List<Long>) {
        val id = categoryIds.firstOrNull()
        open(context, if (id == null || id == 0L) HELP_CENTER_URL else "$HELP_CENTER_URL/categories/$id")
    }

    fun showArticle(context: Context, articleId: Long) {
        open(context, if (articleId == 0L) HELP_CENTER_URL else "$HELP_CENTER_URL/articles/$articleId")
    }

    private fun open(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no app to open $url", e)
        }
    }

    private fun parseIds(joined: String?): List<Long> =
        joined.orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }

    private companion object {
        const val TAG = "ZendeskHelper"

        /** Placeholder address of the help center. */
        const val HELP_CENTER_URL = "https://help.example/hc"

        val prepareForDoctorVisitKey = longPreferencesKey("prepare_for_doctor_visit")
        val faqKey = longPreferencesKey("faq")
        val mobileGroupsKey = stringPreferencesKey("mobile_groups")
        val libraryGroupsKey = stringPreferencesKey("library_groups")
    }
}
