/*
 * Mutable answer option; value is zero-based, since the mappers store position minus one and send
 * value plus one.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

class Option {

    @JvmField
    @SerializedName("id")
    var optionId = 0

    @JvmField
    var type: String? = null

    @JvmField
    @SerializedName("value")
    var value = 0

    @JvmField
    @SerializedName("text")
    var text = ""
}
