package chat

import com.draretro.ui.domains.health.ChatItem

/**
 * The answer the user last picked: its id and text, the choice itself ([first]) and the question
 * it answers.
 */
data class UserReply(
    val id: String,
    val text: String,
    val first: ChatItem.Option?,
    val questionId: String?,
)
