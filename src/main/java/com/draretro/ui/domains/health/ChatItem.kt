package com.draretro.ui.domains.health

import com.draretro.data.model.chat.ActionType
import com.draretro.data.model.chat.ChatResponse

/**
 * One row of the assessment chat: the assessment it is about, the server's questions and results,
 * the user's replies, the answer choices of the open question and the uploaded report.
 */
sealed class ChatItem {

    data class Assessment(val dateText: String) : ChatItem()

    data class Question(val text: String) : ChatItem()

    data class Reply(val text: String) : ChatItem()

    data class Options(val questionId: String?, val options: List<Option>) : ChatItem()

    data class Result(val text: String) : ChatItem()

    data class Pdf(val title: String) : ChatItem()

    /**
     * An answer choice. [freeText] asks the user for their own words; [type] "UPLOAD" and
     * "ATTACHMENT" ask for a document before the answer is sent.
     */
    data class Option(val id: String, val label: String, val type: String?, val freeText: Boolean)

    companion object {

        /**
         * The chat as one server answer gives it: each answered question with the chosen answer,
         * then the open question and its choices, the uploaded report and the result.
         */
        fun from(response: ChatResponse, reportTitle: String): List<ChatItem> {
            val items = mutableListOf<ChatItem>()
            response.history.orEmpty().forEach { step ->
                step.preQuestionText?.let { items += Question(it) }
                step.questionText?.let { items += Question(it) }
                step.answers?.firstOrNull { it.id == step.currentAnswerId }?.text?.let { items += Reply(it) }
            }
            response.preQuestionText?.let { items += Question(it) }
            response.questionText?.let { items += Question(it) }
            response.answers?.takeIf { it.isNotEmpty() }?.let { answers ->
                items += Options(response.questionId, answers.sortedBy { it.position }.map { answer ->
                    Option(answer.id.toString(), answer.text.orEmpty(), answer.type,
                        answer.actions.any { it.type == ActionType.FREE_TEXT })
                })
            }
            response.velvazoReportUrl?.let { items += Pdf(reportTitle) }
            response.result?.text?.let { items += Result(it) }
            return items
        }
    }
}
