/*
 * Turns Braze content cards into ActionItemBraze objects and hands them to the ActionsCallback
 * given to the constructor. start asks Braze for a refresh, subscribes to update events, delivers
 * any cached cards right away and adds itself to the listener set; stop undoes the set entry and
 * the subscription. Each card's extras are read as JSON into BrazeCardExtras, and cards whose
 * extras fail to parse are logged and left out. Conversion runs in a coroutine on the main
 * dispatcher, which then sets isLoaded and passes the whole list to the callback.
 */
package app.actions

import android.util.Log
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.Card
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.draretro.data.model.ActionClass
import com.draretro.data.model.ActionData
import com.draretro.data.model.ActionItem
import com.draretro.data.model.ActionItemBraze
import com.draretro.data.model.BrazeCardExtras
import com.draretro.data.model.BrazeInboxCard
import com.draretro.infrastructure.DrareTroApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import org.threeten.bp.Instant

class BrazeCardsPresenter(listener: ActionsCallback) : ActionProvider(listener) {

    companion object {
        private val classIdKey = "ClassId"

        private val priorityKey = "Priority"

        private val ctaKey = "CTA"

        private val actionKey = "Action"

        private val messageContentKey = "MessageContent"

        private val immediateKey = "Immediate"

        private val daysValidKey = "daysValid"

        /**
         * A missing ClassId makes get throw JSONException, so such a card yields null here and is
         * skipped by toActionItem's callers.
         */
        private fun parseExtras(card: Card): BrazeCardExtras? = try {
            val obj = JSONObject(card.extras)

            // Priority defaults to 256 when absent and daysValid is null when absent. The other
            // optional fields fall back to the optString and optBoolean defaults.
            BrazeCardExtras(
                classId = obj.readInt(classIdKey),
                priority = obj.optInt(priorityKey, 256),
                cta = obj.optString(ctaKey),
                action = obj.optString(actionKey),
                messageContent = obj.optString(messageContentKey),
                immediate = obj.optBoolean(immediateKey, false),
                daysValid = if (obj.has(daysValidKey)) obj.optInt(daysValidKey) else null
            )
        } catch (e: JSONException) {
            Log.e("Braze parsing", "Error parsing Braze card: " + e.message, e)
            null
        }

        /**
         * Accepts ClassId as a numeric string, a Double or an Int: "3.7" and 3.7 both become 3 by
         * truncation, while a non-numeric string such as "abc" throws JSONException. Any other
         * value is cast to Int.
         */
        private fun JSONObject.readInt(key: String): Int = when (val value = get(key)) {
            is String -> value.toDoubleOrNull()?.toInt() ?: throw JSONException("$key is not a number")
            is Double -> value.toInt()
            else -> value as Int
        }

        /**
         * Returns null only when parseExtras fails, so onActionsLoaded drops that card and keeps
         * the rest.
         */
        fun toActionItem(card: Card): ActionItem? = parseExtras(card)?.let { extras ->
            val inboxCard: BrazeInboxCard = toInboxCard(card)
            val actionClass = ActionClass.createById(extras.classId)

            // Expiry is the card's creation time (seconds) plus the configured number of days.
            val expiryDate = extras.daysValid?.let { daysValid ->
                val calendar = Calendar.getInstance()
                // card.created is read as epoch seconds and converted to milliseconds because Date
                // takes millis.
                calendar.time = Date(Instant.ofEpochSecond(card.created).toEpochMilli())
                // Adding to DAY_OF_WEEK moves the date forward by whole days, so daysValid 3 gives
                // an expiry 259200 seconds after creation.
                calendar.add(Calendar.DAY_OF_WEEK, daysValid)
                calendar.time
            }

            ActionItemBraze(
                actionClass!!,
                extras.priority,
                ActionData(inboxCard.title),
                extras.cta?.let(::ActionData),
                extras.action?.let(::ActionData),
                inboxCard.description,
                extras.immediate,
                ActionData(inboxCard.imageUrl),
                expiryDate,
                card,
                extras.messageContent
            )
        }

        /**
         * Only ShortNewsCard supplies an image URL; card types other than the two listed get
         * all-null text and image.
         */
        private fun toInboxCard(card: Card): BrazeInboxCard = when (card) {
            is TextAnnouncementCard -> BrazeInboxCard(card.title, card.description, null)
            is ShortNewsCard -> BrazeInboxCard(card.title, card.description, card.imageUrl)
            else -> BrazeInboxCard(null, null, null)
        }
    }


    /**
     * The set is per instance, and start and stop add and remove this presenter, so updates reach
     * it only while it is started.
     */
    private val listeners = mutableSetOf<BrazeCardsPresenter>()

    /**
     * Kept as a field so stop can remove the very subscriber instance that subscribeToUpdates
     * registered.
     */
    private val contentCardsSubscriber = IEventSubscriber<ContentCardsUpdatedEvent> { onContentCardsUpdated(it) }

    /**
     * Cached cards are delivered at once, and the refreshed set arrives later through
     * contentCardsSubscriber.
     */
    override fun start() {
        requestRefresh()
        subscribeToUpdates()
        loadCachedCards()
        listeners.add(this)
    }

    /**
     * This leaves the listener set and drops the subscription, so updates that arrive afterwards
     * are not forwarded.
     */
    override fun stop() {
        removeListener(this)
        Braze.getInstance(DrareTroApp.getInstance().baseContext).removeSingleSubscription(contentCardsSubscriber, ContentCardsUpdatedEvent::class.java)
    }

    private fun loadCachedCards() {
        Braze.getInstance(DrareTroApp.getInstance().baseContext)
            .getCachedContentCards()
            ?.let(::onActionsLoaded)
    }

    private fun subscribeToUpdates() {
        Braze.getInstance(DrareTroApp.getInstance().baseContext).subscribeToContentCardsUpdates(contentCardsSubscriber)
    }

    private fun requestRefresh() {
        Braze.getInstance(DrareTroApp.getInstance().baseContext).requestContentCardsRefresh()
    }

    private fun onContentCardsUpdated(event: ContentCardsUpdatedEvent) {
        for (listener in listeners) {
            listener.onActionsLoaded(event.allCards)
        }
    }

    private fun removeListener(listener: BrazeCardsPresenter) {
        listeners.remove(listener)
    }

    /**
     * Each call launches its own coroutine; an empty list still sets isLoaded and delivers an
     * empty result to the callback.
     */
    fun onActionsLoaded(cards: List<Card>) {
        CoroutineScope(Dispatchers.Main).launch {
            val actionItems = mutableListOf<ActionItem>()

            for (card in cards) {
                toActionItem(card)?.let { actionItems += it }
            }

            isLoaded = true
            listener.onActionsLoaded(actionItems)
        }
    }
}
