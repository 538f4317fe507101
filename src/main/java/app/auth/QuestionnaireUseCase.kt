/*
 * Fetches the skin-tone questionnaire for the signed-in profile, using the auth token, the user's
 * locale string and the profile id. Each non-null response is wrapped in a QuestionnaireResult for
 * the callback. If the user is not authenticated, the callback gets an ApiError with 401 straight
 * away, and no request is made.
 */
package app.auth

import com.draretro.data.model.QuestionnaireResponse
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver
import auth.AuthenticationApi

/**
 * UseCase that fetches the skin-tone questionnaire for the current account profile.
 */
class QuestionnaireUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi,
) : UseCase() {

    private var call: NetworkApiProviderCall<*>? = null

    class QuestionnaireResult(val questionnaire: QuestionnaireResponse) : ApiSuccess

    fun fetchQuestionnaire(requestModel: Destination, callback: UseCaseCallback<in QuestionnaireResult>) {
        if (!authenticationApi.isAuthenticated()) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }
        // The returned call is stored in call and is replaced on each fetch.
        call = networkApi.fetchSkinToneQuestionnaire(
            authenticationApi.authToken,
            authenticationApi.user.getLocaleString(),
            authenticationApi.user.profileId,
            QuestionnaireObserver(callback),
        )
    }

    class QuestionnaireObserver(private val callback: UseCaseCallback<in QuestionnaireResult>) : UseCaseNetworkApiObserver<QuestionnaireResponse>(callback) {
        override fun onSuccess(o: QuestionnaireResponse?) {
            handleResponse(o as QuestionnaireResponse?)
        }

        fun handleResponse(response: QuestionnaireResponse?) {
            // A null response delivers nothing, so the callback gets neither success nor error
            // from here.
            if (response != null) {
                callback.onSuccess(QuestionnaireResult(response))
            }
        }
    }
}
