/*
 * Shows the result of a smart check and, when the check was just run in flow, first plays a
 * nine-second staged header animation before the results settle. onCreateView builds the binding
 * and view model, reads the arguments, starts loading the analysis, may start the animation, and
 * then observes the view model's events. Those events add paragraph rows, open other screens or
 * links, finish the activity, or show a tooltip over a dimmed scroll view. The countdown timer and
 * the delayed steps in pendingSteps both use the binding, so they start only after onCreateView
 * sets it, and onDestroyView stops them.
 */
package com.draretro.ui.domains.assessment.results.smartCheck

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import analytics.AnalyticsEventType
import analytics.ScreenCode
import app.base.BaseFragment
import app.binding2.SmartCheckResultsBinding
import ui.popup.TextPopup
import app.imagestore.AppUtils
import app.appconfig.ZendeskHelper

import com.draretro.R
import com.draretro.data.model.Analysis
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.feedback.ZoomedInPictureActivity
import com.draretro.ui.domains.folders.shareAssessment.ShareAssessmentInterstitialActivity
import com.draretro.ui.domains.home.HomeActivity
import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity

import javax.inject.Inject

class SmartCheckResultOutcomeFragment : BaseFragment() {

    private lateinit var binding: SmartCheckResultsBinding
    private lateinit var viewModel: SmartCheckResultViewModel

    @Inject
    lateinit var zendeskUtils: ZendeskHelper
    /**
     * Runs for 9000 ms and ticks every 10 ms. The object is built with the fragment, but its
     * callbacks read binding and viewModel only when they run, so it must not be started before
     * onCreateView has set them.
     */
    private val timer = object : CountDownTimer(9000, 10) {
        // Tick times are not exact, so the last tick can leave the bar below 100; this forces it
        // full, hides the header and only then asks the view model whether to show the tooltip.
        override fun onFinish() {
            binding.loadingBar.progress = 100
            binding.loadingBar.invalidate()
            binding.headerLayout.visibility = View.GONE
            viewModel.showTooltipIfNeeded()
            viewModel.trackEvent(ScreenCode.RES01, AnalyticsEventType.SCREEN_OPENED, -1)
        }

        override fun onTick(millisUntilfinish: Long) {
            // Progress and alpha both track the elapsed share of 9000 ms: with 4500 ms left,
            // progress is (4500 / 9000) * 100 = 50 and alpha is 0.5, so the bar fades in as it
            // fills.
            binding.loadingBar.progress = ((9000 - millisUntilfinish).toFloat() / 9000 * 100).toInt()
            binding.loadingBar.alpha = (9000 - millisUntilfinish).toFloat() / 9000
        }
    }

    /**
     * Keeps every runnable posted by postStep so onDestroyView can remove any that have not run
     * yet. Entries are not removed after they run; the list is cleared only in onDestroyView.
     */
    private val pendingSteps = mutableListOf<Runnable>()

    /**
     * Posts the step on headerLayout's message queue after delay ms, so binding must already be
     * set when this is called.
     */
    private fun postStep(delay: Long, step: () -> Unit) {
        val runnable = Runnable { step() }
        pendingSteps.add(runnable)
        binding.headerLayout.postDelayed(runnable, delay)
    }

    /**
     * The animation runs only when the assessment is in flow and the camera was not in manual
     * mode: isChecked true with manual false starts it, while manual true skips it. The view model
     * is marked handled before the animation starts.
     */
    private fun handleInitialState() {
        val hidingHeaderWithAnimation = viewModel.isChecked
        val manualMode = requireArguments().getBoolean(
            "drareTroCameraModeIsManual",
            false
        )
        val startProgressLayout = hidingHeaderWithAnimation && !manualMode
        if (viewModel.shouldHandleInitialState()) {
            viewModel.onInitialStateHandled()
            startProgressLayout(startProgressLayout)
        }
    }

