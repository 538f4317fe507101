/*
 * Drives a sign-up form: LiveData inputs feed MediatorLiveData sources that color each field,
 * debounce the email and promo code checks by one second on a Handler, and recompute whether the
 * form is enabled. The stored field color doubles as the validity flag, because the is...Valid
 * helpers compare it with the valid color instance. Submitting runs validateAllInputs, buildUser,
 * a country update, sign-up with a login fallback, and finally the accept-terms use case. Every
 * error path ends in showSignUpError. Results reach the screen as Event values, and the lifecycle
 * callbacks prefill the promo code on create and cancel pending work on destroy.
 */
package app.signup

import com.draretro.R
import richtext.TypefaceProvider
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback
import analytics.AnalyticsTracker
import analytics.AnalyticsEvent as EventName
import analytics.ScreenCode
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRequestModel
import app.auth2.AcceptTermsUseCase
import app.auth2.LoginUseCase
import app.auth2.SignUpUseCase
import android.app.Application
import android.content.res.ColorStateList
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import com.draretro.data.EmailValidationResponse
import com.draretro.data.PromocodeValidationResponse
import com.draretro.data.model.User
import com.draretro.data.model.UserContent
import com.draretro.data.network.AbstractNetworkApiProviderObserver
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import app.events2.Event
import app.appconfig.AppConfigAccessor
import app.local.LocalDataSource
import app.country.UserCountryUseCase
import app.imagestore.AppUtils
import app.imagestore.DateUtils
import app.format.DateFormats
import tracking.TrackingEvent
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * ViewModel for the sign-up screen (ONB05).
 *
 * Handles:
 * - Form inputs: full name, email, password, promo code, birthdate, terms acceptance, marketing consent
 * - Sign-up API flow: updateUserCountry → signUp (falls back to login) → initApplicationWithNewUser
 * - Debounced email validation
 * - Debounced promo code validation
 * - Password requirement and terms spannables
 */
class SignUpViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {

    /**
     * Collaborators are assigned from outside. All of them must be set before the observed
     * lifecycle reaches ON_CREATE and before any input arrives, otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsApi: AnalyticsTracker
    lateinit var networkApiProviderInterface: NetworkApiProviderInterface
    lateinit var signUp: SignUpUseCase
    lateinit var login: LoginUseCase
    lateinit var updateUserCountry: UserCountryUseCase
    lateinit var trackEvent: TrackEventRepository
    lateinit var initApplicationWithNewUser: AcceptTermsUseCase
    lateinit var promoCodeRepository: LocalDataSource
    lateinit var profileRepository: TypefaceProvider
    /**
     * The in-flight validation request for each field, kept so that the next change to that field
     * or onDestroy can cancel it.
     */
    private var emailValidationCall: NetworkApiProviderCall<*>? = null
    private var promoValidationCall: NetworkApiProviderCall<*>? = null
    /**
     * The debounced check currently posted on uiHandler; holding it lets the next keystroke remove
     * it before it runs. It is reset to null when a check finishes or the field is emptied.
     */
    private var pendingEmailCheck: Runnable? = null
    private var pendingPromoCheck: Runnable? = null

    /**
     * Colors for the password hint text: neutral before any password exists, then one color for
     * unmet rules and one for met rules, each resolved on first use.
     */
    private val textColorLazy by lazy { ContextCompat.getColor(app, R.color.sign_up_hint_text) }
    private val accentColorLazy by lazy { ContextCompat.getColor(app, R.color.sign_up_rule_unmet) }
    private val primaryColorLazy by lazy { ContextCompat.getColor(app, R.color.sign_up_rule_met) }
    /**
     * Public so the validation observers can apply them. Fields store these exact instances, and
     * validity is later read back by comparing a field's value with validColorStateLazy.
     */
    val validColorStateLazy by lazy { ContextCompat.getColorStateList(app, R.color.sign_up_field_valid) }
    val invalidColorStateLazy by lazy { ContextCompat.getColorStateList(app, R.color.sign_up_field_invalid) }

    val navigateToTermsEvent = MutableLiveData<Event<Unit>>()
    val navigateToPrivacyEvent = MutableLiveData<Event<Unit>>()
    /**
     * Carries the ApiError code sent by showSignUpError.
     */
    val accountCreatedEvent = MutableLiveData<Event<Int>>()
    val navigateToLoginEvent = MutableLiveData<Event<Unit>>()
    val navigateToEmailConfirmEvent = MutableLiveData<Event<String>>()
    val closeScreenEvent = MutableLiveData<Event<Unit>>()
    val navigateNextEvent = MutableLiveData<Event<Unit>>()

