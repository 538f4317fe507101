/*
 * Backs a sign-up form by holding each field as LiveData, deriving tints and flags from edits,
 * checking the email and promo code over the network after a pause in typing, and turning a submit
 * into a chain of account calls. MediatorLiveData sources set up in init react to edits, and
 * submitEnabled is recomputed whenever emailChecking or promoChecking changes. submit validates
 * every field and builds a User. It then updates the user's country and signs up, with a login as
 * the fallback when sign-up fails, and finally initializes the app user. Outcomes reach the view
 * as Event values. The model must be registered as a lifecycle observer so that ON_CREATE tracking
 * and promo prefill run and ON_DESTROY cancels pending work.
 */
package com.draretro.ui.domains.onboarding.signup

import app.auth2.AcceptTermsUseCase as InitUserUseCase
import app.auth2.LoginUseCase as LoginService
import app.auth2.SignUpUseCase as SignUpService
import analytics.AnalyticsTracker as AnalyticsApi
import analytics.AnalyticsEvent
import analytics.ScreenCode as AnalyticsScreen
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
import app.appconfig.AppConfigAccessor as FeatureFlags
import app.format.DateFormats
import app.events2.Event
import richtext.TypefaceProvider as FontService
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import app.local.LocalDataSource as PromoCodeRepository
import data.tracking.TrackEventRequestModel as TrackEventRequest
import data.tracking.TrackEventRepository as TrackEventUseCase
import tracking.TrackingEvent
import app.auth.UseCaseCallback as ApiCallback
import app.auth.ApiError
import app.auth.UseCase as NetworkResult
import app.country.UserCountryUseCase as UserCountryUpdater
import app.imagestore.AppUtils as EmailNormalizer
import util.EmailUtils

/**
 * Shared debounce for both email and promo checks: each edit reposts its check this many
 * milliseconds later, so typing "a" then "ab" within a second sends a single request, for "ab".
 */
private const val EMAIL_EVENT_DELAY_MS = 1000L

class SignUpViewModel(app: Application) : AndroidViewModel(app), LifecycleObserver {
    /**
     * Handle of the latest email validation request, kept so onDestroy can cancel it; each new
     * request overwrites it.
     */
    private var emailRequest: NetworkApiProviderCall? = null
    private var promoRequest: NetworkApiProviderCall? = null
    /**
     * Field-injected, so these are unset until injection runs; every network, analytics and
     * tracking path below reads them.
     */
    @Inject lateinit var analyticsApi: AnalyticsApi
    @Inject lateinit var networkApiProviderInterface: NetworkApiProviderInterface
    @Inject lateinit var signUp: SignUpService
    @Inject lateinit var login: LoginService
    @Inject lateinit var updateUserCountry: UserCountryUpdater
    @Inject lateinit var trackEvent: TrackEventUseCase
    @Inject lateinit var initApplicationWithNewUser: InitUserUseCase
    @Inject lateinit var promoCodeRepository: PromoCodeRepository
    @Inject lateinit var profileStore: FontService
    /**
     * Rule text colours, resolved from resource ids on first use; the neutral colour covers the
     * whole hint while the password is still null.
     */
    private val neutralColor by lazy { ContextCompat.getColor(app, 2131099728) }
    private val invalidColor by lazy { ContextCompat.getColor(app, 2131100569) }
    private val validColor by lazy { ContextCompat.getColor(app, 2131099849) }
    /**
     * hasValidEmailTint and the other tint checks compare by equality against these, so field
     * tints must be set to these exact values for a field to count as ready.
     */
    val validTint: ColorStateList? by lazy { ContextCompat.getColorStateList(app, 2131100535) }
    val invalidTint: ColorStateList? by lazy { ContextCompat.getColorStateList(app, 2131100536) }
    /**
     * Each emission wraps its payload in a new Event.
     */
    val termsClicked = MutableLiveData<Event<Unit>>()
    val privacyClicked = MutableLiveData<Event<Unit>>()
    val errorMessageId = MutableLiveData<Event<Int>>()
    val emailConfirmed = MutableLiveData<Event<Unit>>()
    val emailVerificationRequest = MutableLiveData<Event<String>>()
    val navigateBackEvent = MutableLiveData<Event<Unit>>()
    val navigateNextEvent = MutableLiveData<Event<Unit>>()
    val fullName = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val promoCode = MutableLiveData<String>()
    /**
     * Starts null, which passwordStrengthText treats as untouched: all rules are shown in the
     * neutral colour and passwordRulesTint stays unset.
     */
    val password = MutableLiveData<String?>(null)
    val acceptedTerms = MutableLiveData(false)
    val marketingConsent = MutableLiveData(false)
    val birthdate = MutableLiveData<String?>()
    /**
     * A mediator only listens to its sources while it has an active observer, so each tint and the
     * flags it sets stay stale until the view observes it.
     */
    val birthdateTint = MediatorLiveData<ColorStateList>()
    val emailTint = MediatorLiveData<ColorStateList>()
    val promoTint = MediatorLiveData<ColorStateList>()
    val fullNameTint = MediatorLiveData<ColorStateList>()
    val passwordRulesTint = MediatorLiveData<ColorStateList>()
    val termsCheckboxBackground = MediatorLiveData<Int>()
    private val birthdateNonEmpty = MutableLiveData<Boolean>()
    val emailChecking = MutableLiveData(false)
    val promoChecking = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val emailValid = MutableLiveData(false)
    val emailEmpty = MutableLiveData(false)
    val fullNameEmpty = MutableLiveData(false)
    val birthdateEmpty = MutableLiveData(false)
    val promoInvalid = MutableLiveData(false)
    /**
     * Recomputed only when emailChecking or promoChecking changes; createAccount, showError and
     * initializeUser also set it directly.
     */
    val submitEnabled = MediatorLiveData<Boolean>()
    /**
     * Bound to the looper of the thread that constructs the model; the debounced checks run there
     * and write LiveData through value, which must happen on the main thread.
     */
    private val handler = Handler()
    /**
     * The check currently posted; it is removed before each repost and on destroy, so only the
     * latest input gets validated.
     */
    private var pendingEmailCheck: Runnable? = null
    private var pendingPromoCheck: Runnable? = null
    var signUpInProgress = false
    var passwordHidden = true

