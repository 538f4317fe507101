package com.adyen.checkout.ui.core.internal.ui.view

import com.adyen.checkout.ui.core.R.dimen as d_2
import com.adyen.checkout.ui.core.databinding.ProcessingPaymentViewBinding as g_2
import com.adyen.checkout.ui.core.internal.ui.ComponentView as i_2
import com.adyen.checkout.ui.core.internal.util.setLocalizedTextFromStyle as j
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.adyen.checkout.components.core.internal.ui.ComponentDelegate as b_2
import kotlinx.coroutines.CoroutineScope as L_2

/**
 * Implements i_2 with itself as the view. Only the localized context passed to i() is used;
 * delegate and coroutineScope are ignored.
 */
class ProcessingPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayout(context, attrs, defStyleAttr), i_2 {

    private val a: g_2 = g_2.inflate(LayoutInflater.from(context), this)

    override val view: View
        get() = this

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The dimension is truncated to whole pixels, and the same value pads all four sides.
        val padding = resources.getDimension(d_2.b).toInt()
        setPadding(padding, padding, padding, padding)
    }

    override fun initView(
        delegate: b_2,
        coroutineScope: L_2,
        localizedContext: Context,
    ) {
        a(localizedContext)
    }

    /**
     * Nothing to release, so this is a no-op.
     */
    override fun highlightValidationErrors() = Unit

    /**
     * Uses the supplied localized context rather than the view's own context.
     */
    private fun a(localizedContext: Context) {
        a.c.j(O4.i_2.A, localizedContext)
    }
}
