/*
 * Derives issuer validation from the selection: a chosen issuer is Valid, and no issuer is Invalid
 * with REQUIRED. isValid reports that state.
 */
package onlinebanking

import validation.ValidationError
import state.IssuerState
import com.adyen.checkout.components.core.internal.ui.model.OutputData
import com.adyen.checkout.components.core.internal.ui.model.Validation as ValidationState

internal data class OnlineBankingOutputData(
    val selectedIssuer: OnlineBankingModel? = null
) : OutputData {

    /**
     * This is computed once when the object is built, because selectedIssuer cannot change
     * afterwards.
     */
    val issuerState: IssuerState = IssuerState(
        issuer = selectedIssuer,
        state = if (selectedIssuer != null) ValidationState.Valid
        else ValidationState.Invalid(ValidationError.REQUIRED)
    )

    override fun isValid(): Boolean {
        return issuerState.state.isValid()
    }
}
