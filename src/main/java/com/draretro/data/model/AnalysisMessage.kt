/*
 * Realm-stored object holding an analysis error code, read from the JSON key error_code.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class AnalysisMessage(
    @SerializedName("error_code")
    var errorCode: String? = ""
) : RealmObject()
