/*
 * Models the three screen states for skin-tone data: loading, a loaded profile with nullable
 * answers, or failure.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinTone

sealed class SkinToneState {
    data object Loading : SkinToneState()
    data class Success(
        val skinTone: String?,
        val eyeColor: String?,
        val hairColor: String?,
        val mstValue: Int?
    ) : SkinToneState()

    data object Error : SkinToneState()
}
