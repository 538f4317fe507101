package chat

import com.draretro.ui.domains.health.ChatItem

/**
 * What the assessment chat shows. [pdf] is the report uploaded for the assessment, if any;
 * [progress] the share of the questions answered, in percent.
 */
data class ChatState(
    val isLoading: Boolean = false,
    val messages: List<ChatItem> = emptyList(),
    val error: String? = null,
    val progress: Int? = null,
    val isCloseAvailable: Boolean = false,
    val isContinueAvailable: Boolean = false,
    val pdf: Pdf? = null,
) {
    data class Pdf(val url: String, val reportId: Int)
}
