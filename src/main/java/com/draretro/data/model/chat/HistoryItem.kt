/*
 * Holds one chat history entry read from JSON: a question with optional answers, the chosen answer
 * id, an optional result, report fields and optional actions.
 */
package com.draretro.data.model.chat

import com.google.gson.annotations.SerializedName

data class HistoryItem(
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