    init {
        // A name that is blank or only whitespace marks the field empty and invalid; any other
        // text marks it valid.
        fullNameTint.addSource(fullName) { newName ->
            if (newName.isBlank()) {
                fullNameEmpty.value = true
                fullNameTint.value = invalidTint
            } else {
                fullNameEmpty.value = false
                fullNameTint.value = validTint
            }
        }
        // Email availability is checked after the input has been idle for a moment.
        emailTint.addSource(email) {
            pendingEmailCheck?.let(handler::removeCallbacks)
            when {
                // An empty address needs no request, so the field is marked invalid and the
                // checking state is cleared at once.
                it.isEmpty() -> {
                    emailTint.value = invalidTint
                    emailEmpty.value = true
                    emailValid.value = false
                    resetEmailCheck()
                }
                else -> {
                    val task = createEmailCheckTask(it)
                    pendingEmailCheck = task
                    handler.postDelayed(task, EMAIL_EVENT_DELAY_MS)
                    // Checking stays true through the delay and the request, which keeps
                    // isEmailReady false and holds submit off until a response arrives.
                    emailChecking.value = true
                }
            }
        }
        // Only emptiness is checked here; the date text itself is parsed later in buildUser.
        birthdateTint.addSource(birthdate) { newBirthdate ->
            if (newBirthdate.isNullOrBlank()) {
                birthdateEmpty.value = true
                birthdateTint.value = invalidTint
            } else {
                birthdateEmpty.value = false
                birthdateTint.value = validTint
            }
        }
        // An empty promo code is allowed, so it shows as valid and any pending check is dropped; a
        // non-empty code is checked after the same delay as the email.
        promoTint.addSource(promoCode) { newPromoCode ->
            pendingPromoCheck?.let(handler::removeCallbacks)
            when {
                newPromoCode.isEmpty() -> {
                    promoInvalid.value = false
                    promoTint.value = validTint
                    resetPromoCheck()
                }
                else -> {
                    val task = createPromoCheckTask(newPromoCode)
                    pendingPromoCheck = task
                    handler.postDelayed(task, EMAIL_EVENT_DELAY_MS)
                    promoChecking.value = true
                }
            }
        }
        // Any change of the terms choice clears the error background of the checkbox.
        termsCheckboxBackground.addSource(acceptedTerms) {
            // This resource id replaces the one validateForm sets when the terms are not accepted.
            termsCheckboxBackground.value = 2131231516
        }
        observeValidation()
    }

