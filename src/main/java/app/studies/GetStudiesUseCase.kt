/*
 * Loads a profile's study folders through a callback-based network API and reports the result to a
 * UseCaseCallback. getStudies checks authentication, starts the request and keeps the returned
 * call so cancel can abort it. StudiesObserver turns the network outcome into a StudiesResult or
 * an ApiError.
 */
package app.studies

import auth.AuthenticationApi
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import com.draretro.data.model.Folder
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver

class GetStudiesUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi
) : UseCase() {

    /**
     * Holds only the most recent call, so each getStudies replaces it. Before any request, cancel
     * does nothing.
     */
    private var currentCall: NetworkApiProviderCall<List<Folder>>? = null

    override fun cancel() {
        currentCall?.cancel()
    }

    fun getStudies(request: StudiesRequest, callback: UseCaseCallback<StudiesResult>) {
        if (!authenticationApi.isAuthenticated()) {
            // Fails at once with a 401 without touching currentCall, so an earlier call stays
            // cancellable.
            callback.onError(ApiError(Throwable(), 401))
            return
        }

        currentCall = networkApi.getStudies(request.token, request.profileId, StudiesObserver(callback))
    }

    class StudiesObserver(private val callback: UseCaseCallback<StudiesResult>) : UseCaseNetworkApiObserver<List<Folder>>(callback) {
        fun onStudiesLoaded(response: List<*>) {
            callback.onSuccess(StudiesResult(response))
        }

        override fun onFailure(throwable: Throwable, responseCode: Int) {
            // Failures keep the network layer's response code inside the ApiError.
            callback.onError(ApiError(throwable, responseCode))
        }

        override fun onSuccess(`object`: List<Folder>?) {
            onStudiesLoaded(`object` as List<*>)
        }
    }
}
