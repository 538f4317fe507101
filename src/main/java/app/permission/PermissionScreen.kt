/*
 * Forwards analytics events to the base logger and sends the user's location permission choice to
 * a backend data source, tagged with the Braze device id and the Android platform. The injected
 * fields must be set before any request is made, or reading them throws.
 */
package app.permission

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import androidx.lifecycle.viewModelScope
import auth.AuthenticationApi
import app.base.BaseTrackingViewModel
import app.obrovo.DataSource
import com.braze.Braze
import com.draretro.data.model.permission.Permission
import com.draretro.data.model.permission.PermissionRequestModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PermissionScreen : BaseTrackingViewModel() {

    @Inject
    lateinit var authenticationApi: AuthenticationApi

    @Inject
    lateinit var uvIndexRepository: DataSource

    @Inject
    lateinit var braze: Braze
    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        index: Int,
        buttonMetaData: ButtonMetaData?
    ) {
        logEvent(screenId, eventName, index, buttonMetaData)
    }

    fun requestPermission(permissionType: String) {
        // Runs on the IO dispatcher inside viewModelScope, so the auth and network calls stay off
        // the main thread and are cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val permission = arrayListOf<Permission>()
            permission.add(Permission("locationPermission", permissionType))
            val request = PermissionRequestModel(braze.deviceId, "Android", permission)
            val authToken = authenticationApi.getAuthToken()
            val profileId = authenticationApi.getUser().profileId
            val call = uvIndexRepository.submitLocationPermissionData2(authToken, profileId, request)
        }
    }
}
