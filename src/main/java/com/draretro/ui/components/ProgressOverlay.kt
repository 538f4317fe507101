/*
 * Hosts an inflated progress bar layout in a frame that starts hidden (GONE, taking no space) and
 * sits at elevation 10, so it draws above lower-elevation siblings once made visible.
 */
package com.draretro.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.draretro.R

class ProgressOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar: ProgressBar

    init {
        inflate(context, R.layout.view_progress_overlay, this)
            progressBar = findViewById(R.id.progressBar)
        visibility = View.GONE
        elevation = 10f
    }

}
