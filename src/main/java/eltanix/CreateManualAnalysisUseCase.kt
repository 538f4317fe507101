/*
 * Sends a manual analysis to the network provider together with the current auth token. The
 * analysis is made of one multipart part plus title, country and device details. The pending call
 * is kept so cancel can stop it, and ManualAnalysisObserver turns the returned Analysis into a
 * ManualAnalysisResult for the callback.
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

class CreateManualAnalysisUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi
) : UseCase() {
    class ManualAnalysisRequest(
        val body: MultipartBody.Part, val title: String, val country: String,
        val deviceType: String, val deviceIdentifier: String, val deviceManufacturer: String,
        val deviceModel: String, val deviceAppVersion: String
    )

    class ManualAnalysisResult(val analysis: Analysis) : UseCase.ApiSuccess

    internal class ManualAnalysisObserver(private val callback: UseCaseCallback<in ManualAnalysisResult>) :
        UseCaseNetworkApiObserver<Analysis>(callback) {

        override fun onSuccess(response: Analysis) {
            callback.onSuccess(ManualAnalysisResult(response))
        }
    }

    private var currentCall: NetworkApiProviderCall<*>? = null

    /**
     * The arguments go to the provider in the order of the request's fields. The auth token is
     * read at call time and placed just before the observer, and no isAuthenticated check runs
     * first.
     */
    fun execute(request: ManualAnalysisRequest, callback: UseCaseCallback<in ManualAnalysisResult>) {
        currentCall = networkApi.createManualAnalysis(
            request.body,
            request.title,
            request.country,
            request.deviceType,
            request.deviceIdentifier,
            request.deviceManufacturer,
            request.deviceModel,
            request.deviceAppVersion,
            authenticationApi.getAuthToken(),
            ManualAnalysisObserver(callback)
        )
    }

    /**
     * Only the call from the most recent execute is cancelled, because each execute overwrites
     * currentCall. Before any execute this does nothing.
     */
    override fun cancel() {
        if (currentCall != null) {
            currentCall!!.cancel()
        }
    }
}
