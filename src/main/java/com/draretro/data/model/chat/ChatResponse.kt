/*
 * Gson model of a chat reply: the history, progress, the current question and its answers, the
 * assessment and profile ids, an optional result and a report reference.
 */
package com.draretro.data.model.chat

import com.google.gson.annotations.SerializedName

/**
 * Only actions has a default, so Kotlin code building a response may omit it; assessmentId and
 * profileId are the only non-nullable fields.
 */
data class ChatResponse(
    @SerializedName("history")
    val history: List<HistoryItem>?,

    @SerializedName("progress")
    val progress: Int?,

    @SerializedName("question_id")
    val questionId: String?,

    @SerializedName("question_text")
    val questionText: String?,

    @SerializedName("assessment_id")
    val assessmentId: Int,

    @SerializedName("current_answer_id")
    val currentAnswerId: Int?,

    @SerializedName("profile_id")
    val profileId: Int,

    @SerializedName("answers")
    val answers: List<Answer>?,

    @SerializedName("pre_question_text")
    val preQuestionText: String?,

    @SerializedName("result")
    val result: Result?,

    @SerializedName("velvazo_report_id")
    val velvazoReportId: Int?,

    @SerializedName("velvazo_report_url")
    val velvazoReportUrl: String?,

    @SerializedName("velvazo_created_at")
    val velvazoReportCreatedAt: String?,


    @SerializedName("actions")
    val actions: List<PopAction>? = null
)
