/*
 * Implements PropertyKey with four skin tone quiz constants; getPropertyName returns the camelCase
 * name passed at construction, which is not always the constant name restyled, as
 * SKIN_TONE_QUIZ_INTRO_POPUP and skinToneQuizShowIntroPopup show.
 */
package featureflags;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SkinToneQuizProperty implements PropertyKey {
    SKIN_TONE_QUIZ_INTRO_POPUP("skinToneQuizShowIntroPopup"),
    SKIP_SKIN_TONE_QUIZ_ONBOARDING("skipSkinToneQuizOnboarding"),
    SKIP_SKIN_TONE_QUIZ_CAMERA("skipSkinToneQuizCamera"),
    CAMERA_V2_DISABLED("cameraV2Disabled");

    private static final EnumEntries<SkinToneQuizProperty> entries = EnumEntriesKt.enumEntries(values());
    private final String propertyName;

    private SkinToneQuizProperty(String str) {
        this.propertyName = str;
    }

    @Override // featureflags.PropertyKey
    public String getPropertyName() {
        return this.propertyName;
    }
}
