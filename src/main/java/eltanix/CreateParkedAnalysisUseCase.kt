/*
 * Sends a parked analysis to the network provider with the current auth token. The analysis is
 * made of one multipart part plus title, country and device details. The returned call is kept for
 * cancel, and CreateParkedAnalysisObserver wraps the resulting Analysis in a ParkedAnalysisResult
 * for the callback.
 */
package eltanix

import app.auth.UseCase
import app.auth.UseCaseCallback
import auth.AuthenticationApi
import com.draretro.data.model.Analysis
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver
import okhttp3.MultipartBody

class CreateParkedAnalysisUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi
) : UseCase() {
    class ParkedAnalysisRequest(
        val body: MultipartBody.Part, val title: String, val country: String,
        val deviceType: String, val deviceIdentifier: String, val deviceManufacturer: String,
        val deviceModel: String, val deviceAppVersion: String
    )

    class ParkedAnalysisResult(val analysis: Analysis) : UseCase.ApiSuccess

    internal class CreateParkedAnalysisObserver(private val callback: UseCaseCallback<in ParkedAnalysisResult>) :
        UseCaseNetworkApiObserver<Analysis>(callback) {
        override fun onSuccess(response: Analysis) {
            callback.onSuccess(ParkedAnalysisResult(response))
        }
    }

    private var currentCall: NetworkApiProviderCall<*>? = null

    /**
     * The device fields are passed in request order. The auth token is fetched at the moment of
     * the call and passed just before the observer, and no sign-in check runs beforehand.
     */
    fun execute(request: ParkedAnalysisRequest, callback: UseCaseCallback<in ParkedAnalysisResult>) {
        currentCall = networkApi.createParkedAnalysis(
            request.body,
            request.title,
            request.country,
            request.deviceType,
            request.deviceIdentifier,
            request.deviceManufacturer,
            request.deviceModel,
            request.deviceAppVersion,
            authenticationApi.getAuthToken(),
            CreateParkedAnalysisObserver(callback)
        )
    }

    /**
     * Cancels just the call from the latest execute, because each execute replaces currentCall.
     * With no earlier execute it does nothing.
     */
    override fun cancel() {
        if (currentCall != null) {
            currentCall!!.cancel()
        }
    }
}
