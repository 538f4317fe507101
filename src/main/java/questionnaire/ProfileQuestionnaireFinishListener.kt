package questionnaire

import com.draretro.data.model.Option

/** Receives the chosen option of every question once the last question is answered. */
fun interface ProfileQuestionnaireFinishListener {
    fun onQuestionnaireFinished(results: List<Option>)
}
