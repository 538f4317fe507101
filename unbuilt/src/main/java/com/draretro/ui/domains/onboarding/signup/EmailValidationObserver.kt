/*
 * Handles the reply to the email check that EmailEditViewModel starts after its debounce delay,
 * writing the outcome back into that view model. A verified email sets textColor and
 * isEmailVerified true; an unverified one or a failed request restores tintColor and false.
 */
package com.draretro.ui.domains.onboarding.signup

import android.app.Application
import com.draretro.data.EmailValidationResponse
import com.draretro.data.network.AbstractNetworkApiProviderObserver

class EmailValidationObserver(
    private val model: EmailEditViewModel,
    application: Application
) : AbstractNetworkApiProviderObserver<EmailValidationResponse>(application) {

    override fun onSuccess(response: EmailValidationResponse) {
        if (!response.isEmailVerified) {
            model.emailTint.value = model.tintColor
            model.isEmailVerified.value = false
        } else {
            model.emailTint.value = model.textColor
            model.isEmailVerified.value = true
        }
        // Called last so isValidating turns false only after the tint is set, letting the
        // canSubmit mapping read the final tint.
        model.finishValidation()
    }

    override fun onFailure(throwable: Throwable, code: Int) {
        // The base observer's failure handling runs before the input falls back to the default
        // tint.
        super.onFailure(throwable, code)
        model.emailTint.value = model.tintColor
        model.isEmailVerified.value = false
        model.finishValidation()
    }
}
