/*
 * Builds a configuration request from device and account state, sends it through the network API,
 * and on success stores the returned configuration in AppConfigAccessor before handing it to the
 * caller on the main thread. The request combines the SIM country or a default country, the
 * default locale, the digits of the OS release, the consent store's partner value, and the token
 * and profile id when they are available. fetchConfiguration keeps the returned call so that
 * cancel can stop it. ConfigurationObserver turns each non-null response into a
 * ConfigurationResult.
 */
package app.auth

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import app.appconfig.AppConfigAccessor
import app.country.CountryDetector
import com.draretro.data.model.User
import com.draretro.data.model.config.AppConfigurationResponse
import com.draretro.data.model.config.ConfigurationRequest
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver
import auth.AuthenticationApi
import app.consent.ConsentStore
import java.util.Locale

/**
 * Implementation of [UseCase] that deals with Configuration.
 */
class ConfigurationUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi,
    private val telephonyManager: TelephonyManager,
    private val repository: ConsentStore,
) : UseCase() {

    class ConfigurationResult(private val configResponse: AppConfigurationResponse) : ApiSuccess

    private var call: NetworkApiProviderCall<*>? = null

    private fun buildConfigurationRequest(): ConfigurationRequest {
        // A null or blank SIM country falls back to the default country.
        var country = CountryDetector.getSimCountry(telephonyManager)
        if (country.isNullOrBlank()) {
            country = CountryDetector.getDefaultCountry()
        }

        val locale = getLocale()

        // Keeps only the digits of the release string before parsing it, so "13" gives 13 and
        // "8.1.0" gives 810. A string with no digits, or one too long for an Int, makes
        // toIntOrNull return null, and the value becomes 0.
        val osVersion = Build.VERSION.RELEASE.filter { it.isDigit() }.toIntOrNull() ?: 0

        val consentVersion = repository.utmPartner

        val user: User? = authenticationApi.user
        // The token is only read when the user is authenticated, and is null otherwise. The
        // profile id is null whenever user is null.
        val accessToken: String? = if (authenticationApi.isAuthenticated()) authenticationApi.authToken else null
        val profileId: Int? = user?.profileId

        return ConfigurationRequest(
            country = country,
            locale = locale,
            osName = "Android",
            osVersion = osVersion,
            partnerAttribution = consentVersion,
            authToken = accessToken,
            profileId = profileId,
        )
    }

    private fun getLocale(): String {
        // Joins the language and country of the default locale with a dash, for example "en" and
        // "US" give "en-US".
        return Locale.getDefault().language + "-" + Locale.getDefault().country
    }

    /**
     * Cancels only the call stored by the latest fetchConfiguration. Before any fetch, call is
     * null and this does nothing.
     */
    override fun cancel() {
        call?.cancel()
    }

    /**
     * Each call rebuilds the request from the current device and account state and replaces the
     * stored call.
     */
    fun fetchConfiguration(request: Destination, callback: UseCaseCallback<in ConfigurationResult>?) {
        val request = buildConfigurationRequest()
        call = networkApi.fetchConfigurations(request, ConfigurationObserver(callback))
    }

    class ConfigurationObserver(private val callback: UseCaseCallback<in ConfigurationResult>?) : UseCaseNetworkApiObserver<AppConfigurationResponse>(callback) {
        override fun onSuccess(o: AppConfigurationResponse?) {
            handleResponse(o as AppConfigurationResponse?)
        }

        fun handleResponse(response: AppConfigurationResponse?) {
            // A null response delivers nothing, so the callback gets no success from this method.
            if (response != null) {
                // Posting to the main looper makes the config store and callback run on the main
                // thread, whatever thread onSuccess was called on.
                Handler(Looper.getMainLooper()).post { deliverConfiguration(response, callback) }
            }
        }

        private fun deliverConfiguration(response: AppConfigurationResponse, callback: UseCaseCallback<in ConfigurationResult>?) {
            // The config is stored before the callback runs, so code in the callback that reads
            // AppConfigAccessor sees this response.
            AppConfigAccessor.setConfig(response)
            callback?.onSuccess(ConfigurationResult(response))
        }
    }
}
