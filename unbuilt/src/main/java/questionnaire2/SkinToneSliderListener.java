/*
 * Forwards value changes from a Material Slider to SkinToneQuizFragment2: onValueChange casts the
 * generic source to Slider, and updateSkinTone passes the fragment, the slider, the new value and
 * the fromUser flag to the fragment's static onSliderChanged.
 */
package questionnaire2;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;
import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneQuizFragment2;

public final class SkinToneSliderListener implements BaseOnChangeListener {
    public final SkinToneQuizFragment2 fragment;

    public SkinToneSliderListener(SkinToneQuizFragment2 skinToneQuizFragment2) {
        this.fragment = skinToneQuizFragment2;
    }

    @Override
    public final void onValueChange(Object slider, float value, boolean fromUser) {
        // A source that is not a Slider throws ClassCastException here.
        updateSkinTone((Slider) slider, value, fromUser);
    }

    public final void updateSkinTone(Slider slider, float value, boolean fromUser) {
        SkinToneQuizFragment2.onSliderChanged(this.fragment, slider, value, fromUser);
    }
}
