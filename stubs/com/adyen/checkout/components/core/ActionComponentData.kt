// A stand-in for Adyen checkout v5's ActionComponentData (com.adyen.checkout.components.core),
// which is not served here: the details an action (3-D Secure, redirect) gave back.
package com.adyen.checkout.components.core

import org.json.JSONObject

class ActionComponentData(
    val paymentData: String? = null,
    val details: JSONObject? = null
) {
    companion object {
        @JvmField
        val SERIALIZER: ModelSerializer<ActionComponentData> = object : ModelSerializer<ActionComponentData> {
            override fun serialize(modelObject: ActionComponentData): JSONObject = JSONObject().apply {
                putOpt("paymentData", modelObject.paymentData)
                putOpt("details", modelObject.details)
            }

            override fun deserialize(jsonObject: JSONObject): ActionComponentData =
                ActionComponentData(jsonObject.optString("paymentData", null), jsonObject.optJSONObject("details"))
        }
    }
}
