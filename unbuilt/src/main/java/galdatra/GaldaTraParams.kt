package galdatra

import com.adyen.checkout.components.core.ActionHandlingMethod
import com.adyen.checkout.components.core.internal.ui.model.CommonComponentParams
import com.adyen.checkout.components.core.internal.ui.model.ComponentParams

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
