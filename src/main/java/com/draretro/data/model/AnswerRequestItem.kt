/*
 * Answer payload; Gson writes questionId and answerId under the keys question_id and answer_id.
 */
package com.draretro.data.model

import com.google.gson.annotations.SerializedName

data class AnswerRequestItem(
    @SerializedName("question_id") val questionId: String?,
    @SerializedName("answer_id") val answerId: Int,
    val position: Int,
    val text: String
)
