/*
 * Builds a JSON analytics event from a request model plus OS, locale, device, install, attribution
 * and signed-in profile data, and posts it with networkApi.trackEvent. sendEvent first drops the
 * event when a signed-in user has not given tracking consent. A failed post is sent once more with
 * isRetry set, and a failure of that retry reaches the callback as an ApiError. A success with a
 * non-null body reaches the callback as Success. pendingCall and requestPending belong to the
 * instance, so every send, and every retry, writes over them.
 */
package data.tracking

import app.auth.UseCase
import app.auth.UseCaseCallback
import app.auth.ApiError
import auth.AuthenticationApi
import analytics.AnalyticsTracker

import android.os.Build

import com.braze.Braze
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.NetworkApiProviderObserver

import java.util.Locale

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

class TrackEventRepository(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi,
    private val persistenceProviderInterface: PersistenceProviderInterface,
    private val analyticsApi: AnalyticsTracker,
    private val braze: Braze
) : UseCase() {

    /**
     * Holds the handle of the latest trackEvent call; each attempt, the retry included, replaces
     * it.
     */
    private var pendingCall: NetworkApiProviderCall<*>? = null
    /**
     * Set by a first failure and cleared on success or when a failure is reported.
     */
    private var requestPending = false

    /**
     * Any JSONException is printed and the object built so far is returned, so keys after the
     * failing put are left out.
     */
    private fun createEventPayload(requestModel: TrackEventRequestModel): JSONObject {
        val eventData = JSONObject()
        try {
            eventData.put("screen_id", requestModel.screenId)
            eventData.put("event_name", requestModel.eventName)
            eventData.put("os_version", Build.VERSION.RELEASE)
            eventData.put("os", "android")
            // For example, language "en" and country "US" give "en-US"; a locale with no country
            // gives "en-".
            eventData.put("locale", Locale.getDefault().language + "-" + Locale.getDefault().country)
            eventData.put("app_version", "6.36.0")
            // With no stored device the value is an empty string, so the key is still sent.
            eventData.putOpt(
                "device_type",
                if (persistenceProviderInterface.device != null) persistenceProviderInterface.device.deviceName else ""
            )
            // putOpt leaves the key out when the value is null.
            eventData.putOpt("installation_identifier", braze.deviceId)
            eventData.putOpt("branch_link_metadata", analyticsApi.attributes)

            if (requestModel.buttonMetaData != null) {
                eventData.putOpt("button_click_metadata", requestModel.buttonMetaData?.toJson())
            }
            // -1 means the substate is left out; every other value, 0 included, is sent.
            if (requestModel.screenSubstate != -1) {
                eventData.putOpt("screen_substate", requestModel.screenSubstate)
            }
            // Profile fields are added only for a signed-in user whose user object is present.
            if (authenticationApi.isAuthenticated() && authenticationApi.getUser() != null) {
                eventData.putOpt("profile_id", authenticationApi.getUser().profileId)
                eventData.putOpt("business_partner", authenticationApi.getUser().businessPartner)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return eventData
    }

    // Signed-in users without tracking consent are not tracked.
    private fun isTrackingBlocked(): Boolean {
        // Signed-out users are never blocked, whatever their consent.
        return authenticationApi.isAuthenticated() && authenticationApi.getUser() != null &&
            !authenticationApi.getUser().trackingConsent
    }

    /**
     * Public entry point; it always starts as a first attempt.
     */
    fun sendEvent(requestModel: TrackEventRequestModel, callback: UseCaseCallback<in Success>) {
        sendEvent(requestModel, callback, false)
    }

    private fun sendEvent(requestModel: TrackEventRequestModel, callback: UseCaseCallback<in Success>, isRetry: Boolean) {
        // A blocked event returns without calling the callback, so the caller gets neither success
        // nor error.
        if (isTrackingBlocked()) {
            return
        }

        // The payload is rebuilt on each attempt, so a retry carries the auth and device state at
        // the time of the retry.
        val eventData = createEventPayload(requestModel)
        val eventObserver: NetworkApiProviderObserver<ResponseBody> =
            object : NetworkApiProviderObserver<ResponseBody> {
                fun handleSuccess(jsonObject: ResponseBody?) {
                    requestPending = false
                    // A success with a null body clears the flag but calls neither callback
                    // method.
                    if (jsonObject != null) {
                        callback.onSuccess(
                            Success(jsonObject)
                        )
                    }
                }

                override fun onFailure(e: Throwable, responseStatusCode: Int) {
                    // The first failure is retried once; a second one is reported.
                    if (isRetry) {
                        requestPending = false
                        callback.onError(
                            ApiError(e, responseStatusCode)
                        )
                    } else {
                        requestPending = true
                        // The retry checks consent again; if tracking is blocked by then, no
                        // callback runs and requestPending stays true.
                        sendEvent(requestModel, callback, true)
                    }
                }

                override fun onSuccess(result: ResponseBody?) {
                    handleSuccess(result as ResponseBody?)
                }
            }
        // Signed-out users send an empty token.
        pendingCall = networkApi.trackEvent(
            if (authenticationApi.isAuthenticated()) authenticationApi.getAuthToken() else "", eventData, eventObserver
        )
    }

    /**
     * The response body is only a constructor parameter; it is not kept as a property.
     */
    class Success(jsonObject: ResponseBody) : UseCase.ApiSuccess
}
