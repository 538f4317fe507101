/*
 * Backs a form for adding an insurer: name, policy number, email and a terms checkbox. Each input
 * is a MutableLiveData. Two MediatorLiveData outputs derive from them: a tint that flags an
 * invalid email, and an overall validity flag recomputed whenever any input changes. Submitting
 * reports the entered values to analytics and emits a one-shot event. The terms text is built with
 * a clickable part that emits promoEvent.
 */
package com.draretro.ui.domains.onboarding.insurers

import analytics.AnalyticsTracker as AnalyticsApi
import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.draretro.R
import app.events2.Event
import javax.inject.Inject
import richtext.SpanStyle as ClickableSpanStyle
import richtext.TypefaceProvider as FontService
import richtext.StyledText as SpanBuilder
import validation.EmailUtils

class InsurersNewViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    @Inject
    lateinit var fontService: FontService

    @Inject
    lateinit var analyticsApi: AnalyticsApi

    /**
     * Resolved on first access, so the color state lists are looked up only once the email
     * validator first runs.
     */
    private val normalTint: ColorStateList? by lazy {
        ContextCompat.getColorStateList(
            app,
            R.color.text_input_layout_selector
        )
    }
    private val highlightTint: ColorStateList? by lazy {
        ContextCompat.getColorStateList(
            app,
            R.color.text_input_layout_selector_highlight
        )
    }

    val insurerName = MutableLiveData<String>()
    val policyNumber = MutableLiveData<String>()
    val emailAddress = MutableLiveData<String>()
    val termsAccepted = MutableLiveData(false)

    val submitResult = MutableLiveData<Event<Unit>>()
    val promoEvent = MutableLiveData<Event<Unit>>()

    val formValid = MediatorLiveData<Boolean>()
    val emailValid = MediatorLiveData<ColorStateList>()

    init {
        // A blank email keeps the normal tint, so an empty field is not highlighted; only
        // non-blank text that fails EmailUtils.isValid gets the highlight tint.
        emailValid.addSource(emailAddress) {
            when {
                !it.isNullOrBlank() && !EmailUtils.isValid(it) -> emailValid.value = highlightTint
                else -> emailValid.value = normalTint
            }
        }
        observeForValidity(insurerName)
        observeForValidity(policyNumber)
        observeForValidity(emailAddress)
        observeForValidity(termsAccepted)
    }

    /**
     * Every source triggers a full validateForm, so validity always reflects all four inputs, not
     * just the one that changed.
     */
    private fun observeForValidity(source: MutableLiveData<*>) {
        formValid.addSource(source) {
            validateForm()
        }
    }

    private fun validateForm() {
        val name = insurerName.value
        val number = policyNumber.value
        val email = emailAddress.value

        // All three texts must be non-blank, the email must pass EmailUtils.isValid, and
        // termsAccepted must be exactly true. For example, valid fields with the box unticked give
        // false.
        formValid.value = (!name.isNullOrBlank() && !number.isNullOrBlank() && !email.isNullOrBlank() && EmailUtils.isValid(
            emailAddress.value
        ) && termsAccepted.value == true)
    }

    /**
     * Sends the current field values, which may be null, then emits submitResult; the terms flag
     * is not reported.
     */
    fun submitForm() {
        analyticsApi.submitInsurer(
            insurerName.value,
            policyNumber.value,
            emailAddress.value
        )
        submitResult.value = Event(Unit)
    }

    /**
     * The "url" style carries the ClickableSpan, so tapping that part of the terms string emits
     * promoEvent. The separate style passed alongside the map differs only in its last argument.
     */
    fun buildTermsText(): CharSequence {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                promoEvent.value = Event(Unit)
            }
        }
        val clickableSpanStyle = ClickableSpanStyle(
            fontService.getTypeface(),
            14,
            ContextCompat.getColor(getApplication(), R.color.green_dark),
            Typeface.NORMAL,
            false,
            true
        )
        val spanMap = hashMapOf<String, ClickableSpanStyle>()
        spanMap["url"] = ClickableSpanStyle(
            fontService.getTypeface(),
            14,
            ContextCompat.getColor(getApplication(), R.color.green_dark),
            Typeface.NORMAL,
            false,
            clickableSpan
        )
        return SpanBuilder(getApplication<Application>().getString(R.string.onboarding_insurers_terms))
            .spanWith(spanMap, clickableSpanStyle)
    }
}