    val fullNameInput = MutableLiveData<String>()
    val emailInput = MutableLiveData<String>()
    val promoCodeInput = MutableLiveData<String>()
    /**
     * Starts as null so the hints show in the neutral color until typing begins or a submit
     * attempt turns it into an empty string.
     */
    val passwordInput = MutableLiveData<String?>(null)
    val termsAccepted = MutableLiveData(false)
    val marketingConsent = MutableLiveData(false)
    val birthdateInput = MutableLiveData<String>()

    /**
     * Per-field colors, derived from the inputs in init and from the validation observers.
     */
    val birthdateColor = MediatorLiveData<ColorStateList>()
    val emailColor = MediatorLiveData<ColorStateList>()
    val promoCodeColor = MediatorLiveData<ColorStateList>()
    val fullNameColor = MediatorLiveData<ColorStateList>()
    val passwordIndicatorColor = MediatorLiveData<ColorStateList>()
    val termsIcon = MediatorLiveData<Int>()
    private val birthdateFilled = MutableLiveData<Boolean>()
    /**
     * True from the moment a non-empty email or promo code is typed until its check completes or
     * the field is emptied; formEnabled stays false meanwhile.
     */
    val emailChecking = MutableLiveData(false)
    val promoChecking = MutableLiveData(false)
    val loading = MutableLiveData(false)
    /**
     * Set true only when the email service reports the address as verified, which also turns the
     * field invalid.
     */
    val emailVerified = MutableLiveData(false)
    val emailErrorVisible = MutableLiveData(false)
    val nameErrorVisible = MutableLiveData(false)
    val birthdateErrorVisible = MutableLiveData(false)
    val promoErrorVisible = MutableLiveData(false)
    /**
     * Recomputed whenever emailChecking or promoChecking changes, and forced false while a submit
     * is running.
     */
    val formEnabled = MediatorLiveData<Boolean>()

    /**
     * Handler() binds to the Looper of the thread that creates the ViewModel, so the debounced
     * checks and their setValue calls run on that thread.
     */
    private val uiHandler = Handler()
    var screenVisible = false
    var screenLoaded = true

    /**
     * Sets up reactive mediators for form validation.
     */
    init {
        // MediatorLiveData invokes source callbacks only while the mediator has an active
        // observer, so each field reacts to input only while its color is observed. A blank name
        // shows the error and the invalid color.
        fullNameColor.addSource(fullNameInput) { name ->
            if (name.isBlank()) {
                nameErrorVisible.value = true
                fullNameColor.value = invalidColorStateLazy
            } else {
                nameErrorVisible.value = false
                fullNameColor.value = validColorStateLazy
            }
        }
        // Each change removes the posted check and cancels the request for the previous text, so
        // only the last value typed within one second is checked. Example: typing a, ab, abc 300
        // ms apart posts three checks, but only the one for abc survives, running 1000 ms after
        // the last keystroke.
        emailColor.addSource(emailInput) { email ->
            pendingEmailCheck?.let { uiHandler.removeCallbacks(it) }
            emailValidationCall?.cancel()
            // An emptied field fails at once, without a request.
            if (email.length == 0) {
                emailColor.value = invalidColorStateLazy
                emailErrorVisible.value = true
                emailVerified.value = false
                clearPendingEmailCheck()
            } else {
                val check = createEmailCheck(email)
                pendingEmailCheck = check
                uiHandler.postDelayed(check, 1000L)
                emailChecking.value = true
            }
        }
        // Null or blank counts as missing. The format is not checked here; only buildUser's parse
        // checks it.
        birthdateColor.addSource(birthdateInput) { birthdate ->
            if (!birthdate.isNullOrBlank()) {
                birthdateErrorVisible.value = false
                birthdateColor.value = validColorStateLazy
            } else {
                birthdateErrorVisible.value = true
                birthdateColor.value = invalidColorStateLazy
            }
        }
        // Same debounce as the email field, but an empty promo code is valid at once, matching
        // isPromoFormValid.
        promoCodeColor.addSource(promoCodeInput) { promoCode ->
            pendingPromoCheck?.let { uiHandler.removeCallbacks(it) }
            promoValidationCall?.cancel()
            if (promoCode.length == 0) {
                promoErrorVisible.value = false
                promoCodeColor.value = validColorStateLazy
                clearPendingPromoCheck()
            } else {
                val check = createPromoCodeCheck(promoCode)
                pendingPromoCheck = check
                uiHandler.postDelayed(check, 1000L)
                promoChecking.value = true
            }
        }
        // Any toggle resets the icon to the normal checkbox, clearing the error icon set by
        // validateAllInputs; the checked state itself is not reflected in the icon.
        termsIcon.addSource(termsAccepted) {
            termsIcon.value = R.drawable.ic_checkbox_terms
        }
        observeValidationProgress()
    }

