package app.instant

import com.adyen.checkout.components.core.ActionHandlingMethod
import com.adyen.checkout.components.core.internal.ui.model.CommonComponentParams
import com.adyen.checkout.components.core.internal.ui.model.ComponentParams

/**
 * Data class representing the parameters for instant components.
 *
 * @property commonComponentParams Common parameters shared across components.
 * @property actionHandlingMethod Specifies how actions are handled.
 */
data class InstantComponentParams internal constructor(
    private val commonComponentParams: CommonComponentParams,
    val actionHandlingMethod: ActionHandlingMethod,
) : ComponentParams by commonComponentParams
