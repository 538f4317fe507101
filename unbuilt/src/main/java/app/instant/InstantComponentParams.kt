package app.instant

import app.checkout.ActionHandlingMethod
import app.timer.CommonComponentParams
import app.timer.ComponentParams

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
