package com.draretro.ui.domains.health

/** One-off requests of the chat's view model to its screen; Idle when there is none. */
sealed class ViewEvent {

    data object ShowAttachmentSheet : ViewEvent()

    data class RequestResult(val isSuccess: Boolean) : ViewEvent()

    /** Asks for the user's own words for the answer [answerId] of the question [questionId]. */
    data class AnswerInput(val questionId: String?, val answerId: String) : ViewEvent()

    data object Idle : ViewEvent()
}
