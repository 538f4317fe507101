package com.draretro.ui.domains.assessment.results.smartCheck

import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable span that invokes the provided [action] when clicked.
 */
class FirstLinkClickSpan(
    private val action: (() -> Unit)?,
) : ClickableSpan() {
    /**
     * Runs the action given at construction. A null action makes the tap do nothing.
     */
    override fun onClick(widget: View) {
        action?.invoke()
    }
}
