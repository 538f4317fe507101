/*
 * Gathers action items from three providers into one list without duplicates and shows them on the
 * attached UI, either as the single newest item for an action bar or as a date-sorted inbox,
 * together with an unread flag. Providers report through onActionsLoaded, which merges their items
 * and redraws only when no provider reports itself still loading. attach starts the work: it
 * clears state, restarts each provider and schedules a delayed refresh.
 */
package actions

import app.actions.ActionProvider
import app.actions.BrazeCardsPresenter
import app.actions.MedicalFeedbackProvider
import app.actions.ServiceResultActionProvider
import auth.AuthenticationApi
import datetime.Timestamp
import android.os.Handler
import com.draretro.data.model.ActionItem
import com.draretro.data.model.ActionItemBraze
import com.draretro.data.model.ActionItemFeedback
import com.draretro.data.model.ActionItemFollowUp
import com.draretro.data.model.Feedback
import com.draretro.data.network.NetworkApiProviderInterface
import java.util.Date
import app.actions.ActionsCallback as ActionItemListener

class ActionItemManager(
  networkApi: NetworkApiProviderInterface,
  authenticationApi: AuthenticationApi
) : ActionItemListener {

  private val providers: MutableList<ActionProvider> = mutableListOf()
  private val inboxItems: MutableList<ActionItem> = mutableListOf()
  private val handler = Handler()
  private var currentItem: ActionItem? = null
  private var view: ActionItemUi? = null

  init {
    setupProviders(networkApi, authenticationApi)
  }

  /**
   * Items from every callback build up, but the view is redrawn only when isLoaded() is not false
   * for each provider, so a null result also counts as idle.
   */
  override fun onActionsLoaded(actionItems: List<ActionItem>) {
    mergeNewItems(actionItems)
    if (allProvidersIdle()) {
      when (view) {
        is ActionBarUi -> updateActionBar()
        is InboxUi -> refreshInbox()
      }
    }
  }

  fun attach(ui: ActionItemUi?) {
    view = ui
    reset()
  }

  /**
   * With no item allowed for the action bar, or an empty list, the default info item is shown
   * instead.
   */
  private fun pickTopItem(list: List<ActionItem>): ActionItem =
      list.sortedWith(dateComparator).firstOrNull(ActionItem::isAllowedForActionBar)
          ?: ActionItemFactory.createDefaultInfoActionItem()

  /**
   * Only unviewed Braze cards and UNREAD feedback count, so any other item type never sets the
   * unread flag.
   */
  private fun hasUnread(list: List<ActionItem>): Boolean =
      list.any {
        when (it) {
          is ActionItemBraze -> !it.brazeCard.viewed
          is ActionItemFeedback -> it.feedback.state == Feedback.State.UNREAD
          else -> false
        }
      }

  private fun filterInboxItems(list: List<ActionItem>): List<ActionItem> =
      list.filter(ActionItem::isAllowedForInbox).sortedWith(dateComparator)

  // Newest items first.
  private val dateComparator = Comparator<ActionItem> { lhs, rhs ->
    compareValues(resolveDate(rhs), resolveDate(lhs))
  }

  /**
   * Items without a date resolve to null, and compareValues ranks null lowest, so the reversed
   * comparator puts them last.
   */
  private fun resolveDate(item: ActionItem): Date? {
    return when (item) {
      is ActionItemBraze -> Date(Timestamp.of(item.brazeCard.updated).toMillis())
      is ActionItemFollowUp -> item.folder.updatedAt
      is ActionItemFeedback -> item.feedback.createdAt
      else -> null
    }
  }

  private fun updateActionBar() {
    setActionBarItem(
        pickTopItem(inboxItems),
        hasUnread(filterInboxItems(inboxItems))
    )
  }

  private fun updateInbox(list: List<ActionItem>) {
    view?.setUnread(hasUnread(list))
    (view as? InboxUi)?.setItems(list)
  }

  /**
   * When the top item equals the current one, the view is not touched and the unread flag is not
   * pushed either. reset clears currentItem, so the first call after attach always updates the
   * view.
   */
  private fun setActionBarItem(item: ActionItem, unreadItems: Boolean) {
    if (item != currentItem) {
      currentItem = item
      view?.setUnread(unreadItems)
      (view as? ActionBarUi)?.setItem(item)
    }
  }


  private fun setupProviders(networkApi: NetworkApiProviderInterface, authenticationApi: AuthenticationApi) {
    providers.add(MedicalFeedbackProvider(networkApi, authenticationApi, this))
    providers.add(BrazeCardsPresenter(this))
    providers.add(ServiceResultActionProvider(this))
  }

  private fun mergeNewItems(list: List<ActionItem>) {
    // The contains check compares by equality, so items a provider repeats in later callbacks are
    // not added twice.
    inboxItems.addAll(list.filterNot(inboxItems::contains))
  }

  private fun allProvidersIdle(): Boolean =
      providers.all { it.isLoaded() != false }

  private fun scheduleRefresh() {
    // Removing the pending task first keeps at most one refresh queued.
    handler.removeCallbacks(refreshTask)
    handler.postDelayed(refreshTask, REFRESH_MS)
  }

  private val refreshTask = Runnable {
    updateActionBar()
    refreshProviders()
  }

  private fun refreshInbox() = updateInbox(filterInboxItems(inboxItems))

  fun refreshProviders() {
    providers.forEach { it.stop(); it.setLoaded(false) }
  }

  private fun reset() {
    inboxItems.clear()
    currentItem = null
    providers.forEach {
      it.stop()
      it.setLoaded(false)
      it.start()
    }
    scheduleRefresh()
  }

  companion object {
    private const val REFRESH_MS: Long = 4000
  }
}
