package questionnaire2

import java.io.Serializable

/**
 * Defaults are resource ids for SkinToneRange. Serializable lets an instance go into a Bundle or
 * Intent extra.
 */
data class HairColorContent(
    override val description: Int = R.string.survey_hair_color_description,

    override val examplesText: Int = R.string.survey_hair_color_examples_title,

    override val confirmButtonText: Int = R.string.survey_hair_color_close,

    override val progressImage: Int = R.drawable.ic_hair_color_slider

    ) : SkinToneRange(description, examplesText, confirmButtonText, progressImage), Serializable
