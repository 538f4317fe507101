/*
 * Clickable span for the second link in styled text; a null action makes a tap do nothing.
 */
package com.draretro.ui.domains.assessment.results.smartCheck

import android.text.style.ClickableSpan
import android.view.View

class SecondLinkClickSpan(
    private val action: (() -> Unit)?,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        action?.invoke()
    }
}