    /**
     * Rebuilds the rule hint on each password change while it is observed, adding a check mark and
     * a colour to each rule. passwordRulesTint is set only here, so hasValidPasswordRules depends
     * on the view observing this text.
     */
    val passwordStrengthText: LiveData<SpannableString> = password.map { newPassword ->
        var lengthRule = app.getString(2131887787) + " " + app.getString(2131887786)
        var upperCaseRule = app.getString(2131887785)
        var digitRule = app.getString(2131887788)
        if (newPassword == null) {
            val text = SpannableString("$lengthRule, $upperCaseRule, $digitRule")
            text.setSpan(ForegroundColorSpan(neutralColor), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return@map text
        }
        val lengthOk = EmailNormalizer.hasMinimumLength(newPassword)
        val upperCaseOk = EmailNormalizer.hasUpperCase(newPassword)
        val digitOk = EmailNormalizer.hasDigit(newPassword)
        if (lengthOk) {
            lengthRule += "\u2713"
        }
        if (upperCaseOk) {
            upperCaseRule += "\u2713"
        }
        if (digitOk) {
            digitRule += "\u2713"
        }
        passwordRulesTint.value = if (lengthOk && upperCaseOk && digitOk) validTint else invalidTint
        val text = SpannableString("$lengthRule, $upperCaseRule, $digitRule")
        // The first two spans also cover the following comma.
        val length = lengthRule.length
        setSpanColor(text, 0, length + 1, lengthOk)
        // Worked case: for rules of length 3, 2 and 1, the text "a b, cd, e" gets spans 0–4, 5–8
        // and 9–10; each start skips the two characters of ", ".
        val upperCaseStart = length + 2
        val upperCaseEnd = upperCaseRule.length + upperCaseStart
        setSpanColor(text, upperCaseStart, upperCaseEnd + 1, upperCaseOk)
        val digitStart = upperCaseEnd + 2
        val digitEnd = digitRule.length + digitStart
        setSpanColor(text, digitStart, digitEnd, digitOk)
        text
    }

    private fun updateSubmitState() {
        // Submit is allowed when the email tint was never set or the email is ready, and the promo
        // code is either empty or checked valid.
        submitEnabled.value = (emailTint.value == null || isEmailReady()) && isPromoCodeReady()
    }

    private fun observeSubmitTrigger(source: MutableLiveData<Boolean>) {
        submitEnabled.addSource(source) {
            updateSubmitState()
        }
    }

    private fun observeValidation() {
        observeSubmitTrigger(emailChecking)
        observeSubmitTrigger(promoChecking)
    }

    /**
     * Sets the tint from the flag and returns the flag, so a caller can mark the field and keep
     * the result in one step.
     */
    private fun applyValidity(valid: Boolean, tint: MutableLiveData<ColorStateList>): Boolean {
        tint.value = if (valid) validTint else invalidTint
        return valid
    }

    /**
     * Called when an email check ends, whatever its outcome; clearing emailChecking makes
     * submitEnabled recompute.
     */
    private fun resetEmailCheck() {
        pendingEmailCheck = null
        emailChecking.value = false
    }

    private fun resetPromoCheck() {
        pendingPromoCheck = null
        promoChecking.value = false
    }

    /**
     * The task captures the text as it was at the edit, so a later edit cannot change what a
     * queued check sends.
     */
    private fun createEmailCheckTask(email: String): Runnable = Runnable { checkEmailAvailability(email, this) }

    private fun createPromoCheckTask(promo: String): Runnable = Runnable { checkPromoCode(promo, this) }

    private fun checkEmailAvailability(email: String, model: SignUpViewModel) {
        when {
            // A malformed address is handled like an empty one: invalid tint, emailEmpty set, and
            // no request.
            email.isEmpty() || EmailUtils.isInvalidEmail(email) -> {
                model.emailTint.value = model.invalidTint
                model.emailValid.value = false
                model.emailEmpty.value = true
                model.resetEmailCheck()
            }
            else -> {
                val apiProvider = model.networkApiProviderInterface
                // Sends both the raw address and the key from toEmailKey; the answer arrives in
                // EmailValidationObserver.
                val emailKey = EmailNormalizer.toEmailKey(email)
                model.emailRequest = apiProvider.validateEmail(
                    email,
                    emailKey,
                    EmailValidationObserver(model, model.getApplication<Application>()),
                )
            }
        }
    }

    private fun checkPromoCode(promo: String, model: SignUpViewModel) {
        when {
            promo.isEmpty() -> {
                model.promoTint.value = model.validTint
                model.resetPromoCheck()
            }
            else -> model.promoRequest = model.networkApiProviderInterface.validatePromocode(
                promo,
                PromoCodeValidationObserver(model, model.getApplication<Application>()),
            )
        }
    }

    /**
     * Ready means non-blank text, a valid tint from the last check and no check in flight; any
     * edit sets emailChecking, which blocks readiness until the next response.
     */
    private fun isEmailReady(): Boolean {
        val current = email.value
        return current != null && !current.isBlank() && hasValidEmailTint() && emailChecking.value == false
    }

    private fun isPromoCodeReady(): Boolean {
        val current = promoCode.value
        // && binds tighter than ||, so a null or blank code is ready at once, while a non-blank
        // one needs a valid tint and no check in flight.
        return current == null || current.isBlank() || hasValidPromoTint() && promoChecking.value == false
    }

    private fun hasValidEmailTint(): Boolean = emailTint.value == validTint

    private fun hasValidPasswordRules(): Boolean = passwordRulesTint.value == validTint

    private fun hasValidPromoTint(): Boolean = promoTint.value == validTint

    private fun validateForm(): Boolean {
        // Sets the name tint from the current value directly instead of waiting for the mediator.
        val nameValid = applyValidity(!fullName.value.isNullOrBlank(), fullNameTint)
        val emailReady = isEmailReady()
        if (!emailReady) {
            // The email is also marked invalid when the only problem is a check that is still
            // running.
            emailTint.value = invalidTint
        }
        // Only presence is required; a value that fails to parse still passes here, and buildUser
        // then leaves user.birthdate unset.
        val birthdateValid = applyValidity(birthdate.value != null, birthdateTint)
        val promoReady = isPromoCodeReady()
        // Besides non-blank text, this needs the rule tint that passwordStrengthText set to be the
        // valid one.
        val passwordValid = !password.value.isNullOrBlank() && hasValidPasswordRules()
        // An untouched password field is set to empty so that its rules are shown.
        if (!passwordValid && password.value == null) {
            password.value = ""
        }
        val termsAccepted = acceptedTerms.value == true
        if (!termsAccepted) {
            // Error-state background resource id; the acceptedTerms source replaces it on the next
            // change.
            termsCheckboxBackground.value = 2131230921
        }
        // Each check was stored in a val before this conjunction, so every failing field gets
        // flagged in one pass instead of stopping at the first.
        return nameValid && emailReady && birthdateValid && promoReady && passwordValid && termsAccepted
    }

    private fun buildUser(): User {
        val user = User()
        user.user = UserContent()
        user.user.email = this.email.value

        val promo = promoCode.value
        if (!promo.isNullOrBlank()) {
            user.setPromoCode(promoCode.value)
        } else {
            // When no code was entered, the configured default promo code is sent instead.
            user.setPromoCode(FeatureFlags.defaultPromoCode())
        }

        val birthdate = birthdate.value
        if (birthdate != null) {
            // SimpleDateFormat is lenient by default, so "31/02/1990" parses as 3 March 1990
            // instead of failing; text that cannot be parsed leaves the birthdate unset.
            val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val date = try {
                inputFormat.parse(birthdate)
            } catch (e: ParseException) {
                null
            }
            if (date != null) {
                user.birthdate = DateFormats.apiDateFormat.format(date.time)
            }
        }
        birthdateNonEmpty.value = !user.birthdate.isNullOrBlank()

        // Splits the trimmed name once, on a single whitespace character: "Ana Maria Lopez" gives
        // first name "Ana" and last name "Maria Lopez". "Ana" gives no last name. "Ana  Lopez",
        // with two spaces, gives last name " Lopez".
        val nameParts = fullName.value?.trim()?.let { Regex("\\s").split(it, 2) }
        user.setFirstName(nameParts?.get(0))
        if (nameParts != null && nameParts.size == 2) {
            user.setLastName(nameParts[1])
        }

        user.setAcceptedTerms(acceptedTerms.value ?: false)
        user.setMarketingConsent(marketingConsent.value ?: false)

        return user
    }

    private fun registerUser(user: User, password: String) {
        // Registers the profile that came back from the country update, not the User built by the
        // form.
        val request = SignUpService.Request(user, password)
        signUp.execute(request, object : ApiCallback<SignUpService.Response> {
            override fun onError(error: ApiError) {
                // A sign-up error is never shown; the code logs in with the same email and
                // password instead, and only a login error reaches the user.
                loginAfterSignUp(user, password, user.marketingConsent())
            }

            override fun onSuccess(response: SignUpService.Response) {
                onAccountCreated(
                    response.account.profileId,
                    response.account.profile.marketingConsent(),
                    response.account.profile.trackingConsent,
                )
            }
        })
    }

    /**
     * Marketing consent comes from the argument, while tracking consent comes from the login
     * response.
     */
    fun loginAfterSignUp(profile: User, password: String, marketingConsentGiven: Boolean) {
        val request = LoginService.Request(profile.user.email, password)
        login.login(request, object : ApiCallback<LoginService.Response> {
            override fun onSuccess(response: LoginService.Response) {
                onAccountCreated(response.account.profileId, marketingConsentGiven, response.account.profile.trackingConsent)
            }

            override fun onError(error: ApiError) {
                // On failure the analytics identity is cleared and the email is logged before the
                // message is shown and the form is re-enabled.
                onAccountCreationFailed(profile.user.email)
                showError(error.code)
            }
        })
    }

    private fun onAccountCreationFailed(email: String) {
        analyticsApi.resetIdentity()
        analyticsApi.logEvent(AnalyticsEvent.accountCreationFailed, mapOf("email" to email))
    }

    private fun onAccountCreated(profileId: Int, marketingConsent: Boolean, trackingConsent: Boolean) {
        // Started first; loading is cleared and submit re-enabled only in its success callback, or
        // through showError if it fails.
        initializeUser()
        analyticsApi.setMarketingConsent(marketingConsent)
        analyticsApi.setProfileId(profileId)
        analyticsApi.commitUserProperties()

        val promo = promoCode.value
        // An empty code is not reported to analytics, even though buildUser sent the default promo
        // code in the request.
        if (!promo.isNullOrEmpty()) {
            analyticsApi.setPromoCode(promo)
        }
        // The "Account Created" event is sent only when the server profile carries tracking
        // consent.
        if (trackingConsent) {
            TrackingEvent("Account Created").also { event ->
                event.put("authentication_type", "Email")
                event.put("type", "app")
                event.put("DrareTro ID", profileId.toString())
            }.send(getApplication<Application>())
        }
    }

    private fun initializeUser() {
        initApplicationWithNewUser.run(NetworkResult.EmptyRequest(), object : ApiCallback<InitUserUseCase.Response> {
            override fun onError(error: ApiError) {
                showError(error.code)
            }

            override fun onSuccess(response: InitUserUseCase.Response) {
                // A confirmed email just signals success; otherwise the view receives the address
                // through emailVerificationRequest.
                if (response.user.isEmailConfirmed) {
                    emailConfirmed.value = Event(Unit)
                } else {
                    emailVerificationRequest.value = Event(response.user.user.email)
                }
                loading.value = false
                submitEnabled.value = true
            }
        })
    }

    private fun createAccount(user: User, password: String) {
        // Shows progress and blocks a second submit until showError or initializeUser re-enables
        // it.
        loading.value = true
        submitEnabled.value = false
        updateUserCountry.execute(UserCountryUpdater.Request(user), object : ApiCallback<UserCountryUpdater.Response> {
            override fun onError(error: ApiError) {
                showError(error.code)
            }

            override fun onSuccess(response: UserCountryUpdater.Response) {
                registerUser(response.profile, password)
            }
        })
    }

    /**
     * Every failing callback ends here, leaving the form editable and submittable again.
     */
    private fun showError(messageId: Int) {
        loading.value = false
        submitEnabled.value = true
        errorMessageId.value = Event(messageId)
    }

    private fun setSpanColor(string: SpannableString, start: Int, end: Int, valid: Boolean) {
        // A range outside the text is skipped instead of being passed to setSpan, which would
        // throw.
        if (start >= 0 && end <= string.length) {
            val color = if (valid) validColor else invalidColor
            string.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
            )
        }
    }

