/*
 * Models list rows as either a logo (image path plus checkout environment) or a text resource,
 * each reporting its view type for rendering.
 */
package address

import com.adyen.checkout.core.Environment

internal interface ListItem {

    val viewType: ViewType

    enum class ViewType(val type: Int) {
        Logo(0), Text(1)
    }

    data class LogoItem(val logoPath: String, val environment: Environment) : ListItem {
        override val viewType: ViewType
            get() = ViewType.Logo
    }

    data class TextItem(val textResId: Int) : ListItem {
        override val viewType: ViewType
            get() = ViewType.Text
    }
}
