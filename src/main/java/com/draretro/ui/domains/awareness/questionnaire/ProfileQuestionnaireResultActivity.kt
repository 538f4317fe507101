/*
 * Shows the result of either the skin type questionnaire or the risk profile questionnaire, chosen
 * by an integer in the launching intent, and lets the user finish or retake it. onCreate inflates
 * the layout, registers on the event bus, creates the ProfileViewModel and reads the extras before
 * it wires the buttons and observers. Each onResume starts a profile fetch and shows progress, and
 * onPause cancels that fetch. When the profile arrives, applyProfile saves it and renders the
 * chosen result. Load errors and bus GeneralError events both close the progress and show an error
 * dialog whose OK button finishes the activity.
 */
package com.draretro.ui.domains.awareness.questionnaire

import analytics.AnalyticsElement
import analytics.AnalyticsEventType
import analytics.ButtonId
import analytics.ButtonMetaData
import analytics.ScreenCode
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.R
import app.eventbus.AppEventBus
import com.draretro.data.model.User
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.domains.awareness.questionnaire.riskProfile.RiskProfileQuestionnaireActivity
import com.draretro.ui.domains.awareness.questionnaire.skinType.SkinTypeProfileQuestionnaireActivity
import com.draretro.ui.domains.home.HomeActivity
import databinding.ProfileQuestionnaireResultBinding
import errors.AppException as GeneralError
import com.squareup.otto.Subscribe
import app.events2.Event
import questionnaire.ProfileViewModel

class ProfileQuestionnaireResultActivity : BaseActivity() {

    // 0 = skin type result, 1 = risk profile result, -1 until read from the intent
    private var resultType: Int = -1
    /**
     * Set from the intent; it only affects the label of the Done button in applyProfile.
     */
    private var isInProfileFlow = false

    /**
     * Created in onCreate; onPause and onResume also use it, and the lifecycle runs both after
     * onCreate.
     */
    private lateinit var viewModel: ProfileViewModel
    /**
     * When true, Done restarts the task at HomeActivity instead of returning a result to the
     * caller.
     */
    private var goToProfileAtTheEnd = false

    private lateinit var binding: ProfileQuestionnaireResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileQuestionnaireResultBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        DrareTroApp.getInstance().getAppComponent().injectProfileResult(this)

        // Registered here and unregistered in onDestroy, so onGeneralError receives bus events for
        // the whole life of the activity, including while it is paused.
        AppEventBus.bus.register(this)

        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        // ViewModelProvider scopes the view model to this activity; the account sync injection is
        // applied to it on every onCreate.
        DrareTroApp.getInstance().getAppComponent().injectAccountSync(viewModel)

        val appBar: ActionBar? = supportActionBar
        if (appBar != null) {
            // The up arrow is hidden and only the title is shown; readIntentExtras sets that
            // title.
            appBar.setDisplayHomeAsUpEnabled(false)
            appBar.setDisplayShowTitleEnabled(true)
        }
        // Must run before onResume and the observer callbacks, because analytics and applyProfile
        // both branch on resultType.
        readIntentExtras()
        setupClickListeners()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgress()

