/*
 * Hosts the onboarding flow in a single fragment container and switches screens in response to
 * one-shot events from OnboardingViewModel and to intent extras. onCreate picks the first screen:
 * the login screen when launched with extra_login, otherwise an entry screen chosen by whether a
 * partner name is known. A deep link can then add the login screen. Every screen is added on top
 * of the previous one and recorded on the back stack, so back pops one screen at a time and
 * finishes at the last. Sign-up runs in its own activity, and pendingPop drops a screen once the
 * user comes back.
 */
package com.draretro.ui.domains.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.appconfig.AppConfigAccessor
import app.binding2.FrameBinding
import deeplink.LoginHandler
import app.onboarding.IntroFragment
import app.onboarding.OnboardingInsurersFragment
import app.onboarding.OnboardingScreenFragment
import app.onboarding.OnboardingViewModel
import app.onboarding.PartnerWelcomeFragment
import app.onboarding2.OnboardingFragment
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.domains.onboarding.login.LoginFragment
import com.draretro.ui.domains.onboarding.login.ResetPasswordFragment
import com.draretro.ui.domains.onboarding.prices.OnBoardingPricesFragment
import com.draretro.ui.domains.onboarding.signup.SignUpMainActivity

class OnBoardingMainActivity : BaseActivity(), LoginHandler {

    private lateinit var binding: FrameBinding
    private lateinit var viewModel: OnboardingViewModel
    /**
     * Set by startSignUp and consumed in onResume, so the pop happens only after returning from
     * SignUpMainActivity.
     */
    private var pendingPop = false

    private fun showWelcome() {
        replaceFragment(OnboardingScreenFragment())
    }

    private fun showResetPassword(email: String?) {
        val fragment = ResetPasswordFragment()
        val args = Bundle()
        args.putString("kEmail", email)
        fragment.arguments = args
        replaceFragment(fragment)
    }

    private fun showInfo(email: String?) {
        replaceFragment(
            OnBoardingInfoFragment.newInstance(
                title = R.string.onboarding_info_title,
                description = R.string.onboarding_info_description,
                doneButton = R.string.onboarding_info_done_button,
                email = email
            )
        )
    }

    private fun showVerify() {
        replaceFragment(OnboardingInsurersFragment())
    }

    /**
     * Arguments are attached only when email or password is non-blank. A call carrying just
     * loggedInUserEmail gives the fragment no arguments at all.
     */
    private fun showLogin(
        email: String? = null,
        password: String? = null,
        loggedInUserEmail: String? = null
    ) {
        val loginFragment = LoginFragment()
        if (!email.isNullOrBlank() || !password.isNullOrBlank()) {
            val args = Bundle()
            args.putString("kEmail", email)
            args.putString("kPassword", password)
            args.putString("kLoggedInUserEmail", loggedInUserEmail)
            loginFragment.arguments = args
        }
        replaceFragment(loginFragment)
    }

    private fun showIntro() {
        replaceFragment(OnboardingFragment())
    }

    private fun showPrices() {
        replaceFragment(OnBoardingPricesFragment())
    }

    /**
     * popLastFragment is the promoErrorEvent content. It is stored rather than acted on, so the
     * current screen stays under the sign-up activity until this activity resumes.
     */
    private fun startSignUp(popLastFragment: Boolean) {
        startActivity(Intent(this, SignUpMainActivity::class.java))
        pendingPop = popLastFragment
    }

    private fun showStartScreen() {
        showEntryScreen()
    }

    /**
     * Matching is case-insensitive and only "login" is handled, with the extra data passed as the
     * email. Other values, or a login link without extra data, are ignored.
     */
    private fun handleDeepLink() {
        val deepLink =
            intent.getStringExtra("kDeepLink")
        if (TextUtils.isEmpty(deepLink)) {
            return
        }
        when (deepLink?.lowercase()) {
            "login" -> {
                val extraData =
                    intent.getStringExtra("kDeepLinkExtraData")
                if (!TextUtils.isEmpty(extraData)) {
                    login(extraData)
                }
            }
        }
    }