    /**
     * The outcome of the tracking call is discarded through NoOpTrackCallback.
     */
    fun trackScreenEvent(screenId: String, eventName: String, i: Int) {
        trackEvent.track(TrackEventRequest(screenId, eventName, i), NoOpTrackCallback())
    }

    fun fireNavigateNext() {
        navigateNextEvent.value = Event(Unit)
    }

    fun fireNavigateBack() {
        navigateBackEvent.value = Event(Unit)
    }

    fun submit() {
        // Nothing happens unless every field passes; validateForm has already marked the failing
        // ones.
        if (validateForm()) {
            val pass = password.value
            // After a passing validation this is non-null, because validation requires a non-blank
            // password.
            if (pass != null) {
                try {
                    createAccount(buildUser(), pass)
                } catch (e: IllegalArgumentException) {
                    Log.e(SignUpViewModel::class.java.simpleName, e.localizedMessage, e)
                }
            }
        }
    }

    private fun prefillPromoCode() {
        // A stored non-blank code fills the field; while promoTint is observed, this schedules its
        // validation like typed input.
        promoCodeRepository.pendingPromoCode()?.takeUnless { it.isBlank() }?.let { promoCode.value = it }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        val screen = AnalyticsScreen.ONB05
        analyticsApi.setCurrentScreen(screen)
        trackScreenEvent(screen.screenId, "SCREEN_OPENED", -1)
        prefillPromoCode()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        emailRequest?.cancel()
        promoRequest?.cancel()
        pendingEmailCheck?.let(handler::removeCallbacks)
        pendingPromoCheck?.let(handler::removeCallbacks)
        signUp.dispose()
        login.release()
        updateUserCountry.dispose()
    }

