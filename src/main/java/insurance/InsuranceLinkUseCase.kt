/*
 * Links an insurance number and birth date to the signed-in user's profile with one network call,
 * and reports the outcome through a UseCaseCallback. linkInsurance checks authentication first,
 * then formats the date, and then starts the request. The request is kept in currentCall so that
 * cancel can abort it.
 */
package insurance

import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback

import com.draretro.data.model.InsuranceLinkingRequest
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver

import auth.AuthenticationApi

import retrofit2.Response

import java.util.Date

import app.format.DateFormats

class InsuranceLinkUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi
) : UseCase() {

    class InsuranceLinkSuccess : ApiSuccess

    class InsuranceLinkRequestModel(
        val dateOfBirth: Date,
        val insuranceNumber: String
    )

    /**
     * Only the latest request is kept, so a second linkInsurance call replaces it and cancel then
     * aborts only that newer request.
     */
    private var currentCall: NetworkApiProviderCall<*>? = null

    override fun cancel() {
        currentCall?.cancel()
    }

    fun linkInsurance(requestModel: InsuranceLinkRequestModel, callback: UseCaseCallback<InsuranceLinkSuccess>) {
        // A caller who is not signed in gets a 401 ApiError wrapping a bare Throwable, and no
        // request is sent.
        if (!authenticationApi.isAuthenticated()) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }
        val profileId = authenticationApi.user.profileId
        val accessToken = authenticationApi.authToken
        val formatter = DateFormats.DATE_FORMAT_BIRTHDAY
        // The birth date goes out as text in the birthday format, not as a Date.
        val formattedDateOfBirth = formatter.format(requestModel.dateOfBirth)
        currentCall = networkApi.linkInsurance(
            accessToken,
            profileId,
            InsuranceLinkingRequest(formattedDateOfBirth, requestModel.insuranceNumber),
            object : UseCaseNetworkApiObserver<Response<Void>>(callback) {
                override fun onSuccess(response: Response<Void>?) {
                    // The response body is Void, so success carries no data beyond the fact that
                    // the call succeeded.
                    callback.onSuccess(InsuranceLinkSuccess())
                }

                override fun onFailure(throwable: Throwable, statusCode: Int) {
                    callback.onError(ApiError(throwable, statusCode))
                }
            }
        )
    }
}
