/*
 * Runs the risk profile questionnaire on top of the shared questionnaire screen. In onCreate, the
 * view model gets its dependencies, the observers are registered, and only then are the questions
 * loaded. Loaded questions are turned into option questions and shown in a swipeable pager, while
 * a load failure offers the leave dialog instead. When the base screen reports the answers as
 * finished, a progress indicator is shown and the answers are submitted. Success opens the result
 * screen and closes this one; failure hides the progress and shows a toast, leaving the user on
 * the last question.
 */
package com.draretro.ui.domains.awareness.questionnaire.riskProfile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.riskprofile.RiskProfileViewModel
import com.draretro.R
import com.draretro.data.model.toOptionQuestions
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.awareness.questionnaire.ProfileQuestionnaireResultActivity
import com.squareup.otto.Subscribe
import events.NextQuestionEvent
import app.imagestore.AppUtils
import questionnaire.NextButtonPageListener
import questionnaire.ProfileQuestionnaireFinishListener
import questionnaire.QuestionnaireActivity
import questionnaire.QuestionnaireAdapter
import questionnaire.QuestionnaireType

class RiskProfileQuestionnaireActivity : QuestionnaireActivity() {
    private lateinit var viewModel: RiskProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setQuestionnaireType(QuestionnaireType.RISK_PROFILE)
        // Dependencies are injected before loadRiskProfileQuestionnaire runs at the end of
        // onCreate, so the load can already use them.
        viewModel = ViewModelProvider(this)[RiskProfileViewModel::class.java]
        DrareTroApp.getInstance().appComponent.injectLocationHelper(viewModel)
        (applicationContext as DrareTroApp).appComponent.injectRiskProfile(this)
        // Both buttons stay hidden until questions arrive; showQuestionOptions reveals only the
        // confirm button.
        binding.cancelButton.visibility = View.GONE
        binding.confirmButton.visibility = View.GONE
        observeViewModel()
        viewModel.loadRiskProfileQuestionnaire()
        setupAnswerListener()
    }

    private fun observeViewModel() {
        viewModel.questionnaireResult.observe(this) { event ->
            val response = event.content
            // Events whose content is null are skipped, so the pager is only built from an actual
            // response.
            if (response != null) {
                showQuestionOptions(response.toOptionQuestions())
            }
        }

        // Any load error shows the leave dialog; the error value itself is not read.
        viewModel.questionnaireError.observe(this) {
            showLeaveDialog()
        }

        viewModel.submitResult.observe(this) { event ->
            val response = event.content
            if (response != null) {
                navigateToResult()
            }
        }

        viewModel.submitError.observe(this) {
            // Hides the progress shown when the answers were submitted, so the user can confirm
            // again after the toast.
            dismissProgress()
            Toast.makeText(this, R.string.general_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupAnswerListener() {
        setProfileQuestionnaireFinishListener(object : ProfileQuestionnaireFinishListener {
            override fun onQuestionnaireFinished(results: List<com.draretro.data.model.Option>) {
                showProgress()
                viewModel.submitRiskProfileAnswers(results)
            }
        })
    }

    /**
     * Otto delivers NextQuestionEvent posts to this public annotated method, which hands them to
     * the base class handler.
     */
    @Subscribe
    fun goToNextQuestionSuper(event: NextQuestionEvent) {
        super.onQuestionEvent(event)
    }

    private fun showQuestionOptions(options: List<com.draretro.data.model.OptionQuestion>) {
        dismissProgress()
        // The force unwrap below throws if buildOptionMap returns null, so a map is required
        // before the pager can be built.
        val map = AppUtils.buildOptionMap(options, this, true)
        // The adapter's first constructor parameter keeps its default value
        adapter = QuestionnaireAdapter(
            fragmentManager = supportFragmentManager,
            options = options,
            localizedAnswerMap = map!! as Map<String, android.util.Pair<*, *>>
        )
        val viewPager = binding.viewPager
        val questionNextButton = binding.confirmButton
        // The page listener gets the same adapter the pager uses, so both see the same list of
        // questions.
        viewPager.addOnPageChangeListener(NextButtonPageListener(questionNextButton, adapter, this))
        binding.viewPager.adapter = adapter
        adapter.notifyDataSetChanged()
        binding.pageIndicator.setViewPager(binding.viewPager)
        binding.confirmButton.visibility = View.VISIBLE
        binding.confirmButton.isEnabled = true
    }

    private fun navigateToResult() {
        lockNavigation()
        dismissProgress()
        val intent = Intent(this, ProfileQuestionnaireResultActivity::class.java)
        val bundle = Bundle()
        // The result screen reads the result type from this bundle key.
        bundle.putInt("kResultType", 1)
        intent.putExtras(bundle)
        intent.putExtra("GoToProfileAtTheEnd", isGoToProfileAtTheEnd())
        // The profile flow flag is passed through from the intent that opened this screen, and is
        // false when it is absent.
        intent.putExtra(
            "kIsInProfileFlow",
            this.intent?.getBooleanExtra("kIsInProfileFlow", false) ?: false
        )
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
}
