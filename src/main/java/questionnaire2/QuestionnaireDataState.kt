/*
 * Snapshot of question loading: the question, if any, plus loading and error flags.
 */
package questionnaire2

import com.draretro.data.model.Question

data class QuestionnaireDataState(
    val question: Question? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false
)