    /**
     * Password requirement hints; each met requirement is marked with a check sign.
     */
    val passwordRequirements: LiveData<SpannableString> = passwordInput.map { password ->
        var lengthRule = app.getString(R.string.sign_up_password_rule_min) + " " + app.getString(R.string.sign_up_password_rule_chars)
        var upperCaseRule = app.getString(R.string.sign_up_password_rule_upper_case)
        var digitRule = app.getString(R.string.sign_up_password_rule_digit)

        // LiveData.map runs only while passwordRequirements is observed, and that run is the only
        // place that sets passwordIndicatorColor, which isPasswordValid reads. A null password
        // renders all rules in the neutral color without judging them.
        if (password == null) {
            val sp = SpannableString("$lengthRule, $upperCaseRule, $digitRule")
            sp.setSpan(ForegroundColorSpan(textColorLazy), 0, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return@map sp
        }
        val r1 = AppUtils.isAtLeast8Chars(password)
        val r2 = AppUtils.containsUpperCase(password)
        val r3 = AppUtils.containsDigit(password)
        // A check mark is appended to each met rule before the offsets below are computed, so the
        // spans follow the final lengths.
        if (r1) { lengthRule = "$lengthRule\u2713" }
        if (r2) { upperCaseRule = "$upperCaseRule\u2713" }
        if (r3) { digitRule = "$digitRule\u2713" }

        passwordIndicatorColor.value = if (r1 && r2 && r3) validColorStateLazy else invalidColorStateLazy

        // The text is lengthRule, a comma and space, upperCaseRule, a comma and space, then
        // digitRule. With rule lengths 10, 12 and 9, the spans are 0 to 11 (the rule plus its
        // comma), 12 to 25, and 26 to 35, where 35 is the full length. The space after each comma
        // stays uncolored.
        val sp = SpannableString("$lengthRule, $upperCaseRule, $digitRule")
        val lengthEnd = lengthRule.length
        applySpan(sp, 0, lengthEnd + 1, r1)
        val upperCaseStart = lengthEnd + 2
        val upperCaseEnd = upperCaseRule.length + upperCaseStart
        applySpan(sp, upperCaseStart, upperCaseEnd + 1, r2)
        val digitStart = upperCaseEnd + 2
        val digitEnd = digitRule.length + digitStart
        applySpan(sp, digitStart, digitEnd, r3)
        sp
    }

    /**
     * Each registered source makes formEnabled recompute from the current validation state
     * whenever that source changes.
     */
    private fun <T> observeAndUpdate(source: MutableLiveData<T>) {
        formEnabled.addSource(source) { updateContinueButton() }
    }

    private fun observeValidationProgress() {
        observeAndUpdate(emailChecking)
        observeAndUpdate(promoChecking)
    }

    /**
     * Sets the field color and returns the flag, so a caller can mark and test a field in one
     * expression.
     */
    private fun applyFieldColor(valid: Boolean, fieldColor: MutableLiveData<ColorStateList>): Boolean {
        if (valid) {
            fieldColor.value = validColorStateLazy
        } else {
            fieldColor.value = invalidColorStateLazy
        }
        return valid
    }

    /**
     * The email counts only after a finished check has left the valid color. While the debounced
     * check or its request is pending, emailChecking keeps this false.
     */
    private fun isEmailFormValid(): Boolean {
        val email = emailInput.value
        return !email.isNullOrBlank() && isEmailColorValid() && emailChecking.value == false
    }

    private fun isPromoFormValid(): Boolean {
        val promo = promoCodeInput.value
        // && binds tighter than ||, so a blank promo code passes outright, while a non-blank one
        // needs both the valid color and no pending check.
        return promo.isNullOrBlank() || isPromoColorValid() && promoChecking.value == false
    }

    /**
     * Builds [User] entity from all form fields.
     */
    private fun buildUser(): User {
        val user = User()
        user.setUser(UserContent())
        user.user.email = emailInput.value
        val promo = promoCodeInput.value
        if (!promo.isNullOrBlank()) {
            user.setPromoCode(promoCodeInput.value)
        } else {
            // A blank field falls back to the onboarding promo code from app config.
            user.setPromoCode(AppConfigAccessor.getOnboardingPromoCode())
        }
        // Convert birthdate from dd/MM/yyyy to the API date format
        birthdateInput.value?.let { dob ->
            val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            // parse throws ParseException for text that does not match dd/MM/yyyy. onSignUpClicked
            // catches it, and no request is sent.
            val date = inputFormat.parse(dob)
            if (null != date) {
                user.birthdate = DateFormats.isoDateFormat.format(date.time)
            }
        }
        birthdateFilled.value = !user.birthdate.isNullOrBlank()

        // The name is trimmed, then split at the first whitespace character only. For example,
        // "first middle last" gives the first name "first" and the last name "middle last"; a
        // single word leaves the last name unset.
        val nameParts = fullNameInput.value?.trim()?.split("\\s".toRegex(), 2)
        user.setFirstName(nameParts?.get(0))
        if (null != nameParts && nameParts.size == 2) {
            user.setLastName(nameParts[1])
        }
        // Null flags default to false.
        user.setAcceptedTerms(termsAccepted.value ?: false)
        user.setMarketingConsent(marketingConsent.value ?: false)
        return user
    }

    /**
     * Creates the delayed email check; it runs once the user has stopped typing.
     */
    private fun createEmailCheck(email: String): Runnable = Runnable {
        // Runs after the delay with the text captured when it was posted. A format failure marks
        // the field invalid locally and clears emailChecking. Otherwise emailChecking stays true
        // until EmailValidationObserver clears it.
        if (email.length == 0 || DateUtils.isInvalidEmail(email)) {
            emailColor.value = invalidColorStateLazy
            emailVerified.value = false
            emailErrorVisible.value = true
            clearPendingEmailCheck()
            return@Runnable
        }
        // The second argument is the email passed through AppUtils.encodeHtmlWithKey.
        emailValidationCall = networkApiProviderInterface.validateEmail(
            email,
            AppUtils.encodeHtmlWithKey(email),
            EmailValidationObserver(this, getApplication<Application>())
        )
    }

    /**
     * Creates the delayed promo code check; it runs once the user has stopped typing.
     */
    private fun createPromoCodeCheck(promoCode: String): Runnable = Runnable {
        // Empty text is accepted as valid without a request, matching the immediate branch in
        // init.
        if (promoCode.length == 0) {
            promoCodeColor.value = validColorStateLazy
            clearPendingPromoCheck()
            return@Runnable
        }
        // promoChecking stays true until PromoCodeValidationObserver clears it.
        promoValidationCall = networkApiProviderInterface.validatePromocode(
            promoCode,
            PromoCodeValidationObserver(this, getApplication<Application>())
        )
    }

    /**
     * Creates the account; if sign-up fails, tries to log in with the same credentials.
     */
    private fun signUp(user: User, password: String) {
        val params = SignUpUseCase.SignUpInput(user, password)
        // Any sign-up error, whatever its code, falls through to submitProfile. That method tries
        // to log in with the same email and password and passes the marketing consent from the
        // submitted user. On success, both consent flags come from the returned profile instead.
        signUp.signUp(params, object : UseCaseCallback<SignUpUseCase.SignUpResult> {
            override fun onError(error: ApiError) {
                submitProfile(user, password, user.marketingConsent())
            }

            override fun onSuccess(response: SignUpUseCase.SignUpResult) {
                onSignUpSuccess(
                    response.authenticationResponse.profileId,
                    response.authenticationResponse.profile.marketingConsent(),
                    response.authenticationResponse.profile.trackingConsent
                )
            }
        })
    }

    private fun clearPendingEmailCheck() {
        pendingEmailCheck = null
        // Setting this false also re-runs updateContinueButton through formEnabled's source.
        emailChecking.value = false
    }

    private fun isEmailColorValid(): Boolean =
        emailColor.value == validColorStateLazy

    /**
     * Pre-fills the promo code field from the repository.
     */
    private fun prefillPromoCode() {
        // A blank stored code is ignored. A non-blank one is written to the input, which starts
        // the usual debounced validation while promoCodeColor is observed.
        val code = promoCodeRepository.getPromoCode()?.takeIf { it.isNotBlank() }
        code?.let { promoCodeInput.setValue(it) }
    }

    private fun isPasswordValid(): Boolean =
        passwordIndicatorColor.value == validColorStateLazy

    private fun isPromoColorValid(): Boolean =
        promoCodeColor.value == validColorStateLazy

    /**
     * Returns true when all mandatory inputs are in a valid state; marks invalid fields.
     */
    private fun validateAllInputs(): Boolean {
        val fullName = fullNameInput.value
        // Every check is computed into its own value before the final &&, so all invalid fields
        // are marked in one pass rather than stopping at the first.
        val nameValid = applyFieldColor(!fullName.isNullOrBlank(), fullNameColor)
        val emailValid = isEmailFormValid()
        if (!emailValid) {
            // A pending check also lands here, so a still-unchecked email is shown as invalid.
            emailColor.value = invalidColorStateLazy
        }
        // Only a null birthdate fails here; a format mismatch surfaces later as a ParseException
        // in buildUser.
        val birthdateValid = applyFieldColor(birthdateInput.value != null, birthdateColor)
        val promoValid = isPromoFormValid()
        val password = passwordInput.value
        val passwordValid = !password.isNullOrBlank() && isPasswordValid()
        // Turning a never-typed password into an empty string re-runs the passwordRequirements map
        // while it is observed. That run colors every rule as unmet and sets the indicator
        // invalid.
        if (!passwordValid && passwordInput.value == null) {
            passwordInput.value = ""
        }
        val termsValid = termsAccepted.value == true
        if (!termsValid) {
            // The error icon stays until termsAccepted changes again.
            termsIcon.value = R.drawable.ic_checkbox_terms_error
        }
        return nameValid && emailValid && birthdateValid && promoValid && passwordValid && termsValid
    }

    /**
     * Called only from the login fallback, after both sign-up and login have failed.
     */
    private fun reportAccountCreationFailure(email: String) {
        analyticsApi.reset()
        analyticsApi.logEvent(EventName.accountCreationFailed, mapOf("email" to email))
    }

    private fun clearPendingPromoCheck() {
        pendingPromoCheck = null
        promoChecking.value = false
    }

    private fun initializeNewUser() {
        // Last step of the submit chain. On success, the confirmed-email flag picks the
        // destination: a confirmed user goes to login, otherwise the email-confirm screen receives
        // the address. The form is then unlocked. Errors go through showSignUpError.
        initApplicationWithNewUser.execute(UseCase.Destination(), object : UseCaseCallback<AcceptTermsUseCase.AcceptTermsResult> {
            override fun onError(error: ApiError) {
                showSignUpError(error.code)
            }

            override fun onSuccess(response: AcceptTermsUseCase.AcceptTermsResult) {
                if (response.user.isEmailConfirmed) {
                    navigateToLoginEvent.value = Event(Unit)
                } else {
                    navigateToEmailConfirmEvent.value = Event(response.user.user.email)
                }
                loading.value = false
                formEnabled.value = true
            }
        })
    }

    /**
     * Tracks the screen-open event and pre-fills the promo code.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // Runs on ON_CREATE of the lifecycle this ViewModel observes, so analyticsApi, trackEvent
        // and promoCodeRepository must be assigned by then.
        val screen = ScreenCode.ONB05
        analyticsApi.setScreen(screen)
        trackScreenEvent(screen.screenIdentifier, "SCREEN_OPENED", -1)
        prefillPromoCode()
    }

    /**
     * Cancels pending validation calls, debounced checks and running use cases.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // signUp, login and updateUserCountry must also be assigned by ON_DESTROY, or the lateinit
        // access throws.
        emailValidationCall?.cancel()
        promoValidationCall?.cancel()
        pendingEmailCheck?.let { uiHandler.removeCallbacks(it) }
        pendingPromoCheck?.let { uiHandler.removeCallbacks(it) }
        signUp.cancelSignUp()
        login.cancelLogin()
        updateUserCountry.reset()
    }

    /**
     * Colors a sub-range of the spannable as a met or unmet requirement.
     *
     * @param sp Spannable to modify.
     * @param s  Start index (inclusive).
     * @param e  End index (exclusive).
     * @param valid true when the requirement is met.
     */
    private fun applySpan(sp: SpannableString, s: Int, e: Int, valid: Boolean) {
        // Out-of-range offsets are skipped instead of letting setSpan throw.
        if (s >= 0 && e <= sp.length) {
            sp.setSpan(
                ForegroundColorSpan(if (valid) primaryColorLazy else accentColorLazy),
                s, e, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }

    /**
     * Shared error exit for every step of the submit chain: it unlocks the form and passes the
     * ApiError code to the screen.
     */
    private fun showSignUpError(errorCode: Int) {
        loading.value = false
        formEnabled.value = true
        accountCreatedEvent.value = Event(errorCode)
    }

    private fun onSignUpSuccess(profileId: Int, marketingConsent: Boolean, trackingConsent: Boolean) {
        // initializeNewUser is started before analytics is set up. The promo code is reported only
        // when the field is non-empty, so the app-config fallback used in buildUser is not
        // reported. The Account Created tracking event is sent only when the profile allows
        // tracking.
        initializeNewUser()
        analyticsApi.setMarketingConsent(marketingConsent)
        analyticsApi.setUserId(profileId)
        analyticsApi.onTermsAccepted()
        val promoCode = promoCodeInput.value
        if (!promoCode.isNullOrEmpty()) {
            analyticsApi.applyPromoCode(promoCodeInput.value)
        }
        if (trackingConsent) {
            val analyticsEvent = TrackingEvent("Account Created")
            analyticsEvent.put("authentication_type", "Email")
            analyticsEvent.put("type", "app")
            analyticsEvent.put("DrareTro ID", profileId.toString())
            analyticsEvent.send(getApplication<Application>())
        }
    }

    /**
     * Updates the user's country, then creates the account.
     */
    private fun submitSignUpRequest(user: User, password: String) {
        // Loading starts and the form locks before any request; each later failure path unlocks it
        // through showSignUpError. The user returned by the country use case, not the one built
        // from the form, is what gets signed up.
        loading.value = true
        formEnabled.value = false
        updateUserCountry.fetchCountry(UserCountryUseCase.UserParams(user), object : UseCaseCallback<UserCountryUseCase.UserCountryResult> {
            override fun onError(error: ApiError) {
                showSignUpError(error.code)
            }

            override fun onSuccess(response: UserCountryUseCase.UserCountryResult) {
                signUp(response.user, password)
            }
        })
    }

    private fun updateContinueButton() {
        // emailColor stays null until the email field first changes, so an untouched email does
        // not disable the form. The promo code must be valid or blank. Example: a valid email plus
        // a promo code still under check gives false until promoChecking clears.
        formEnabled.value = (emailColor.value == null || isEmailFormValid()) && isPromoFormValid()
    }

    /**
     * Builds the terms checkbox spannable with clickable links.
     */
    fun buildTermsSpannable(): Spannable {
        val termsLabel = getApplication<Application>().getString(R.string.sign_up_terms_label)
        val privacyPolicyLabel = getApplication<Application>().getString(R.string.title_privacy_policy)
        val raw = getApplication<Application>().getString(R.string.sign_up_terms_text)
        // The placeholders in the string resource are replaced by the labels. The first occurrence
        // of each label then becomes a clickable span that raises its navigation event, and a
        // label not found in the text gets no span.
        val text = raw
            .replace("[TERMS_LINK]", termsLabel)
            .replace("[PRIVACY_POLICY_LINK]", privacyPolicyLabel)
        val spannable: Spannable = SpannableString(text)
        val termsSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                navigateToTermsEvent.value = Event(Unit)
            }
        }
        val privacySpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                navigateToPrivacyEvent.value = Event(Unit)
            }
        }
        val termsStart = text.indexOf(termsLabel)
        val privacyStart = text.indexOf(privacyPolicyLabel)
        if (termsStart >= 0) {
            spannable.setSpan(termsSpan, termsStart, termsLabel.length + termsStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (privacyStart >= 0) {
            spannable.setSpan(privacySpan, privacyStart, privacyPolicyLabel.length + privacyStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Logs in with the new credentials; reports a failed account creation on error.
     */
    fun submitProfile(profile: User, password: String, marketingConsent: Boolean) {
        val email = profile.user.email
        // Uses the marketing consent passed in, while tracking consent comes from the login
        // response.
        login.login(LoginUseCase.LoginRequest(email, password), object : UseCaseCallback<LoginUseCase.LoginResult> {
            override fun onSuccess(response: LoginUseCase.LoginResult) {
                onSignUpSuccess(response.authenticationResponse.profileId, marketingConsent, response.authenticationResponse.profile.trackingConsent)
            }

            override fun onError(error: ApiError) {
                reportAccountCreationFailure(profile.user.email)
                showSignUpError(error.code)
            }
        })
    }

    fun navigateToNext() { navigateNextEvent.setValue(Event(Unit)) }

    fun onSignUpClicked() {
        // validateAllInputs already required a non-blank password, so the null check only narrows
        // the type. buildUser runs before submitSignUpRequest starts, so a thrown exception is
        // logged and leaves loading and formEnabled unchanged.
        if (validateAllInputs()) {
            val password = passwordInput.value
            if (password != null) {
                try {
                    submitSignUpRequest(buildUser(), password)
                } catch (e: IllegalArgumentException) {
                    Log.e(SignUpViewModel::class.java.simpleName, e.localizedMessage, e)
                } catch (e: ParseException) {
                    Log.e(SignUpViewModel::class.java.simpleName, e.localizedMessage, e)
                }
            }
        }
    }

    fun closeScreen() { closeScreenEvent.setValue(Event(Unit)) }

    /**
     * Sends a screen event via [trackEvent].
     */
    fun trackScreenEvent(screenId: String, eventName: String, abId: Int) {
        // Both callbacks are empty, so the outcome of sending the event is ignored.
        trackEvent.sendEvent(
            TrackEventRequestModel(screenId, eventName, abId),
            object : UseCaseCallback<TrackEventRepository.Success> {
                override fun onError(error: ApiError) {}
                override fun onSuccess(response: TrackEventRepository.Success) {}
            }
        )
    }

    companion object

    /** Applies the result of the email availability check. */
    private class EmailValidationObserver(
        private val vm: SignUpViewModel,
        application: Application
    ) : AbstractNetworkApiProviderObserver<EmailValidationResponse>(application) {

        /**
         * A response with isEmailVerified false marks the field valid; true marks it invalid and
         * sets emailVerified. The error text is hidden in both cases. Either way, clearing
         * emailChecking lets formEnabled recompute.
         */
        override fun onSuccess(response: EmailValidationResponse) {
            if (!response.isEmailVerified) {
                vm.emailColor.value = vm.validColorStateLazy
                vm.emailVerified.value = false
                vm.emailErrorVisible.value = false
            } else {
                vm.emailColor.value = vm.invalidColorStateLazy
                vm.emailVerified.value = true
                vm.emailErrorVisible.value = false
            }
            vm.clearPendingEmailCheck()
        }

        /**
         * After the base class handles the failure, the field is set to the valid color and
         * emailVerified to false.
         */
        override fun onFailure(throwable: Throwable, code: Int) {
            super.onFailure(throwable, code)
            vm.emailColor.value = vm.validColorStateLazy
            vm.emailVerified.value = false
            vm.clearPendingEmailCheck()
        }
    }

    /** Applies the result of the promo code check. */
    private class PromoCodeValidationObserver(
        private val vm: SignUpViewModel,
        application: Application
    ) : AbstractNetworkApiProviderObserver<PromocodeValidationResponse>(application) {

        /**
         * A valid code shows the valid color and hides the error; an invalid one shows both the
         * error and the invalid color.
         */
        override fun onSuccess(response: PromocodeValidationResponse) {
            if (response.isPromocodeValid) {
                vm.promoErrorVisible.value = false
                vm.promoCodeColor.value = vm.validColorStateLazy
            } else {
                vm.promoErrorVisible.value = true
                vm.promoCodeColor.value = vm.invalidColorStateLazy
            }
            vm.clearPendingPromoCheck()
        }

        /**
         * A failed request is treated like an invalid code, so a non-blank promo code keeps
         * formEnabled false.
         */
        override fun onFailure(throwable: Throwable, code: Int) {
            super.onFailure(throwable, code)
            vm.promoErrorVisible.value = true
            vm.promoCodeColor.value = vm.invalidColorStateLazy
            vm.clearPendingPromoCheck()
        }
    }
}
