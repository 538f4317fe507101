/*
 * Holds the navigation events of the skin tone flow, currently one.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinTone

sealed class SkinToneNavigationEvent {
    data object NavigateToNextScreen: SkinToneNavigationEvent()
}
