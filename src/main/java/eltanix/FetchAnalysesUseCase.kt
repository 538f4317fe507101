/*
 * Loads the analyses of one study from the network for the signed-in user. fetchAnalyses first
 * checks authentication. It then passes the study id, auth token and profile id to the network
 * API, together with a FetchAnalysesObserver that wraps the caller's callback. The observer
 * forwards a successful list as a FetchAnalysesResponse.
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

/**
 * A use case class for fetching the analyses of a study
 */
class FetchAnalysesUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi
) : UseCase() {

    class FetchAnalysesRequest(val studyId: Int)

    class FetchAnalysesResponse(val listOfAnalysis: List<*>) : ApiSuccess

    class FetchAnalysesObserver(private val callback: UseCaseCallback<FetchAnalysesResponse>) :
        UseCaseNetworkApiObserver<List<Analysis>>(callback) {

        override fun onSuccess(response: List<Analysis>?) {
            onAnalysesFetched(response as List<*>?)
        }

        private fun onAnalysesFetched(analyses: List<*>?) {
            // A null list produces no callback at all, neither success nor error.
            analyses?.let {
                callback.onSuccess(FetchAnalysesResponse(analyses))
            }
        }
    }

    /**
     * Holds the latest request handle; each call replaces it.
     */
    private var call: NetworkApiProviderCall<*>? = null

    /**
     * Fetch Analyses network call.
     */
    fun fetchAnalyses(requestModel: FetchAnalysesRequest, callback: UseCaseCallback<FetchAnalysesResponse>) {
        // Unauthenticated callers get an immediate ApiError with code 401, and no request is made.
        if (!authenticationApi.isAuthenticated()) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }

        call = networkApi.fetchAnalysesForStudy(
            requestModel.studyId,
            authenticationApi.getAuthToken(),
            authenticationApi.getUser().profileId,
            FetchAnalysesObserver(callback)
        )
    }
}
