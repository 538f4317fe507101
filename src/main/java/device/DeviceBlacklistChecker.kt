/*
 * Decides whether this device's model may make auto images by matching Build.MODEL against a
 * fetched list of blocked model names, and stores the result. loadDevice answers from the
 * persisted Device unless a refresh was requested. Otherwise it runs checkBlacklist, which fetches
 * the list, builds and saves a Device, and reports it through the callback. The refresh flag lives
 * in the companion object, so every instance shares it.
 */
package device

import android.os.Build
import app.auth.ApiError
import app.auth.JsonFetcher
import app.auth.UseCase
import app.auth.UseCaseCallback
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.Device
import com.draretro.data.network.NetworkApiProviderObserver
import network.NetworkChecker

class DeviceBlacklistChecker
constructor(private val connectionInfoProvider: NetworkChecker,
            private val persistenceApi: PersistenceProviderInterface) : JsonFetcher() {

    class DeviceResponse(val device: Device) : UseCase.ApiSuccess

    // When offline, this reports an ApiError with no throwable and code 0, and no fetch is made.
    private fun checkBlacklist(callback: UseCaseCallback<in DeviceResponse>) {
        if (!connectionInfoProvider.isOnline) {
            callback.onError(ApiError(null, 0))
            return
        }
        fetchJson("https://static-content.example/app/config/production/blacklisted-devices.json", Array<String>::class.java, object : NetworkApiProviderObserver<Any?> {
            override fun onSuccess(o: Any?) {
                handleResponse(o as Array<String>)
            }

            override fun onFailure(throwable: Throwable, httpResultCode: Int) {
                callback.onError(ApiError(throwable, httpResultCode))
            }

            private fun handleResponse(response: Array<String>) {
                val deviceName = Build.MODEL
                var blacklisted: String? = null
                // Looks for a blacklist entry matching this device's model
                for (blackListedName in response) {
                    // This is a substring match, so the model "AB-1" matches the entries "AB-1
                    // Pro" and "AB-10".
                    if (blackListedName.contains(deviceName)) {
                        blacklisted = blackListedName
                        break
                    }
                }
                val device = Device()
                device.deviceName = deviceName
                // This is true only when no entry contained the model name.
                device.isCanMakeAutoImage = blacklisted == null
                // Saving the Device lets later loadDevice calls answer from storage without
                // fetching.
                persistenceApi.saveDevice(device)
                callback.onSuccess(DeviceResponse(device))
            }
        })

    }

    fun loadDevice(request: UseCase.Destination, callback: UseCaseCallback<in DeviceResponse>) {
        val device = persistenceApi.device
        if (device != null && !forceRefresh) {
            callback.onSuccess(DeviceResponse(device))
        } else {
            // The flag is cleared only when online, before the fetch starts, so an offline call
            // leaves the refresh pending.
            if (connectionInfoProvider.isOnline) forceRefresh = false
            checkBlacklist(callback)
        }
    }

    fun setForceRefresh() {
        forceRefresh = true
    }

    companion object {

        /**
         * Because this flag lives in the companion object, calling setForceRefresh on any instance
         * makes the next load on every instance fetch.
         */
        private var forceRefresh = false
    }
}
