/*
 * Runs the skin-type profile questionnaire. On creation it injects dependencies, asks the
 * QuestionnaireViewModel for questions and registers a finish listener with the base activity.
 * Loaded questions become pages of a view pager, and a question load error shows the leave dialog.
 * Finished results are submitted. A successful submit opens the result screen and closes this one,
 * while a failed submit only hides the progress indicator. Otto next-question events are passed to
 * the base class handler.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinType

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.imagestore.AppUtils
import app.questionnaire.QuestionnaireViewModel
import events.NextQuestionEvent
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.awareness.questionnaire.ProfileQuestionnaireResultActivity
import com.squareup.otto.Subscribe
import questionnaire.NextButtonPageListener
import questionnaire.QuestionnaireActivity
import questionnaire.QuestionnaireAdapter
import questionnaire.QuestionnaireType

class SkinTypeProfileQuestionnaireActivity : QuestionnaireActivity() {
    private lateinit var viewModel: QuestionnaireViewModel

    /**
     * Annotated so the Otto bus can deliver NextQuestionEvent here, and the handler hands it to
     * the base class.
     */
    @Subscribe
    fun gotoNextQuestionSuper(event: NextQuestionEvent) {
        super.onQuestionEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setQuestionnaireType(QuestionnaireType.SKIN_TYPE)
        // The view model must exist before injectProfileHelper, which receives it as its target.
        viewModel = ViewModelProvider(this).get(QuestionnaireViewModel::class.java)
        (applicationContext as DrareTroApp).appComponent.injectSkinTypeProfile(this)
        DrareTroApp.getInstance()
            .appComponent.injectProfileHelper(viewModel)

        // Defaults to the short questionnaire when the launching intent has no such extra.
        val isShort = intent.getBooleanExtra("shortVersion", true)

        // hide the bottom bar buttons
        binding.confirmButton.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE

        observeViewModel()
        // The progress shown here is hidden by showOptions once the questions arrive.
        showProgress()
        viewModel.fetchQuestions(isShort)
        loadResults()
    }

    private fun observeViewModel() {
        viewModel.questionsLiveData.observe(this) { event ->
            event.content?.let {
                showOptions(it)
            }
        }

        viewModel.questionsErrorLiveData.observe(this) {
            showLeaveDialog()
        }

        viewModel.submitLiveData.observe(this) { event ->
            event.content?.let {
                openResultScreen()
            }
        }

        viewModel.submitErrorLiveData.observe(this) {
            dismissProgress()
        }
    }

    private fun openResultScreen() {
        lockNavigation()
        dismissProgress()
        val resultIntent = Intent(
            this@SkinTypeProfileQuestionnaireActivity
            , ProfileQuestionnaireResultActivity::class.java
        )
        val bundle = Bundle()
        bundle.putInt(
            "kResultType", 0
        )
        resultIntent.putExtras(bundle)
        resultIntent.putExtra(
            "GoToProfileAtTheEnd",
            isGoToProfileAtTheEnd())
        // The profile-flow flag is copied from this activity's own intent and defaults to false.
        resultIntent.putExtra(
            "kIsInProfileFlow",
            intent.getBooleanExtra("kIsInProfileFlow", false)
        )
        startActivity(resultIntent)
        finish()
        overridePendingTransition(2130772015, 2130772017)
    }

    private fun showOptions (result: List<com.draretro.data.model.OptionQuestion>) {
        dismissProgress()
        val answersMap = AppUtils.buildOptionMap(result, this, false)
        adapter = QuestionnaireAdapter(
            fragmentManager = supportFragmentManager,
            options = result,
            localizedAnswerMap = answersMap as Map<String, android.util.Pair<*, *>>
        )
        binding.viewPager.addOnPageChangeListener(NextButtonPageListener(binding.confirmButton, adapter, this))
        binding.viewPager.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        binding.pageIndicator.setViewPager(binding.viewPager)
        // The confirm button hidden in onCreate is shown again only after the pages are set up.
        binding.confirmButton.visibility = View.VISIBLE
        binding.confirmButton.isEnabled = true
    }

    private fun loadResults() {
        // The listener receives the collected answers, and submitting them leads to either
        // submitLiveData or submitErrorLiveData.
        super.setProfileQuestionnaireFinishListener { results ->
            showProgress()
            viewModel.submitAnswers(results)
        }
    }
}
