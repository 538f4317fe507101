/*
 * Shows one inbox action item. onCreateView inflates the binding, injects the user session, reads
 * the class id, timestamp and optional Braze message id from the arguments, and then calls
 * bindItem. bindItem sets the header, texts and avatar for each action class. For the SAFETY,
 * ACCOUNT and MEDICAL classes it also fills the message and the action button from the matching
 * cached content card. actionClass is set before bindItem runs and is read again later, when the
 * contact button's click builds the email.
 */
package com.draretro.ui.domains.inbox.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.actions.BrazeCardsPresenter
import auth.AuthenticationApi
import app.base.BaseFragment
import app.binding2.FragmentInboxDetailBinding
import app.events2.StringResolver
import app.events2.findCardById
import app.events2.setHtmlText
import app.format.DateFormats
import com.braze.Braze
import com.draretro.R
import com.draretro.data.model.ActionClass
import com.draretro.data.model.ActionItemBraze
import com.draretro.infrastructure.DrareTroApp
import image.ImageLoader2
import java.util.Date
import javax.inject.Inject

/**
 * Show the details of an Inbox item.
 *
 */
class InboxDetailFragment : BaseFragment() {
    /**
     * Assigned only in onCreateView; every bind method dereferences it, so they must run after
     * inflation.
     */
    private lateinit var binding: FragmentInboxDetailBinding

    /**
     * Filled by injectInboxDetail in onCreateView. The FOLLOW_UP branch of bindItem reads it with
     * !!, so injection must come before bindItem.
     */
    @JvmField
    @Inject
    var userSession: AuthenticationApi? = null
    /**
     * Set only when the arguments carry a class id of 0 or more. While null, bindItem matches no
     * branch and sendContactEmail keeps advisor_email0.
     */
    private var actionClass: ActionClass? = null

    /**
     * Load the avatar image.
     *
     * @param avatarUrl The url to load.
     */
    private fun loadAvatar(avatarUrl: String?) {
        // Skips loading when the fragment has no context, for example when it is detached.
        val context = context ?: return
        ImageLoader2.loadImage(
            context,
            binding.avatarIv,
            true,
            avatarUrl,
            binding.avatarLoadingView,
            ContextCompat.getDrawable(context, R.drawable.placeholder_cap),
            null,
            null
        )
    }

    /**
     * A null card leaves the recommendation text and button as they are. A card without an action
     * shows its message, but the button keeps its layout state.
     */
    private fun bindBrazeAction(actionItemBraze: ActionItemBraze?) {
        if (actionItemBraze == null) return
        binding.recommendationTv.setHtmlText(actionItemBraze.messageContent)
        if (actionItemBraze.action == null) return
        // The resolved action is the link opened on click, and the resolved cta is the button
        // label.
        val action = StringResolver.resolve(context, actionItemBraze.action)
        val cta = StringResolver.resolve(context, actionItemBraze.cta)

        binding.actionBtn.text = cta
        binding.actionBtn.visibility = View.VISIBLE
        // The action value is captured when binding, so later changes to the card do not affect
        // the click.
        binding.actionBtn.setOnClickListener { openUrl(action, this, it) }
    }

