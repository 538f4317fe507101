/*
 * Realm-persisted profile of skin tone, hair color and eye color answer texts plus an MST value,
 * with Gson keys for JSON exchange.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * Realm needs open classes and a no-argument constructor, which Kotlin generates because every
 * parameter has a default.
 */
open class PersonalProfile(
    skinToneAnswerText: String? = "",
    hairColorAnswerText: String? = "",
    eyeColorAnswerText: String? = "",
    mstValue: Int? = -1
) : RealmObject() {

    // ========== skin_tone_answer_text ==========
    @SerializedName("skin_tone_answer_text")
    var skinToneAnswerText: String? = skinToneAnswerText

    // ========== hair_color_answer_text ==========
    @SerializedName("hair_color_answer_text")
    var hairColorAnswerText: String? = hairColorAnswerText

    // ========== eye_color_answer_text ==========
    @SerializedName("eye_color_answer_text")
    var eyeColorAnswerText: String? = eyeColorAnswerText

    // ========== mst_value ==========
    @SerializedName("mst_value")
    var mstValue: Int? = mstValue
}