    /**
     * Does nothing when no view has focus.
     */
    private fun hideKeyboard() {
        val view = this@OnBoardingMainActivity.currentFocus
        view?.let {
            val inputMethodManager =
                this@OnBoardingMainActivity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                it.windowToken,
                0
            )
        }
    }


    override fun login(email: String?) {
        showLogin(email)
    }

    /**
     * With one entry or none left, the activity finishes instead of popping, so the container is
     * never left empty.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            hideKeyboard()
            supportFragmentManager.popBackStack()
        } else
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityConfigurator.configure(this@OnBoardingMainActivity)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_main)

        viewModel = ViewModelProvider(this).get(OnboardingViewModel::class.java)
        lifecycle.addObserver(viewModel)

        val component = DrareTroApp.getInstance().getAppComponent()
        component.injectNotificationHandler(viewModel)

        observeViewModel()

        // Only a fresh launch honours extra_login. On recreation the restored back stack is
        // non-empty, so the start screen is not added a second time.
        if (savedInstanceState == null && intent.extras?.getBoolean("extra_login", false) == true) {
            showLogin(
                email = intent.extras?.getString("kEmail", null),
                password = intent.extras?.getString("kPassword", null),
                loggedInUserEmail = intent.extras?.getString(
                    "kLoggedInUserEmail",
                    null
                )
            )
        } else if (supportFragmentManager.backStackEntryCount == 0) {
            showStartScreen()
        }

        // Limiting this to first creation keeps a recreation from adding another login screen.
        // Later links arrive through onNewIntent.
        if (savedInstanceState == null) {
            handleDeepLink()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Without setIntent, handleDeepLink would read the intent the activity was first started
        // with.
        setIntent(intent)
        handleDeepLink()
    }

    override fun onResume() {
        ActivityConfigurator.configure(this@OnBoardingMainActivity)
        super.onResume()
        // Runs after super.onResume, so the pending pop goes through the activity's own back
        // handling.
        popPendingFragment()
    }

    /**
     * Each observer acts only when getContentIfNotHandled returns non-null. For promoErrorEvent,
     * skipEvent and continueEvent that content is also passed on as the pop flag, reset email or
     * info email; the other observers ignore it.
     */
    private fun observeViewModel() {
        viewModel.splashEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) {
                showLogin()
            }
        }

        viewModel.insurersEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) {
                showIntro()
            }
        }

        viewModel.promoRouteEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) {
                showVerify()
            }
        }

        viewModel.promoErrorEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                startSignUp(it)
            }
        }

        viewModel.termsEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) {
                showPrices()
            }
        }

        viewModel.skipEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                showResetPassword(it)
            }
        }

        viewModel.continueEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                showInfo(it)
            }
        }

        viewModel.partnerEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) {
                showWelcome()
            }
        }
    }

    private fun popPendingFragment() {
        if (pendingPop) {
            onBackPressed()
            pendingPop = false
        }
    }

    /**
     * Uses add rather than replace, so earlier screens remain in the container beneath the new
     * one. The simple class name serves as both tag and back-stack name, so repeated screens share
     * a name.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(
                R.id.activity_frame_fragment_container, fragment,
                fragment.javaClass.simpleName
            )
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    /**
     * IntroFragment is shown only when both partner sources are blank or empty. For example, a
     * blank utmPartner with a configured B2B partner name still shows PartnerWelcomeFragment.
     */
    private fun showEntryScreen() {
        when {
            viewModel.utmPartnerRepository.utmPartner.isNullOrBlank() &&
                AppConfigAccessor.getOnboardingB2BPartnerName().isNullOrEmpty() -> {
                replaceFragment(IntroFragment())
            }

            else -> {
                replaceFragment(PartnerWelcomeFragment())
            }
        }
    }

    companion object {
        /**
         * extra_login makes onCreate open the login screen. With no kEmail or kPassword extras,
         * that screen gets no prefilled credentials.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, OnBoardingMainActivity::class.java)
                .putExtra("extra_login", true)
        }
    }
}
