/*
 * Hosts a step-by-step questionnaire in a non-swipeable pager: the confirm button or a bus event
 * advances only when the current question has a selection, the cancel button steps back, and the
 * last page hands all answers to a finish listener. The adapter and finish listener are lateinit
 * and must be assigned before the user advances, and the questionnaire type picks the analytics
 * screen code for page views. The activity is registered on the app event bus only between onStart
 * and onStop.
 */
package questionnaire

import com.draretro.R
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsEventType
import analytics.ScreenCode
import app.binding2.ViewPagerBinding
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import app.eventbus.AppEventBus
import com.draretro.ui.domains.awareness.questionnaire.ProfileQuestionnaireFragment
import com.draretro.data.model.Option

abstract class QuestionnaireActivity : BaseActivity() {

    lateinit var binding: ViewPagerBinding
    private lateinit var viewModel: QuestionnaireViewModel
    lateinit var adapter: QuestionnaireAdapter
    private lateinit var questionHandler: Handler
    private lateinit var profileQuestionnaireFinishListener: ProfileQuestionnaireFinishListener

    /**
     * Set from the launching intent's extra in onCreate; missing extras leave it false.
     */
    private var goToProfileAtTheEnd: Boolean = false

    private var lockNavigation = false
    private var type: QuestionnaireType = QuestionnaireType.UNKNOWN

    private fun getAnswers(): List<Option> {
        return adapter.collectAnswers()
    }

    private val isAllAnswered: Boolean
        get() = adapter.isComplete()


    private fun readIntentExtras() {

        intent?.extras?.let {
            goToProfileAtTheEnd =
                it.getBoolean("GoToProfileAtTheEnd", false)

        }
    }

    fun isGoToProfileAtTheEnd(): Boolean {
        return goToProfileAtTheEnd
    }

    /**
     * Navigate to next question
     */
    private fun goNext() {
        if (adapter == null) {
            return
        }

        // Cache current index once
        val current = binding.viewPager.getCurrentItem()

        val questionFragment: ProfileQuestionnaireFragment = adapter.getItem(current)
        // A question without a selection stays put and flags its description as an error, so
        // neither scrolling nor finishing happens.
        if (!questionFragment.hasSelection()) {
            questionFragment.markDescriptionError()
            return
        }

        // Not the last question ? Scroll right
        if (current < adapter.getCount() - 1) {
            binding.viewPager.setCurrentItem(current + 1, true)
            return
        }

        // Last question check if have neither of it empty
        if (!isAllAnswered) {
            Toast.makeText(
                applicationContext,
                getResources().getString(R.string.err_req_all_fields),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Return answers to caller
        setResult(RESULT_OK)
        // setResult only records OK for the caller; this method never calls finish itself.
        profileQuestionnaireFinishListener.onQuestionnaireFinished(getAnswers())
    }


    /**
     * Handles a [QuestionEvent] by moving to the next question after a short delay
     */
    fun onQuestionEvent(questionEvent: QuestionEvent) {
        // Each event replaces any pending goNext call with one 300 ms later on the handler's looper.
        questionHandler.removeCallbacksAndMessages(null)
        // Two events 100 ms apart therefore run goNext once, 300 ms after the second.
        questionHandler.postDelayed({ this.goNext() }, 300L)

    }

    fun showLeaveDialog() {
        // Dismisses any progress indicator first; the dialog's only button, stay, just closes the
        // dialog.
        dismissProgress()
        val builder1 = AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
        builder1.setTitle(getResources().getString(R.string.labels_leave_title))
        builder1.setMessage(getResources().getString(R.string.labels_leave_message))

        builder1.setPositiveButton(
            getResources().getString(R.string.labels_stay)
        ) { dialog, _ -> dialog.dismiss() }

        builder1.show()
    }

    /**
     * Configure the [View pager][ViewPager]
     */
    private fun configurePager() {
        // Paging is turned off so pages change only through the buttons and goNext, where the
        // selection check applies.
        binding.viewPager.setPagingEnabled(false)
        binding.pageIndicator.setStrokeColor(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            )
        )
        binding.pageIndicator.setPageColor(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            )
        )
        binding.pageIndicator.setFillColor(ContextCompat.getColor(this, R.color.sky_mid))

    }

    private fun unlockNavigation() {
        lockNavigation = false
    }

    /**
     * Lock navigation
     */
    fun lockNavigation() {
        lockNavigation = true
    }

    /**
     * Attach a [page listener][ViewPager.OnPageChangeListener]
     */
    private fun attachPageListener() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Not used
            }

            override fun onPageSelected(position: Int) {
                // The back button is hidden on the first page, and tracking uses 1-based page
                // numbers, so position 2 is reported as page 3.
                binding.cancelButton.setVisibility(if (position == 0) View.GONE else View.VISIBLE)
                trackScreenOpened(position + 1)
            }


            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


    private fun setupButtons() {

        // attach click listeners on buttons
        binding.confirmButton.setOnClickListener { goNext() }

        binding.cancelButton.setOnClickListener {
            // On page 0 the tap does nothing; otherwise it scrolls back one page with animation.
            if (binding.viewPager.currentItem > 0) {
                binding.viewPager.setCurrentItem(
                    binding.viewPager.currentItem - 1,
                    true
                )
            }
        }
    }



    fun setProfileQuestionnaireFinishListener(profileQuestionnaireFinishListener: ProfileQuestionnaireFinishListener) {
        this.profileQuestionnaireFinishListener = profileQuestionnaireFinishListener
    }

    fun setQuestionnaireType(type: QuestionnaireType) {
        this.type = type
    }

    private fun trackScreenOpened(page: Int) {
        // Only the skin type and risk profile types report, to STQ01 and RSP01 respectively; any
        // other type, including UNKNOWN, sends nothing.
        when (type) {
            QuestionnaireType.SKIN_TYPE -> {
                // Each page view is reported twice: as a sub-state to the analytics API and as a
                // screen-opened event through the view model.
                viewModel.analyticsApi.trackSubState(ScreenCode.STQ01, page)
                viewModel.trackEvent(
                    ScreenCode.STQ01,
                    AnalyticsEventType.SCREEN_OPENED,
                    page,
                    null
                )
            }

            QuestionnaireType.RISK_PROFILE -> {
                viewModel.analyticsApi.trackSubState(ScreenCode.RSP01, page)
                viewModel.trackEvent(
                    ScreenCode.RSP01,
                    AnalyticsEventType.SCREEN_OPENED,
                    page,
                    null
                )
            }

            else -> {}
        }
    }

    /* lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewPagerBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        viewModel = ViewModelProvider(this).get(
            QuestionnaireViewModel::class.java
        )

        DrareTroApp.getInstance().getAppComponent().injectFlowManager(viewModel)
        DrareTroApp.getInstance().getAppComponent().injectAssessmentService(this)

        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        unlockNavigation()

        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // in onCreate, so delayed goNext calls run on the UI thread.
        questionHandler = Handler()

        readIntentExtras()

        configurePager()

        setupButtons()

        attachPageListener()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                // The up arrow closes the activity directly, without setting a result or showing
                // the leave dialog.
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }


    override fun onResume() {
        super.onResume()
        // Page 1 is reported on every resume, including returns from the background, whatever page
        // is current.
        trackScreenOpened(1)
    }

    override fun onStart() {
        super.onStart()
        AppEventBus.bus.register(this)
    }

    override fun onStop() {
        super.onStop()
        AppEventBus.bus.unregister(this)
    }


}
