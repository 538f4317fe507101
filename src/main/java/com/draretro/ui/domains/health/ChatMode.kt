package com.draretro.ui.domains.health

/** What the chat's one button at the bottom does: end the chat or show the open question. */
enum class ChatMode {
    CLOSE_CONVERSATION,
    CONTINUE_QUESTIONNAIRE,
}
