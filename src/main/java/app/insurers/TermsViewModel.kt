/*
 * Backs a form that collects first name, last name, email and terms acceptance. submitEnabled and
 * buttonColor are recomputed from those fields as they change. submit sends the entered values to
 * analytics and then posts a navigation event. buildTermsText styles the terms string and turns
 * "url"-keyed spans into taps that post linkClickEvent.
 */
package app.insurers

import com.draretro.R
import analytics.AnalyticsTracker
import android.app.Application
import android.content.res.ColorStateList
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.events2.Event
import javax.inject.Inject
import richtext.SpanStyle
import richtext.StyledText
import richtext.TypefaceProvider
import app.imagestore.DateUtils

class TermsViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {
    @Inject
    lateinit var fontService: TypefaceProvider

    @Inject
    lateinit var analyticsApi: AnalyticsTracker

    /**
     * The lookup is lazy, so it runs on first use. The result is nullable and can be null.
     */
    private val primaryColor: ColorStateList? by lazy { ContextCompat.getColorStateList(app, R.color.primaryColor) }
    private val secondaryColor: ColorStateList? by lazy { ContextCompat.getColorStateList(app, R.color.inactiveButtonTextColor) }

    val navigateEvent = MutableLiveData<Event<Unit>>()
    val linkClickEvent = MutableLiveData<Event<Unit>>()

    val firstName = MutableLiveData<String?>()
    val lastName = MutableLiveData<String?>()
    val email = MutableLiveData<String?>()
    val termsAccepted = MutableLiveData(false)

    /**
     * Recomputed whenever any of the four sources changes. For example, "Ann", "Lee" and a blank
     * email give false. Valid names and email with termsAccepted false also give false. It is true
     * only when all three strings are non-null and non-blank, DateUtils.isInvalidEmail returns
     * false for the email, and terms are accepted.
     */
    val submitEnabled = MediatorLiveData<Boolean>().apply {
        fun updateSubmitEnabled() {
            val firstNameValue = firstName.value
            val lastNameValue = lastName.value
            val emailValue = email.value
            value =
                firstNameValue?.isNotBlank() == true &&
                    lastNameValue?.isNotBlank() == true &&
                    emailValue?.isNotBlank() == true &&
                    !DateUtils.isInvalidEmail(emailValue) &&
                    termsAccepted.value == true
        }
        addSource(firstName) { updateSubmitEnabled() }
        addSource(lastName) { updateSubmitEnabled() }
        addSource(email) { updateSubmitEnabled() }
        addSource(termsAccepted) { updateSubmitEnabled() }
    }

    /**
     * Depends only on email: a null, blank or invalid email picks secondaryColor, otherwise
     * primaryColor. Name fields and terms do not change it.
     */
    val buttonColor = MediatorLiveData<ColorStateList?>().apply {
        addSource(email) { newValue ->
            value = if (newValue.isNullOrBlank() || DateUtils.isInvalidEmail(newValue)) {
                secondaryColor
            } else {
                primaryColor
            }
        }
    }

    fun submit() {
        // The values are passed as they stand and may be null if submit is called without the form
        // gate.
        analyticsApi.requestNewBusinessPartner(firstName.value, lastName.value, email.value)
        navigateEvent.value = Event(Unit)
    }

    fun buildTermsText(): CharSequence {
        // Maps span names to styles for StyledText; only the "url" entry carries a ClickableSpan.
        val spans = HashMap<String, SpanStyle>()

        spans["url"] = SpanStyle(
            fontService.regular,
            14,
            ContextCompat.getColor(getApplication(), R.color.primaryTextColor),
            0,
            false,
            object : ClickableSpan() {
                // Clicking only posts an event; the observer decides what the link opens.
                override fun onClick(widget: View) {
                    linkClickEvent.value = Event(Unit)
                }
            }
        )

        // Passed to buildSpannable alongside the keyed map as the second style argument.
        val normal = SpanStyle(
            fontService.regular,
            14,
            ContextCompat.getColor(getApplication(), R.color.primaryTextColor),
            0,
            false,
            true
        )

        return StyledText(getApplication<Application>().getString(R.string.onboarding_separation_terms_text))
            .buildSpannable(spans, normal)
    }
}
