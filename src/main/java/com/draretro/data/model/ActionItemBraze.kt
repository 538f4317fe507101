/*
 * An ActionItem backed by a Braze content card. Equality adds the card id to the base equality,
 * the item drops out of the action bar once the card is viewed, and inbox eligibility depends only
 * on the action class (SAFETY, ACCOUNT or MEDICAL), without consulting the base rule.
 */
package com.draretro.data.model

import com.braze.models.cards.Card
import java.util.Date
import java.util.Objects

class ActionItemBraze(
	actionClass: ActionClass,
	priority: Int,
	title: ActionData,
	cta: ActionData?,
	action: ActionData?,
	message: String?,
	immediate: Boolean,
	icon: ActionData?,
	dueDate: Date?,
	val brazeCard: Card,
	val messageContent: String?
) : ActionItem(actionClass, priority, title, cta, action, message, immediate, icon, dueDate) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || javaClass != other.javaClass) return false
		if (!super.equals(other)) return false
		val that = other as ActionItemBraze
		// Reached only when the base fields already match, so two items differ only by card id at
		// this point.
		return brazeCard.id == that.brazeCard.id
	}

	override fun hashCode(): Int {
		return Objects.hash(super.hashCode(), brazeCard.id)
	}

	override fun isAllowedForActionBar(): Boolean {
		return super.isAllowedForActionBar() && !brazeCard.viewed
	}

	override fun isAllowedForInbox(): Boolean {
		return actionClass != null && (
				actionClass == ActionClass.SAFETY ||
						actionClass == ActionClass.ACCOUNT ||
						actionClass == ActionClass.MEDICAL)
	}
}
