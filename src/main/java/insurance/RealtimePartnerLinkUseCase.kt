/*
 * Requests a real-time partner link for the signed-in user and reports the result through a
 * UseCaseCallback. It reads the stored user's insurer id from persistence and sends it with the
 * reformatted birth date, the insurance number and the profile id. On success it saves the
 * returned profile back to persistence and then hands the whole response to the callback. The
 * in-flight request is held in currentCall so that cancel can abort it.
 */
package insurance

import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import app.format.DateFormats
import app.imagestore.DateUtils

import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.RealtimePartnerLinkRequest
import com.draretro.data.model.RealtimePartnerLinkResponse
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.UseCaseNetworkApiObserver

import auth.AuthenticationApi

class RealtimePartnerLinkUseCase(
    private val networkApi: NetworkApiProviderInterface,
    private val authenticationApi: AuthenticationApi,
    private val persistenceProviderInterface: PersistenceProviderInterface
) : UseCase() {

    class RealtimePartnerLinkSuccess(val partnerLinkResult: RealtimePartnerLinkResponse) :
        ApiSuccess

    /**
     * dateOfBirth is text in the wallet subscription format and is converted before it is sent.
     */
    class RealtimePartnerLinkRequestModel(
        val dateOfBirth: String,
        val insuranceNumber: String
    )

    private var currentCall: NetworkApiProviderCall<*>? = null

    override fun cancel() {
        currentCall?.cancel()
    }

    fun requestPartnerLink(
        requestModel: RealtimePartnerLinkRequestModel,
        callback: UseCaseCallback<RealtimePartnerLinkSuccess>
    ) {
        // A caller who is not signed in gets a 401 ApiError with a bare Throwable, and nothing is
        // read or sent.
        if (!authenticationApi.isAuthenticated()) {
            callback.onError(ApiError(Throwable(), 401))
            return
        }
        val profileId = authenticationApi.user.profileId
        // Converts the date text from DATE_FORMAT_WALLET_SUBSCRIPTION to DATE_FORMAT_BIRTHDAY.
        val formattedDateOfBirth =
            DateUtils.reformat(
                requestModel.dateOfBirth,
                DateFormats.DATE_FORMAT_WALLET_SUBSCRIPTION,
                DateFormats.DATE_FORMAT_BIRTHDAY
            )
        // Falls back to an empty string when there is no stored user, no partner metadata or no
        // insurer, and the request is sent anyway.
        val insurerId = persistenceProviderInterface.getUser()?.businessPartnerMetadata?.getInsurer() ?: ""
        // Unlike linkInsurance, the request body comes first here, followed by the token and the
        // profile id.
        currentCall = networkApi.realtimePartnerLink(
            RealtimePartnerLinkRequest(
                formattedDateOfBirth,
                requestModel.insuranceNumber,
                profileId,
                insurerId
            ),
            authenticationApi.authToken,
            profileId,
            object : UseCaseNetworkApiObserver<RealtimePartnerLinkResponse>(callback) {
                override fun onSuccess(response: RealtimePartnerLinkResponse) {
                    // Sync the persistence with the profile returned by the link call
                    persistenceProviderInterface.saveUser(response.profile)
                    // saveUser is called before this point, and the callback gets the full
                    // response, not only the profile.
                    callback.onSuccess(RealtimePartnerLinkSuccess(response))
                }

                override fun onFailure(throwable: Throwable, statusCode: Int) {
                    callback.onError(ApiError(throwable, statusCode))
                }
            }
        )
    }
}
