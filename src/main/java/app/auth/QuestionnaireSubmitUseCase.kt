/*
 * Submits questionnaire answers with the auth token and profile id through the network API, and
 * reports success as an EmptyResult. Callers who are not authenticated get an ApiError with 401 at
 * once, and no request is made. The returned call is kept in call.
 */
package app.auth

import com.draretro.data.model.QuestionnaireAnswersRequest
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver
import okhttp3.ResponseBody
import auth.AuthenticationApi

/**
 * UseCase that submits the user's questionnaire answers.
 */
class QuestionnaireSubmitUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi,
) : UseCase() {

    private var call: NetworkApiProviderCall<*>? = null

    class SubmitObserver(private val callback: UseCaseCallback<in EmptyResult>) : UseCaseNetworkApiObserver<ResponseBody>(callback) {
        override fun onSuccess(o: ResponseBody?) {
            handleResponse(o as ResponseBody?)
        }

        /**
         * The body is never read, so any success, including a null body, delivers an EmptyResult.
         */
        fun handleResponse(body: ResponseBody?) {
            callback.onSuccess(EmptyResult())
        }
    }

    class SubmitRequest(val answers: QuestionnaireAnswersRequest)

    fun submitQuestionnaire(requestModel: SubmitRequest, callback: UseCaseCallback<in EmptyResult>) {
        /**
         * Checked before authToken and user are read, so both are only used for an authenticated
         * user.
         */
        if (!authenticationApi.isAuthenticated()) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }
        call = networkApi.submitSkinToneQuestionnaire(
            requestModel.answers,
            authenticationApi.authToken,
            authenticationApi.user.profileId,
            SubmitObserver(callback),
        )
    }
}
