/*
 * Mutable question holding its text, type and nullable list of Option entries; toOptionQuestions
 * fills type with the question id.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

class OptionQuestion {

    @JvmField
    @SerializedName("options")
    var options: List<Option>? = null

    @JvmField
    @SerializedName("question_text")
    var question_text: String? = null

    @JvmField
    @SerializedName("type")
    var type: String? = null
}
