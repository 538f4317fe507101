package galdatra

import app.component.ActionHandlingMethod
import app.timer.CommonComponentParams
import app.timer.ComponentParams

/** Config for the Twint UI component.  */
public data class GaldaTraParams internal constructor(
    /**
     * Base params.
     */
    private val commonComponentParams: CommonComponentParams,

    val isSubmitButtonVisible: Boolean,
    val showStorePaymentField: Boolean,
    val actionHandlingMethod: ActionHandlingMethod,
) : ComponentParams by commonComponentParams
