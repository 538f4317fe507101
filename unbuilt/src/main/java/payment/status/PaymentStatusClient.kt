/*
 * POSTs a status request to the payment status endpoint with the client key as the token query
 * parameter, then decodes the reply into a StatusResponse.
 */
package payment.status

import com.adyen.checkout.components.core.internal.data.model.StatusRequest
import com.adyen.checkout.components.core.internal.data.model.StatusResponse
import com.adyen.checkout.core.internal.data.api.HttpClient
import com.adyen.checkout.core.internal.data.api.post

internal class PaymentStatusClient(private val httpClient: HttpClient) {

    /**
     * Suspends until the HTTP call returns; each direction uses its model's own serializer.
     */
    suspend fun getStatus(clientKey: String, request: StatusRequest): StatusResponse {
        val queryParameters = mapOf(CLIENT_KEY_PARAM to clientKey)
        return httpClient.post(
            GET_STATUS_ENDPOINT,
            request,
            StatusRequest.SERIALIZER,
            StatusResponse.SERIALIZER,
            queryParameters
        )
    }

    private companion object {
        const val CLIENT_KEY_PARAM = "token"
        const val GET_STATUS_ENDPOINT = "services/PaymentInitiation/v1/status"
    }
}
