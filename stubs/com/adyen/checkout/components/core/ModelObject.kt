// A stand-in for Adyen checkout v5's model serializer shape (com.adyen.checkout.core's
// ModelObject.Serializer), which is not served here: models go to and from JSON.
package com.adyen.checkout.components.core

import org.json.JSONObject

interface ModelSerializer<T> {
    fun serialize(modelObject: T): JSONObject
    fun deserialize(jsonObject: JSONObject): T
}