        AppEventBus.bus.unregister(this)
    }

    /**
     * Otto subscriber for any GeneralError posted on AppEventBus; it is handled the same way as a
     * failed profile load.
     */
    @Subscribe
    fun onGeneralError(generalError: GeneralError) {
        dismissProgress()
        showErrorDialog()
    }

    override fun onPause() {
        super.onPause()
        dismissProgress()
        // Cancels the fetch started in onResume, and the progress indicator is closed so it does
        // not outlive the visible screen.
        viewModel.fetchProfile.cancel()
    }

    override fun onResume() {
        super.onResume()
        isUserAuthenticated()

        trackScreenOpened()

        // The profile is fetched again on every resume, so coming back from another screen
        // refreshes the result; progress stays up until applyProfile or an error dismisses it.
        viewModel.fetchProfile()
        showProgress()
    }

    private fun readIntentExtras() {
        // A null intent and a missing extra both give false.
        isInProfileFlow = intent?.getBooleanExtra(kIsInProfileFlow, false) ?: false

        intent?.extras?.let {
            // Without this key resultType stays -1: neither container is toggled, the title is
            // left unset, the Done and Retake handlers only log, and applyProfile takes the risk
            // profile branch.
            if (it.containsKey(kResultType)) {
                resultType = it.getInt(kResultType)
                // Values other than 0 and 1 are stored but leave the title and the container
                // visibility as the layout declares them.
                when (resultType) {
                    0 -> {
                        supportActionBar?.setTitle(
                            resources.getString(R.string.skin_type)
                        )
                        binding.riskProfileContainer.visibility = View.GONE
                        binding.skinTypeContainer.visibility = View.VISIBLE
                    }
                    1 -> {
                        supportActionBar?.setTitle(
                            resources.getString(R.string.risk_profile)
                        )
                        binding.riskProfileContainer.visibility = View.VISIBLE
                        binding.skinTypeContainer.visibility = View.GONE
                    }
                }
            }
            // Defaults to false when the key is absent.
            goToProfileAtTheEnd = it.getBoolean(kGoToProfileAtTheEnd, false)
        }
    }

    private fun observeViewModel() {
        // Only non-null content from getContentIfNotHandled reaches applyProfile; the cast to
        // User? assumes the event carries a User.
        viewModel.profileLiveData.observe(
            this,
            FunctionObserver { profileEvent: Event<*> ->
                val profile: User? = profileEvent.getContentIfNotHandled() as User?
                if (profile != null) {
                    applyProfile(profile)
                }
            }
        )

        // Any error event, whatever its content, closes the progress and shows the error dialog.
        viewModel.errorLiveData.observe(
            this,
            FunctionObserver { _: Event<*> ->
                handleLoadError()
            }
        )
    }

    /**
     * Saves the fetched profile through the view model, then renders only the result chosen by
     * resultType: 0 shows the skin type, and any other value shows the risk profile. The risk
     * value is read from viewModel.persistor.user, not from the profile argument.
     */
    private fun applyProfile(profile: User) {
        dismissProgress()
        viewModel.saveProfile(profile)
        if (resultType == 0) {
            showSkinType(viewModel.getSkinType2())
            // Only the label changes here; onDoneClicked behaves the same whatever text the button
            // shows.
            if (isInProfileFlow && !profile.hasRiskProfile()) {
                binding.doneButton.setText(R.string.challenge_next)
            }
        } else {
            showRiskProfile(viewModel.persistor.user.riskProfile)
            if (isInProfileFlow && !profile.hasSkinType()) {
                binding.doneButton.setText(R.string.risk_profile_next)
            }
        }
    }

    private fun setupClickListeners() {
        binding.doneButton.setOnClickListener { view -> onDoneClicked(view) }
        binding.retakeButton.setOnClickListener { view -> onRetakeClicked(view) }
    }

    /**
     * Reports the click first, then either jumps to HomeActivity or returns RESULT_OK to the
     * caller and finishes; v is not used.
     */
    fun onDoneClicked(v: View?) {
        trackDoneEvent()
        if (goToProfileAtTheEnd) {
            val homeIntent = Intent(this, HomeActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity in the current task, this
            // one included, so no explicit finish() is needed on this branch.
            homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK // prevent back

            homeIntent.putExtra("NAV_ITEM_ID", R.id.action_profile)
            startActivity(homeIntent)
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Logs the retake click, then replaces this screen with the matching questionnaire.
     * overridePendingTransition comes after startActivity and finish so that the slide-up
     * animation applies to this swap.
     */
    fun onRetakeClicked(v: View?) {
        when (resultType) {
            0 -> {
                val buttonMetaData = ButtonMetaData(
                    ButtonId.SKINTYPE_RETAKE.value,
                    AnalyticsElement.SKINTYPE_RETAKE.value, null, null,
                )
                viewModel.trackEvent(ScreenCode.STQ02, AnalyticsEventType.BUTTON_CLICKED, -1, buttonMetaData)
                val intent = Intent(
                    this,
                    SkinTypeProfileQuestionnaireActivity::class.java
                )
                // The risk profile launch below passes no extra of this kind.
                intent.putExtra("shortVersion", false)

                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.anim_slide_up_in, R.anim.anim_slide_up_out)
            }
            1 -> {
                val buttonMetaData = ButtonMetaData(
                    ButtonId.RISK_PROFILE_RETAKE.value,
                    AnalyticsElement.RISK_PROFILE_RETAKE.value, null, null,
                )
                viewModel.trackEvent(ScreenCode.RSP02, AnalyticsEventType.BUTTON_CLICKED, -1, buttonMetaData)

                val intent = Intent(
                    this,
                    RiskProfileQuestionnaireActivity::class.java
                )
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.anim_slide_up_in, R.anim.anim_slide_up_out)
            }
            else -> Log.i(
                ProfileQuestionnaireResultActivity::class.java.getSimpleName(), "Error in processing the result type"
            )
        }
    }

    /**
     * Overwrites the risk title and description that showRiskProfile just set; it is called only
     * when the view model reports isResultHidden.
     */
    private fun showSecondaryTexts() {
        binding.riskProfileTitle.setText(R.string.risk_profile_hidden_h)
        binding.riskProfileDescription.setText(R.string.challenge_lowrisk_pro_b)
    }

    /**
     * Replaces only the description; the image and title chosen in showSkinType stay as they are.
     */
    private fun showSkinTypeNote() {
        binding.skinTypeDescription.setText(R.string.challenge_skintype_pro_b)
    }

    /**
     * Each call builds and shows a new dialog, so repeated errors can stack dialogs; the only
     * button finishes the activity.
     */
    private fun showErrorDialog() {
        AlertDialog
            .Builder(this, R.style.Theme_Spot_Dialog_Alert_Error)
            .setTitle(getResources().getString(R.string.UniqueSomethingWentWrong))
            .setMessage(getResources().getString(R.string.UniqueAccountRetrieveErrorMessage))
            .setIcon(app.R.drawable.general_alert_24)
            .setPositiveButton(getResources().getString(R.string.UniqueOKButton)) { di: DialogInterface, i: Int -> onErrorDialogDismissed(di, i) }
            .show()
    }

    private fun onErrorDialogDismissed(dialog: DialogInterface, i: Int) {
        dialog.dismiss()

        finish()
    }

    /**
     * Types 2 and 1 each have their own title and description; any other value opens the error
     * dialog. The isResultHidden check still runs after that error path.
     */
    private fun showRiskProfile(type: Int) {
        when (type) {
            2 -> {
                binding.riskProfileTitle.setText(resources.getString(R.string.risklevel_lowrisk_h))
                binding.riskProfileDescription.setText(resources.getString(R.string.challenge_lowrisk_pro))
                binding.riskProfileContainer.visibility = View.VISIBLE
            }
            1 -> {
                binding.riskProfileTitle.setText(resources.getString(R.string.risklevel_highrisk_h))
                binding.riskProfileDescription.setText(resources.getString(R.string.challenge_highrisk_pro))
                binding.riskProfileContainer.visibility = View.VISIBLE
            }
            else -> showErrorDialog()
        }
        // Runs after the when, so its texts replace whatever the chosen branch set.
        if (viewModel.isResultHidden) {
            showSecondaryTexts()
        }
    }

    /**
     * Types 1 to 6 each pick their own image, title and description; for example, 3 shows
     * skin_three with the skintype_3 texts. Any other value, 0 included, opens the error dialog.
     */
    private fun showSkinType(type: Int) {
        when (type) {
            1 -> {
                binding.skinTypeImage.setImageResource(app.R.drawable.skin_one)
                binding.skinTypeTitle.setText(R.string.skintype_1_h)
                binding.skinTypeDescription.setText(resources.getString(R.string.skintype_1_pro))
                binding.skinTypeContainer.visibility = View.VISIBLE
            }
            2 -> {
                binding.skinTypeImage.setImageResource(app.R.drawable.skin_two)
                binding.skinTypeTitle.setText(R.string.skintype_2_h)
                binding.skinTypeDescription.setText(resources.getString(R.string.skintype_2_pro))
                binding.skinTypeContainer.visibility = View.VISIBLE
            }
            3 -> {
                binding.skinTypeImage.setImageResource(app.R.drawable.skin_three)
                binding.skinTypeTitle.setText(R.string.skintype_3_h)
                binding.skinTypeDescription.setText(resources.getString(R.string.skintype_3_pro))
                binding.skinTypeContainer.visibility = View.VISIBLE
            }
            4 -> {
                binding.skinTypeImage.setImageResource(app.R.drawable.skin_four)
                binding.skinTypeTitle.setText(R.string.skintype_4_h)
                binding.skinTypeDescription.setText(resources.getString(R.string.skintype_4_pro))
                binding.skinTypeContainer.visibility = View.VISIBLE
            }
            5 -> {
                binding.skinTypeImage.setImageResource(app.R.drawable.skin_five)
                binding.skinTypeTitle.setText(R.string.skintype_5_h)
                binding.skinTypeDescription.setText(resources.getString(R.string.skintype_5_pro))
                binding.skinTypeContainer.visibility = View.VISIBLE
            }
            6 -> {
                binding.skinTypeImage.setImageResource(app.R.drawable.skin_six)
                binding.skinTypeTitle.setText(R.string.skintype_6_h)
                binding.skinTypeDescription.setText(resources.getString(R.string.skintype_6_pro))
                binding.skinTypeContainer.visibility = View.VISIBLE
            }
            else -> showErrorDialog()
        }
        // Checked after the when as well, so the note replaces the type-specific description even
        // when an error dialog was shown.
        if (viewModel.isResultHidden) {
            showSkinTypeNote()
        }
    }

    /**
     * Sends the Done click under the screen code of the current result; for -1 or any other
     * unknown type it only writes a log line.
     */
    private fun trackDoneEvent() {
        when (resultType) {
            0 -> {
                val buttonMetaData = ButtonMetaData(
                    ButtonId.SKINTYPE_DONE.value,
                    AnalyticsElement.SKINTYPE_DONE.value, null, null,
                )
                viewModel.trackEvent(ScreenCode.STQ02, AnalyticsEventType.BUTTON_CLICKED, -1, buttonMetaData)
            }
            1 -> {
                val buttonMetaData = ButtonMetaData(
                    ButtonId.RISK_PROFILE_DONE.value,
                    AnalyticsElement.RISK_PROFILE_DONE.value, null, null,
                )
                viewModel.trackEvent(ScreenCode.RSP02, AnalyticsEventType.BUTTON_CLICKED, -1, buttonMetaData)
            }
            else -> Log.i(
                ProfileQuestionnaireResultActivity::class.java.getSimpleName(), "Error in processing the result type"
            )
        }
    }

    /**
     * Other resultType values send nothing. Because this runs on every resume, each return to the
     * screen logs another open.
     */
    private fun trackScreenOpened() {
        when (resultType) {
            0 -> viewModel.trackEvent(ScreenCode.STQ02, AnalyticsEventType.SCREEN_OPENED, -1, null)
            1 -> viewModel.trackEvent(ScreenCode.RSP02, AnalyticsEventType.SCREEN_OPENED, -1, null)
        }
    }

    private fun handleLoadError() {
        dismissProgress()
        showErrorDialog()
    }

    companion object {
        /**
         * Keys of the intent extras read in readIntentExtras; a launcher must use these exact
         * strings, and the stored value of kGoToProfileAtTheEnd has no k prefix.
         */
        protected const val kResultType = "kResultType"
        private const val kIsInProfileFlow = "kIsInProfileFlow"
        const val kGoToProfileAtTheEnd = "GoToProfileAtTheEnd"
    }
}