    /**
     * Builds the consent sentence by putting the two link labels into the template's placeholders,
     * then makes each label clickable.
     */
    fun buildTermsText(): Spannable {
        val termsLabel = getApplication<Application>().getString(2131887963)
        val privacyLabel = getApplication<Application>().getString(2131887962)
        val raw = getApplication<Application>().getString(2131887805)
        val formatted = raw.replace("[TERMS_LINK]", termsLabel).replace("[PRIVACY_POLICY_LINK]", privacyLabel)
        val spannable: Spannable = SpannableString(formatted)

        val termsClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                termsClicked.value = Event(Unit)
            }
        }
        val privacyClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                privacyClicked.value = Event(Unit)
            }
        }

        // indexOf finds the first occurrence, so if a label also appears earlier in the template
        // text its span lands there; a label that is not found gets no span.
        val termsStart = formatted.indexOf(termsLabel)
        val privacyStart = formatted.indexOf(privacyLabel)
        if (termsStart >= 0) spannable.setSpan(termsClick, termsStart, termsStart + termsLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (privacyStart >= 0) spannable.setSpan(privacyClick, privacyStart, privacyStart + privacyLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Reads the email check: isEmailVerified false sets the valid tint, which lets isEmailReady
     * pass, and true sets the invalid tint. Either way, the check ends.
     */
    inner class EmailValidationObserver(
        private val model: SignUpViewModel,
        application: Application,
    ) : AbstractNetworkApiProviderObserver<EmailValidationResponse>(application) {
        override fun onSuccess(response: EmailValidationResponse) {
            when {
                !response.isEmailVerified -> {
                    model.emailTint.value = model.validTint
                    model.emailValid.value = false
                    model.emailEmpty.value = false
                }
                else -> {
                    model.emailTint.value = model.invalidTint
                    model.emailValid.value = true
                    model.emailEmpty.value = false
                }
            }
            model.resetEmailCheck()
        }

        override fun onFailure(throwable: Throwable, code: Int) {
            super.onFailure(throwable, code)
            // A failed request also sets the valid tint, so the form can still be submitted when
            // the check cannot complete.
            model.emailTint.value = model.validTint
            model.emailValid.value = false
            model.resetEmailCheck()
        }
    }

    inner class PromoCodeValidationObserver(
        private val model: SignUpViewModel,
        application: Application,
    ) : AbstractNetworkApiProviderObserver<PromocodeValidationResponse>(application) {
        /**
         * A rejected code and a failed request both mark the promo invalid, which keeps
         * isPromoCodeReady false until the code is changed or cleared.
         */
        override fun onSuccess(response: PromocodeValidationResponse) {
            when {
                response.isPromocodeValid -> {
                    model.promoInvalid.value = false
                    model.promoTint.value = model.validTint
                }
                else -> {
                    model.promoInvalid.value = true
                    model.promoTint.value = model.invalidTint
                }
            }
            model.resetPromoCheck()
        }

        override fun onFailure(throwable: Throwable, code: Int) {
            super.onFailure(throwable, code)
            model.promoInvalid.value = true
            model.promoTint.value = model.invalidTint
            model.resetPromoCheck()
        }
    }

    /**
     * Accepts both outcomes of a tracking call and does nothing with them.
     */
    class NoOpTrackCallback : ApiCallback<TrackEventUseCase.Response> {
        override fun onError(error: ApiError) {}

        override fun onSuccess(response: TrackEventUseCase.Response) {}
    }

    companion object
}
