/*
 * Uploads a multipart body to create an analysis, but only when the authentication API reports a
 * signed-in user. Otherwise the callback gets an error with code 401 at once, and no request is
 * sent. The network provider reports back through CreateAnalysisObserver, which wraps the returned
 * Analysis in a CreateAnalysisResult.
 */
package eltanix

import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import auth.AuthenticationApi
import com.draretro.data.model.Analysis
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver
import okhttp3.MultipartBody

class CreateAnalysisUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi
) : UseCase() {
    class CreateAnalysisRequest(val body: MultipartBody)

    class CreateAnalysisResult(val analysis: Analysis) : UseCase.ApiSuccess

    internal class CreateAnalysisObserver(private val callback: UseCaseCallback<in CreateAnalysisResult>) :
        UseCaseNetworkApiObserver<Analysis>(callback) {

        override fun onSuccess(response: Analysis) {
            callback.onSuccess(CreateAnalysisResult(response))
        }
    }

    /**
     * Holds the handle of the latest request, and each execute that passes the sign-in check
     * replaces it.
     */
    private var currentCall: NetworkApiProviderCall<*>? = null

    fun execute(requestModel: CreateAnalysisRequest, callback: UseCaseCallback<in CreateAnalysisResult>) {
        if (!authenticationApi.isAuthenticated()) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }
        currentCall = networkApi.createAnalysis(
            requestModel.body, CreateAnalysisObserver(
                callback
            )
        )
    }
}
