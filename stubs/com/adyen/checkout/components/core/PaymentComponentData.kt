// A stand-in for Adyen checkout v5's PaymentComponentData and PaymentComponentState
// (com.adyen.checkout.components.core), which are not served here: the payment details a
// component collected, as the JSON that is submitted to the server.
package com.adyen.checkout.components.core

import org.json.JSONObject

/**
 * In this stub the payment method is plain JSON and the type parameter goes unused, unlike Adyen's
 * class, which holds typed payment method details and more fields.
 */
class PaymentComponentData<T>(
    val paymentMethod: JSONObject? = null,
    val amount: Amount? = null,
    val storePaymentMethod: Boolean? = null
) {
    companion object {
        @JvmField
        val SERIALIZER: ModelSerializer<PaymentComponentData<*>> = object : ModelSerializer<PaymentComponentData<*>> {
            override fun serialize(modelObject: PaymentComponentData<*>): JSONObject = JSONObject().apply {
                putOpt("paymentMethod", modelObject.paymentMethod)
                modelObject.amount?.let {
                    put("amount", JSONObject().put("currency", it.currency).put("value", it.value))
                }
                putOpt("storePaymentMethod", modelObject.storePaymentMethod)
            }

            override fun deserialize(jsonObject: JSONObject): PaymentComponentData<*> {
                val amount = jsonObject.optJSONObject("amount")?.let {
                    Amount(it.optString("currency", null), it.optLong("value"))
                }
                return PaymentComponentData<Any>(
                    jsonObject.optJSONObject("paymentMethod"),
                    amount,
                    if (jsonObject.has("storePaymentMethod")) jsonObject.optBoolean("storePaymentMethod") else null
                )
            }
        }
    }
}

interface PaymentComponentState<T> {
    val data: PaymentComponentData<T>
    val isInputValid: Boolean
    val isReady: Boolean
    val isValid: Boolean get() = isInputValid && isReady
}