    private fun observeViewModel() {
        // A new view gets the last value of each event again: the paragraphs are drawn anew, while
        // the one-shot events (open, share, leave, tooltip, link) run only once.
        viewModel.openImageEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let(::openZoomedImage)
        }
        viewModel.openAnalysisEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { pair -> shareAssessment(pair.first, pair.second) }
        }
        viewModel.paragraphsEvent.observe(viewLifecycleOwner) {
            it.peekContent()?.let(::addResultItems)
        }
        viewModel.fallbackEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { openHome() }
        }
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { finishActivity() }
        }
        viewModel.tooltipEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { showTooltip() }
        }

        viewModel.websiteEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { url ->
                openUrl(url)
            }
        }
        viewModel.openRemindersEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { openReminders() }
        }

        // Returns early when the article id has already been handled.
        viewModel.articleEvent.observe(viewLifecycleOwner) { event ->
            val articleId = event.getContentIfNotHandled() ?: return@observe
            openZendeskArticle(articleId)
        }
    }

    private fun openZendeskArticle(zendeskArticleId: Long) {
        val context = requireContext()
        zendeskUtils.showArticle(context, zendeskArticleId)
    }

    private fun openReminders() {
        val context = requireContext()
        startActivity(Intent(context, ReminderViewActivity::class.java))
    }

    private fun openUrl(url: String) {
        val openLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(openLinkIntent)
    }

    private fun openZoomedImage(imageUrl: String) {
        // Opens nothing when the fragment has no activity; the fade transition is set on that
        // activity right after the start call.
        activity?.let {
            val intent = Intent(activity, ZoomedInPictureActivity::class.java)
            intent.putExtra("caseImageIdKey", imageUrl)
            startActivity(intent)
            it.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * The id and type come from the pair in openAnalysisEvent, and the share screen is always
     * asked for a single report.
     */
    private fun shareAssessment(analysisId: Int, assessmentType: Analysis.AssessmentType) {
        val intent = Intent(context, ShareAssessmentInterstitialActivity::class.java)
        intent.putExtra(
            "shareType",
            ShareAssessmentInterstitialActivity.ShareType.SINGLE_REPORT
        )
        intent.putExtra("assessmentId", analysisId)
        intent.putExtra("assessmentType", assessmentType)
        startActivity(intent)
    }

    /**
     * CLEAR_TASK together with NEW_TASK drops the current back stack, so home becomes the only
     * screen. Nothing happens when the activity is gone or already destroyed.
     */
    private fun openHome() {
        val activity = activity
        if (activity != null && !activity.isDestroyed) {
            val intent = Intent(activity, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Placement waits for a posted call so it runs after layout, when contentScroll.y and
     * iconFour.height hold measured values rather than zero.
     */
    private fun showTooltip() {
        val context = requireContext()

        val tooltip = TextPopup(
            context = context,
            listener = { onTooltipDismissed() },
            text = getString(R.string.tooltip_image_is_normal_title),
            buttonText = getString(R.string.tooltip_image_is_normal_subtitle),
            progress = true
        )
        binding.root.post {
            showTooltipAtLocation(tooltip)
        }
    }

    /**
     * Only Paragraph items are handled, and each becomes one row appended to listContainer in list
     * order.
     */
    private fun addResultItems(items: List<SmartCheckResultViewModel.ParagraphItem>) {
        items.forEach { item ->
            when (item) {
                is SmartCheckResultViewModel.ParagraphItem.Paragraph -> {
                    addInfoRow(item.title, item.description)
                }
            }
        }
    }

    /**
     * Removes the dim overlay that showTooltipAtLocation put on the scroll view.
     */
    private fun onTooltipDismissed() {
        binding.contentScroll.foreground = null
        viewModel.markTooltipDisplayed()
    }

    /**
     * After delay ms, slides textView up from 200 px below and iconImageView down from 50 px
     * above, each over 500 ms with an overshoot. Each view is set visible when its own slide ends.
     * The previous step's text is hidden when the slide starts; at the end, the previous icon is
     * cleared and that text gets its completed wording and is shown again.
     */
    private fun animateTextAndIcon(
        textView: View,
        iconImageView: View,
        textViewToHide: TextView?,
        imageViewToReset: ImageView?,
        completedTextRes: Int?,
        delay: Long,
    ) {
        postStep(delay) {
            val moveTextAnimation: Animation = TranslateAnimation(0f, 0f, 200f, 0f)
            moveTextAnimation.interpolator = OvershootInterpolator()
            moveTextAnimation.duration = 500
            moveTextAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    textViewToHide?.visibility = View.GONE
                }

                override fun onAnimationEnd(animation: Animation) {
                    textView.visibility = View.VISIBLE
                    imageViewToReset?.setImageResource(0)
                    // The completed wording is set only when both a text resource and a text view
                    // to hide are given, so the first step, which passes nulls, changes nothing.
                    if (completedTextRes != null && textViewToHide != null) {
                        textViewToHide.setText(completedTextRes)
                        textViewToHide.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            textView.startAnimation(moveTextAnimation)

            val moveIconAnimation: Animation = TranslateAnimation(0f, 0f, -50f, 0f)
            moveIconAnimation.interpolator = OvershootInterpolator()
            moveIconAnimation.duration = 500
            moveIconAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    iconImageView.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            iconImageView.startAnimation(moveIconAnimation)
        }
    }

    /**
     * Steps run at 0, 3000 and 6000 ms. The final step runs at 9000 - 1500 = 7500 ms, and the
     * timer ends at 9000 ms.
     */
    private fun startProgressLayout(shouldStartProgressLayout: Boolean) {
        if (!shouldStartProgressLayout) return
        viewModel.trackEvent(ScreenCode.SKC13, AnalyticsEventType.SCREEN_OPENED, -1)
        binding.headerLayout.visibility = View.VISIBLE
        animateTextAndIcon(
            binding.scoreText, binding.iconOne,
            null, null,
            null, 0
        )
        animateTextAndIcon(
            binding.detailText, binding.iconTwo,
            binding.scoreText, binding.iconOne,
            R.string.assessment_inflow_timer_lesion_body,
            3000
        )
        animateTextAndIcon(
            binding.noteText, binding.iconThree,
            binding.detailText, binding.iconTwo,
            R.string.assessment_inflow_timer_results_body,
            3000.toLong() * 2
        )

        // Final step shows the results-ready state shortly before the timer ends
        postStep((9000 - (3000.toDouble() * 0.5).toInt()).toLong()) {
            // If the fragment is no longer attached to a context when the step runs, the step does
            // nothing.
            val context = context ?: return@postStep
            binding.noteText.setText(R.string.you_have_your_results)
            // Padding is removed so the check drawable fills the icon view; SRC_IN then tints its
            // opaque pixels with the primary light color.
            binding.iconThree.setPadding(0, 0, 0, 0)
            binding.iconThree.setImageResource(R.drawable.ic_icon_check)
            val colorInt = ContextCompat.getColor(context, R.color.primary_light)
            binding.iconThree.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)

        }
        timer.start()
    }

    private fun addInfoRow(title: Int, description: CharSequence) {
        val layoutInflater = layoutInflater
        // Inflating with the container but attach set to false gives the row the container's
        // layout params; the row is added explicitly afterwards.
        val view = layoutInflater.inflate(
            R.layout.view_info_row, binding.listContainer,
            false
        )
        val titleText = view.findViewById<TextView>(R.id.analysis_result_title_text)
        val descriptionText = view.findViewById<TextView>(R.id.analysis_result_description_text)
        titleText.setText(title)
        descriptionText.text = description
        // Lets link spans inside the description respond to taps.
        descriptionText.movementMethod = LinkMovementMethod.getInstance()
        binding.listContainer.addView(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_smart_check_result,
            container, false
        )
        // The view model is scoped to the fragment, not its view, so it keeps the initial-state
        // gate and the handled events across view re-creation.
        viewModel = ViewModelProvider(this)[SmartCheckResultViewModel::class.java]
        val component = DrareTroApp.getInstance().appComponent
        component.injectSmartCheckCallback(viewModel)
        DrareTroApp.getInstance().appComponent.injectSmartCheckResult(this)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // Without arguments, nothing is loaded, no animation runs and no events are observed.
        if (arguments == null) return binding.root
        // A missing id becomes -1, and a missing in-flow flag counts as true.
        val assessmentId = requireArguments().getInt("AnalysisId", -1)
        viewModel.isChecked = requireArguments().getBoolean("ASSESSMENT_IN_FLOW", true)

        viewModel.loadAnalysis(assessmentId)

        // The initial state is handled before the observers are attached.
        handleInitialState()
        observeViewModel()
        return binding.root
    }

    /**
     * Stops the timer and removes the unrun steps so none of them touches the binding after the
     * view is gone.
     */
    override fun onDestroyView() {
        timer.cancel()
        pendingSteps.forEach { binding.headerLayout.removeCallbacks(it) }
        pendingSteps.clear()
        super.onDestroyView()
    }

    private fun finishActivity() {
        activity?.let { it.finish() }
    }

    /**
     * Reads the top of the window's visible frame. Without an activity or window, the Rect keeps
     * its default of 0, so no offset is added.
     */
    private fun getStatusBarHeight(): Int {
        val rectangle = Rect()
        val window: Window? = activity?.window
        window?.decorView?.getWindowVisibleDisplayFrame(rectangle)

        return rectangle.top

    }

    private fun showTooltipAtLocation(tooltip: TextPopup) {
        val context = context ?: return

        // Y offset of the scroll view
        val offset = binding.contentScroll.y

        // Places the tooltip 10 dp below the bottom of iconFour, taken from the scroll view's top.
        // With y 400 px, an icon height of 96 px and 10 dp = 30 px at density 3, this gives 526,
        // and a 72 px status bar makes it 598.
        val y = offset + binding.iconFour.height + AppUtils.dpToPx(context, 10f)

        // With top and horizontal-centre gravity, y is measured from the window's top edge and x
        // from its horizontal centre. The status bar
        // height is added to move from content coordinates to window coordinates. The x value
        // of 0 centres the tooltip horizontally.
        tooltip.showAtLocation(binding.root, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, y.toInt() + getStatusBarHeight())
        // An alpha of 50 out of 255 gives a light dim of the results behind the tooltip until
        // onTooltipDismissed clears it.
        val overlayDrawable = ColorDrawable(
            androidx.core.graphics.ColorUtils.setAlphaComponent(
                ContextCompat.getColor(context, R.color.primary_dark_2), 50
            )
        )
        binding.contentScroll.foreground = overlayDrawable
    }

    companion object
}
