package questionnaire2

import com.draretro.R
import java.io.Serializable

/**
 * Defaults are resource ids for SkinToneRange. Serializable lets an instance go into a Bundle or
 * Intent extra.
 */
data class HairColorContent(
    val description: Int = R.string.survey_hair_color_description,

    val examplesText: Int = R.string.survey_hair_color_examples_title,

    val confirmButtonText: Int = R.string.survey_hair_color_close,

    val progressImage: Int = R.drawable.ic_hair_color_slider

    ) : SkinToneRange(description, confirmButtonText, examplesText, progressImage), Serializable {
    // The question screen shows maxValue as its description, stepValue as its title (which opens
    // the examples), minValue on its confirm button and defaultValue as its progress image.
    override fun getMaxValue(): Int = description
    override fun getMinValue(): Int = confirmButtonText
    override fun getStepValue(): Int = examplesText
    override fun getDefaultValue(): Int = progressImage
}
