// A stand-in for Adyen checkout v5's Action (com.adyen.checkout.components.core.action), which is
// not served here: an action the server asks the drop-in to run, kept as its JSON.
package com.adyen.checkout.components.core.action

import com.adyen.checkout.components.core.ModelSerializer
import org.json.JSONObject

class Action(
    val type: String? = null,
    val paymentData: String? = null,
    val paymentMethodType: String? = null,
    val json: JSONObject = JSONObject()
) {
    companion object {
        @JvmField
        val SERIALIZER: ModelSerializer<Action> = object : ModelSerializer<Action> {
            override fun serialize(modelObject: Action): JSONObject = modelObject.json

            override fun deserialize(jsonObject: JSONObject): Action = Action(
                jsonObject.optString("type", null),
                jsonObject.optString("paymentData", null),
                jsonObject.optString("paymentMethodType", null),
                jsonObject
            )
        }
    }
}
