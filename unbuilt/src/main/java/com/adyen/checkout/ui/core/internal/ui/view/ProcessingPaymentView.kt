/*
 * A horizontal, centred LinearLayout that inflates its processing-payment layout into itself and
 * serves as its own ComponentView. Construction builds the binding, then sets orientation, gravity
 * and padding. initView applies localized text to the binding's c view. Validation highlighting
 * does nothing.
 */
package com.adyen.checkout.ui.core.internal.ui.view

import com.adyen.checkout.ui.core.R.dimen
import com.adyen.checkout.ui.core.databinding.ProcessingPaymentViewBinding
import com.adyen.checkout.ui.core.internal.ui.ComponentView
import com.adyen.checkout.ui.core.internal.util.setLocalizedTextFromStyle as j
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.adyen.checkout.components.core.internal.ui.ComponentDelegate
import kotlinx.coroutines.CoroutineScope

/**
 * Implements ComponentView with itself as the view. Only the localized context passed to i() is used;
 * delegate and coroutineScope are ignored.
 */
class ProcessingPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LinearLayout(context, attrs, defStyleAttr), ComponentView {

    /**
     * Inflating with this as the parent attaches the layout's views to this view. Because the
     * property is declared before the init block, it is initialised first.
     */
    private val a: ProcessingPaymentViewBinding = ProcessingPaymentViewBinding.inflate(LayoutInflater.from(context), this)

    override val view: View
        get() = this

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // getDimension returns pixels as a float, and toInt truncates them; the same value pads
        // all four sides.
        val padding = resources.getDimension(dimen.b).toInt()
        setPadding(padding, padding, padding, padding)
    }

    override fun initView(
        delegate: ComponentDelegate,
        coroutineScope: CoroutineScope,
        localizedContext: Context,
    ) {
        a(localizedContext)
    }

    override fun highlightValidationErrors() = Unit

    private fun a(localizedContext: Context) {
        // j is setLocalizedTextFromStyle under an import alias. It sets the text of view c from
        // style O4.i_2.A, resolved with localizedContext rather than the view's own context.
        a.c.j(O4.i_2.A, localizedContext)
    }
}
