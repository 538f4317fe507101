/*
 * Deletes an analysis by id for the signed-in profile. When the authentication API reports no
 * signed-in user, the callback gets an error with code 401 and no request goes out. Otherwise the
 * id, auth token and profile id are sent. DeleteAnalysisObserver then reports success with an
 * empty DeleteAnalysisResult, since the Void response holds nothing to pass on.
 */
package eltanix

import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import auth.AuthenticationApi
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver

class DeleteAnalysisUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi
) : UseCase() {
    class DeleteAnalysisRequest(val analysisId: Int)

    class DeleteAnalysisResult : UseCase.ApiSuccess

    internal class DeleteAnalysisObserver(private val callback: UseCaseCallback<in DeleteAnalysisResult>) :
        UseCaseNetworkApiObserver<Void>(callback) {

        /**
         * The nullable Void argument is ignored, and reaching this method is itself the success
         * signal.
         */
        override fun onSuccess(data: Void?) {
            callback.onSuccess(DeleteAnalysisResult())
        }
    }

    private var currentCall: NetworkApiProviderCall<*>? = null

    fun execute(requestModel: DeleteAnalysisRequest, callback: UseCaseCallback<in DeleteAnalysisResult>) {
        if (!authenticationApi.isAuthenticated()) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }
        currentCall = networkApi.deleteAnalysis(
            requestModel.analysisId,
            authenticationApi.getAuthToken(),
            authenticationApi.getUser().getProfileId(),
            DeleteAnalysisObserver(callback)
        )
    }
}