    /**
     * Opens the action link of the item.
     *
     * @param view The button that was clicked.
     */
    private fun openUrl(url: String?, fragment: InboxDetailFragment, view: View) {
        // The view intent lets the system choose an app that can open the link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.putExtra("branch_force_new_session", true)
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app can open this action link; nothing is opened.
        }
    }

    /**
     * The date is always formatted. The avatar is loaded last, even when no class matched and
     * avatarUrl is still null.
     */
    private fun bindItem(updatedAt: Date, actionItemBraze: ActionItemBraze?) {
        var avatarUrl: String? = null

        binding.contactBtn.setOnClickListener { onContactClicked(this, it) }

        binding.dateTv.text = DateFormats.dateTimeFormat.format(updatedAt)
        // FOLLOW_UP uses only fixed strings and never reads the Braze card.
        when (actionClass) {
            ActionClass.FOLLOW_UP -> {
                binding.recommendationTv.text = getString(R.string.action_followup_body)
                binding.headerTv.text = getString(R.string.action_followup_header)
                // Every [NAME] is replaced. For example, a template "Hi [NAME]" with the first
                // name Ana becomes "Hi Ana".
                binding.subheaderTv.text = getString(R.string.action_followup_subheader).replace(
                    "[NAME]",
                    userSession!!.getUser().firstName
                )
                binding.contactBtn.text = getString(R.string.action_followup_contact_btn)
                avatarUrl = getString(R.string.advisor_avatar)
            }

            ActionClass.SAFETY -> {
                binding.headerTv.text = getString(R.string.action_safety_header)
                binding.subheaderTv.visibility = View.GONE
                binding.contactBtn.text = getString(R.string.action_safety_contact_btn)
                avatarUrl = getString(R.string.advisor_avatar2)

                bindBrazeAction(actionItemBraze)
            }

            ActionClass.ACCOUNT -> {
                binding.headerTv.text = getString(R.string.action_account_header)
                binding.subheaderTv.visibility = View.GONE
                binding.contactBtn.text = getString(R.string.action_account_contact_btn)
                avatarUrl = getString(R.string.advisor_avatar3)

                bindBrazeAction(actionItemBraze)
            }

            ActionClass.MEDICAL -> {
                binding.headerTv.text = getString(R.string.action_medical_header)
                binding.subheaderTv.visibility = View.GONE
                binding.contactBtn.text = getString(R.string.action_medical_contact_btn)
                avatarUrl = getString(R.string.advisor_avatar4)

                bindBrazeAction(actionItemBraze)
            }

            else -> {}
        }
        loadAvatar(avatarUrl)
    }

    /**
     * The user has clicked on the "contact us" button.
     *
     * @param view The button that was clicked.
     */
    private fun onContactClicked(inboxDetailFragment: InboxDetailFragment, view: View) {
        sendContactEmail()
    }

    /**
     * FOLLOW_UP, SAFETY and ACCOUNT each get their own address. MEDICAL, other classes and null
     * keep advisor_email0.
     */
    private fun sendContactEmail() {
        var email = getString(R.string.advisor_email0)
        if (actionClass != null) {
            when (actionClass) {
                ActionClass.FOLLOW_UP -> email = getString(R.string.advisor_email1)
                ActionClass.SAFETY -> email = getString(R.string.advisor_email2)
                ActionClass.ACCOUNT -> email = getString(R.string.advisor_email3)
                else -> {}
            }
        }
        // An empty mailto: limits the handlers to email apps. The recipient goes in EXTRA_EMAIL,
        // which must be an array.
        val emailIntent = Intent(
            Intent.ACTION_SENDTO, Uri.parse("mailto:")
        )
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.rate_message_body))
        try {
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            // No email client is installed; nothing is opened.
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inbox_detail, container, false)

        // We need to inject the user session
        (requireActivity().application as DrareTroApp).appComponent.injectInboxDetail(this)

        // Extract the parameters from the bundle (which make up the data to display).
        arguments?.let {
            // The default -1 stands for a missing key. Any negative id skips all binding, so the
            // layout's default content stays visible.
            val classId = it.getInt(EXTRA_ACTION_ITEM_CLASS_ID, -1)
            if (classId >= 0) {
                actionClass = ActionClass.createById(classId)
                val timestamp = it.getLong(EXTRA_ACTION_ITEM_DATE_TIMESTAMP, -1L)
                // With no timestamp the shown date is the current time. With a timestamp of 0 it
                // becomes the epoch, because only -1 is treated as missing.
                val demoDate = Date()
                if (timestamp != -1L) demoDate.time = timestamp

                val brazeMessageId = it.getString(EXTRA_BRAZE_MESSAGE_ID)
                val card = if (brazeMessageId != null) {
                    // Only the SDK's cached cards are searched, and nothing is fetched. The card
                    // stays null if no cached card has this id.
                    val cachedContentCards = Braze.getInstance(requireContext()).getCachedContentCards()

                    // The as? cast turns any action item that is not an ActionItemBraze into null,
                    // so bindBrazeAction returns at once.
                    cachedContentCards?.let { cards -> cards.findCardById(brazeMessageId) }
                        ?.let { card -> BrazeCardsPresenter.toActionItem(card) as? ActionItemBraze }
                } else null

                bindItem(demoDate, card)

            }
        }
        return binding.root
    }

    /**
     * These keys must be set in the fragment's arguments bundle by whoever creates it: the class
     * id as an Int, the timestamp as a Long in milliseconds, and the message id as a String.
     */
    companion object {
        const val EXTRA_ACTION_ITEM_CLASS_ID = "extra_action_item_class_id"
        const val EXTRA_ACTION_ITEM_DATE_TIMESTAMP = "extra_action_item_date_timestamp"
        const val EXTRA_BRAZE_MESSAGE_ID = "extra_braze_message_id"
    }
}
