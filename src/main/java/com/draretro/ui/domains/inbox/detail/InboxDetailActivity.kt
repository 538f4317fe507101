/*
 * Displays a single inbox item described by intent extras: a feedback case, a Braze content card
 * or a follow-up. onCreate finishes at once if there are no extras or the action class id is
 * negative. Otherwise it stores actionClass and lets showExtras choose one branch, checking the
 * feedback id, then the Braze id, then the follow-up date. Each branch adds a fragment to the
 * container, and the feedback and Braze branches also fill the two header text views.
 * createDetailFragment and the text resolvers read actionClass, so it must be set before any
 * branch runs.
 */
package com.draretro.ui.domains.inbox.detail

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.binding2.CardItemBinding
import app.events2.findCardById
import app.presenter.AdviceTitleResolver
import com.draretro.ui.base.BaseActivity as BaseActivity2
import com.braze.Braze
import com.braze.models.cards.Card
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.draretro.R
import com.draretro.data.model.ActionClass
import com.draretro.ui.domains.feedback.FeedbackDetailFragment
import datetime.Timestamp

class InboxDetailActivity : BaseActivity2() {
    private lateinit var binding: CardItemBinding
    private var actionClass: ActionClass? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inbox)
        binding.lifecycleOwner = this
        // With no extras there is nothing to show, so the screen closes and onCreate returns
        // before the toolbar is set up.
        val extras: Bundle = intent.extras ?: run { finish(); return }
        setupToolbar()

        val actionClassId = extras.getInt(EXTRA_ACTION_CLASS_ID, -1)
        // The default of -1 marks a missing key, and any negative id also closes the screen.
        actionClass = if (actionClassId >= 0) ActionClass.createById(actionClassId) else {
            finish()
            return
        }
        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) showExtras(extras)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return false
    }

    private fun showExtras(extras: Bundle) {
        // The first match wins, so an intent carrying both a feedback id and a Braze id shows the
        // feedback. If nothing matches, no fragment is added.
        when {
            extras.getInt(EXTRA_FEEDBACK_ID, -1) != -1 -> showFeedbackMessage(extras)
            extras.getString(EXTRA_BRAZE_MESSAGE_ID, null) != null -> showBrazeMessage(extras)
            extras.containsKey(EXTRA_FOLLOW_UP_DATE) -> showFollowUp(extras)
        }
    }

    private fun showFeedbackMessage(extras: Bundle) {
        val filterId = extras.getInt(EXTRA_FEEDBACK_ID, -1)
        val message = extras.getString(EXTRA_FEEDBACK_MESSAGE_ID)

        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer, createFeedbackFragment(filterId))
        }.commit()
        // The class-based heading goes into bodyView, and the resolved feedback text goes into
        // titleView.
        binding.bodyView.text = resolveTitle()
        binding.titleView.text = resolveFeedbackText(message)
    }

    private fun showBrazeMessage(extras: Bundle) {
        val brazeMessageId = extras.getString(EXTRA_BRAZE_MESSAGE_ID) ?: return
        // If the card is no longer among Braze's cached content cards, the method returns without
        // adding a fragment or setting any text.
        val card = Braze.getInstance(this).getCachedContentCards()?.findCardById(brazeMessageId) ?: return
        card.viewed = true
        // The card's updated value is converted through Timestamp to milliseconds, the unit the
        // detail fragment argument uses.
        val updatedAtTimestamp = Timestamp.of(card.updated).toMillis()

        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer,
                    createDetailFragment(updatedAtTimestamp, brazeMessageId))
        }.commit()
        // Card types other than the two handled below give two empty strings.
        val (title, description) = extractCardText(card)

        binding.bodyView.text = title
        binding.titleView.text = description
    }

    private fun showFollowUp(extras: Bundle) {
        // getLong would return 0 for a missing key, but showExtras calls this method only when the
        // key is present.
        val updatedAtTimestamp = extras.getLong(EXTRA_FOLLOW_UP_DATE)

        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer, createDetailFragment(updatedAtTimestamp, null))
        }.commit()
    }

    private fun setupToolbar() {
        // The !! requires the activity_inbox layout to include the toolbar binding, and it throws
        // otherwise.
        val toolbar: Toolbar = binding.toolbarBinding!!.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back)
        setSupportActionBar(toolbar)

        // The title is written only when an action bar was actually installed.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            val tvTitle = toolbar.findViewById<TextView>(R.id.toolbarTitle)

            tvTitle.text = getString(R.string.inbox)
        }
    }

    /**
     * The feedback id is passed under the argument key "kCaseCardID".
     */
    private fun createFeedbackFragment(feedbackId: Int): FeedbackDetailFragment {
        return FeedbackDetailFragment().apply {
            val args = Bundle()

            args.putInt("kCaseCardID", feedbackId)
            arguments = args
        }
    }

    /**
     * Creates the detail fragment for the current action class.
     *
     * The update timestamp and the Braze message ID are passed as arguments.
     *
     * @param updatedAtTimestamp Update timestamp (milliseconds) of the item 'date'.
     * @param breazeMessageId The Braze message ID or NULL.
     * @return The detail fragment.
     */
    private fun createDetailFragment(updatedAtTimestamp: Long,
                                     breazeMessageId: String?): InboxDetailFragment {
        return InboxDetailFragment().apply {
            val args = Bundle()

            // The !! holds because onCreate returns before showExtras whenever actionClass could
            // not be created.
            args.putInt("extra_action_item_class_id", actionClass!!.id)
            args.putLong("extra_action_item_date_timestamp",
                    updatedAtTimestamp)
            // For follow-ups this value is null, so the key is stored with a null value.
            args.putString("extra_braze_message_id", breazeMessageId)
            arguments = args
        }
    }

    /**
     * Maps MEDICAL to the case feedback heading and FOLLOW_UP to the follow-up details heading.
     * Any other class gives null, which leaves the text view empty.
     */
    private fun resolveTitle(): String? {
        return when (actionClass) {
            ActionClass.MEDICAL -> getString(R.string.case_feedback)
            ActionClass.FOLLOW_UP -> getString(R.string.follow_up_details)
            else -> null
        }
    }

    /**
     * Both supported card types yield their title, or an empty string if it is null, paired with
     * their description.
     */
    private fun extractCardText(brazeCard: Card): Pair<String, String> {
        return when (brazeCard) {
            is TextAnnouncementCard -> Pair(brazeCard.title.orEmpty(), brazeCard.description)
            is ShortNewsCard -> Pair(brazeCard.title.orEmpty(), brazeCard.description)
            else -> Pair("", "")
        }
    }

    private fun resolveFeedbackText(feedbackMessageId: String?): String? {
        return when (actionClass) {
            // For MEDICAL, the message value is turned into a title by AdviceTitleResolver, and a
            // null message gives null.
            ActionClass.MEDICAL -> feedbackMessageId?.let { AdviceTitleResolver(this).getTitle(it) }
            ActionClass.FOLLOW_UP -> getString(R.string.feedback_follow_up)
            else -> null
        }
    }

    companion object {

        /**
         * These keys are written by InboxFragment and read in onCreate and showExtras, so the same
         * strings must be used on both sides.
         */
        val EXTRA_ACTION_CLASS_ID = "extra_action_class_id"
        val EXTRA_BRAZE_MESSAGE_ID = "extra_braze_message_id"
        val EXTRA_FEEDBACK_ID = "extra_feedback_id"
        val EXTRA_FEEDBACK_MESSAGE_ID = "extra_feedback_message_id"
        val EXTRA_FOLLOW_UP_DATE = "extra_follow_up_date"
    }
}
