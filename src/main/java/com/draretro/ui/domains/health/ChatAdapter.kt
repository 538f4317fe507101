/*
 * Renders the chat as one vertical LinearLayout per item, rebuilt on each bind. Assessment dates,
 * questions, results and replies become text rows. The report becomes a button, and each choice
 * gets its own button. A choice tap calls onButtonClick, then onReply, then at most one of the
 * upload, attachment or submit callbacks. setContinueAvailable redraws every row, so the choice
 * buttons switch between enabled and disabled.
 */
package com.draretro.ui.domains.health

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import chat.UserReply
import com.draretro.R

/**
 * The chat's rows. A tap on a choice hands it on as the user's reply, then sends it, or first asks
 * for the user's own words (the view model does) or for a document (UPLOAD, ATTACHMENT). While the
 * chat offers to continue, the open question's choices are shown but not live.
 */
class ChatAdapter(
    private val onReply: (UserReply) -> Unit,
    private val onSubmit: (ChatItem.Option) -> Unit,
    private val onUploadClick: () -> Unit,
    private val onAttachmentClick: () -> Unit,
    private val onPdfClick: () -> Unit,
    private val onButtonClick: (String?) -> Unit,
) : ListAdapter<ChatItem, ChatAdapter.RowHolder>(SameItem) {

    /**
     * The row is built in code with no child views; onBindViewHolder fills it each time.
     */
    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    private var continueAvailable = false

    fun setContinueAvailable(available: Boolean) {
        // Repeated calls with the same value skip the redraw; a change redraws all rows, since
        // every choice button's enabled state depends on it.
        if (continueAvailable == available) return
        continueAvailable = available
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = resources.getDimensionPixelSize(R.dimen.margin_small)
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row
        // Holders are recycled, so the previous item's views are cleared before this item's are
        // added.
        row.removeAllViews()
        when (val item = getItem(position)) {
            is ChatItem.Assessment -> row.addView(text(row, item.dateText, Gravity.CENTER))
            is ChatItem.Question -> row.addView(text(row, item.text, Gravity.START))
            is ChatItem.Result -> row.addView(text(row, item.text, Gravity.START))
            is ChatItem.Reply -> row.addView(text(row, item.text, Gravity.END))
            is ChatItem.Pdf -> row.addView(button(row,
                row.context.getString(R.string.chat_report).replace("[DATE]", item.title)) { onPdfClick() })
            is ChatItem.Options -> item.options.forEach { option ->
                row.addView(button(row, option.label) { choose(item.questionId, option) }.apply {
                    // Disabled while continuing is offered; enabled again once
                    // setContinueAvailable(false) redraws.
                    isEnabled = !continueAvailable
                })
            }
        }
    }

    /**
     * The reply is handed on before any follow-up callback runs.
     */
    private fun choose(questionId: String?, option: ChatItem.Option) {
        onButtonClick(option.label)
        onReply(UserReply(option.id, option.label, option, questionId))
        when {
            // freeText is checked first: a free-text choice of type UPLOAD calls neither upload
            // nor submit here.
            option.freeText -> Unit
            option.type == "UPLOAD" -> onUploadClick()
            option.type == "ATTACHMENT" -> onAttachmentClick()
            else -> onSubmit(option)
        }
    }

    private fun text(row: LinearLayout, text: String, gravity: Int) = TextView(row.context).apply {
        this.text = text
        this.gravity = gravity
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Turning off all caps keeps each label's case as given.
     */
    private fun button(row: LinearLayout, text: String, onClick: () -> Unit) = Button(row.context).apply {
        this.text = text
        isAllCaps = false
        setOnClickListener { onClick() }
    }

    /**
     * Both checks use data-class equality, so an item whose text changes counts as a different
     * item, removed and inserted rather than updated.
     */
    private object SameItem : DiffUtil.ItemCallback<ChatItem>() {
        override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem) = oldItem == newItem
    }
}
