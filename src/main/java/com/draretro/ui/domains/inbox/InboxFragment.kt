/*
 * Shows the user's inbox of action items in a pull-to-refresh list and opens a detail screen when
 * one is tapped. Each resume or pull turns on the spinner and attaches this fragment to the action
 * item manager as its InboxUi, and the manager answers through setItems and setUnread. setItems
 * fills the adapter, switches the empty-state view and stops the spinner. Taps are routed by item
 * subtype, either to an external ACTION_VIEW intent or to InboxDetailActivity with extras that
 * identify the item. The binding and adapter are lateinit and are set in onCreateView and
 * onViewCreated, so the refresh and callback paths need those to have run first.
 */
package com.draretro.ui.domains.inbox

import actions.ActionItemManager
import actions.InboxUi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding2.RefreshListBinding
import app.imagestore.AppUtils
import com.draretro.R
import com.draretro.data.model.ActionItem
import com.draretro.data.model.ActionItemBraze
import com.draretro.data.model.ActionItemFeedback
import com.draretro.data.model.ActionItemFollowUp
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.inbox.detail.InboxDetailActivity
import decoration.SpacingItemDecoration
import ui.ConsentListener

class InboxFragment : BaseFragment(), InboxUi {
    lateinit var apiProvider: NetworkApiProviderInterface
    lateinit var actionProcessor: ActionItemManager
    private lateinit var binding: RefreshListBinding
    private lateinit var adapter: ActionItemAdapter

    /**
     * Injection runs at construction, before any lifecycle callback that reads actionProcessor.
     */
    init {
        DrareTroApp.getInstance().appComponent.injectInbox(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_cases, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        refreshItems()
    }

    /**
     * Each time the fragment leaves the foreground, the manager is asked to refresh its providers.
     */
    override fun onStop() {
        super.onStop()
        actionProcessor.refreshProviders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter hands back the clicked element, which is cast to ActionItem and then
        // dispatched by subtype.
        adapter = ActionItemAdapter(requireContext()) { dispatchItemClick(it as ActionItem) }

        // Both the toolbar and its title view are nullable in the binding, so the title is set
        // only when the layout provides them.
        binding.mToolbar?.titleText?.setText(R.string.inbox)
        binding.refreshLayout.setColorSchemeResources(R.color.themeColor)
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Row spacing is 8dp, converted to pixels with the current resources.
        binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(AppUtils.dpToPxFromResources(resources, 8f)))
	    binding.recyclerView.adapter = adapter
    }

    /**
     * Called with the current list. An empty list hides the RecyclerView and shows the title view
     * as the empty message, and the spinner stops in either case.
     */
    override fun setItems(items: List<ActionItem>) {
        updateEmptyState(items.isEmpty())
        adapter.setItems(items)
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * The unread flag reaches the host activity only if it implements ConsentListener. Otherwise
     * it is dropped.
     */
    override fun setUnread(hasUnreadMessages: Boolean) {
        (activity as? ConsentListener)?.onConsentChanged(hasUnreadMessages)
    }

    /**
     * The spinner is shown before attaching, so it stays visible until setItems turns it off.
     */
    private fun refreshItems() {
        binding.refreshLayout.isRefreshing = true
        actionProcessor.attach(this)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.title.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun dispatchItemClick(item: ActionItem) {
        // This when is a statement, so any ActionItem subtype other than these three leaves the
        // tap with no effect.
        when (item) {
            is ActionItemBraze -> openBrazeMessage(item)
            is ActionItemFeedback -> openFeedback(item)
            is ActionItemFollowUp -> openFollowUp(item)
        }
    }

    private fun openBrazeMessage(item: ActionItemBraze) {
        // A Braze item with no message content skips the detail screen and opens its action value
        // as a URI in whichever app handles ACTION_VIEW.
        if (item.messageContent.isNullOrEmpty()) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.action.value)))
            } catch (e: ActivityNotFoundException) {
                // No installed app can open this action value; the tap is ignored.
            }
            return
        }
        // With content, the detail screen receives the action class id and the Braze card id,
        // which it uses to look up the cached content card.
        val intent = Intent(context, InboxDetailActivity::class.java)

        intent.putExtra(InboxDetailActivity.EXTRA_ACTION_CLASS_ID, item.actionClass.id)
        intent.putExtra(InboxDetailActivity.EXTRA_BRAZE_MESSAGE_ID, item.brazeCard.id)
        startActivity(intent)
    }

    private fun openFeedback(item: ActionItemFeedback) {
        val intent = Intent(context, InboxDetailActivity::class.java)

        intent.putExtra(InboxDetailActivity.EXTRA_ACTION_CLASS_ID, item.actionClass.id)
        // A feedback id other than -1 is what makes InboxDetailActivity choose its feedback
        // branch.
        intent.putExtra(InboxDetailActivity.EXTRA_FEEDBACK_ID, item.feedback.id)
        intent.putExtra(InboxDetailActivity.EXTRA_FEEDBACK_MESSAGE_ID, item.feedback.message)
        startActivity(intent)
    }

    private fun openFollowUp(item: ActionItemFollowUp) {
        val intent = Intent(context, InboxDetailActivity::class.java)

        intent.putExtra(InboxDetailActivity.EXTRA_ACTION_CLASS_ID, item.actionClass.id)
        // Only the folder's update time is sent. The detail screen recognises a follow-up by the
        // presence of this key.
        intent.putExtra(InboxDetailActivity.EXTRA_FOLLOW_UP_DATE, item.folder.updatedAt.time)
        startActivity(intent)
    }

    private fun onRefreshRequested() {
        refreshItems()
    }

    companion object {

        /**
         * Returns the fragment with an empty argument bundle.
         */
        fun create() = InboxFragment().apply { arguments = Bundle() }
    }
}
