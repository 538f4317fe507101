// A stand-in for Adyen checkout v5's PaymentMethodsApiResponse (com.adyen.checkout.components.core),
// which is not served here: the server's /paymentMethods answer, kept as the JSON it came in.
package com.adyen.checkout.components.core

import org.json.JSONArray
import org.json.JSONObject

class PaymentMethodsApiResponse(
    val paymentMethods: JSONArray? = null,
    val storedPaymentMethods: JSONArray? = null
) {
    companion object {
        @JvmField
        val SERIALIZER: ModelSerializer<PaymentMethodsApiResponse> = object : ModelSerializer<PaymentMethodsApiResponse> {
            override fun serialize(modelObject: PaymentMethodsApiResponse): JSONObject = JSONObject().apply {
                putOpt("paymentMethods", modelObject.paymentMethods)
                putOpt("storedPaymentMethods", modelObject.storedPaymentMethods)
            }

            override fun deserialize(jsonObject: JSONObject): PaymentMethodsApiResponse =
                PaymentMethodsApiResponse(
                    jsonObject.optJSONArray("paymentMethods"),
                    jsonObject.optJSONArray("storedPaymentMethods")
                )
        }
    }
}
