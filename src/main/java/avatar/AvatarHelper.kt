package avatar

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** Sets up a responder's avatar with its message badge. */
object AvatarHelper {

    /**
     * The badge shows [messageLabel] after [statusIcon] while there is a notification, and is gone
     * otherwise; [ctaClick] and [badgeClick] answer taps on the avatar and the badge when given.
     */
    fun setup(
        activity: Activity,
        avatar: ImageView,
        hasNotification: Boolean,
        messageLabel: String,
        badgeView: TextView,
        statusIcon: Drawable?,
        ctaClick: (() -> Unit)?,
        badgeClick: (() -> Unit)?,
    ) {
        badgeView.text = messageLabel
        badgeView.setCompoundDrawablesRelativeWithIntrinsicBounds(statusIcon, null, null, null)
        badgeView.visibility = if (hasNotification) View.VISIBLE else View.GONE
        ctaClick?.let { click -> avatar.setOnClickListener { click() } }
        badgeClick?.let { click -> badgeView.setOnClickListener { click() } }
    }
}
