/*
 * Shows one assessment's pre-questionnaire: it reads the assessment's details from intent extras,
 * fills a header, and asks the view model to load the assessment when the id is positive. It
 * collects view-model state to switch between a progress overlay and the main layout, and it
 * renders the question text and answer buttons. Tapping an answer starts ChatActivity with the
 * same extras plus the chosen answer, then closes this screen. The fields hold the extras so that
 * header binding, rendering and the forwarded intent all share them. The binding and the view
 * model are set in onCreate before the observers and listeners that use them are attached.
 */
package com.draretro.ui.domains.inbox.detail

import analytics.AnalyticsEventType as Action
import analytics.ButtonId as EventName
import analytics.ScreenCode as Screen
import analytics.ButtonMetaData as TrackingEvent
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import avatar.AvatarHelper
import binding.PreQuestionnaireBinding
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.components.button.ButtonStyle
import com.draretro.ui.components.button.CTAButton
import com.draretro.ui.domains.health.ChatActivity
import com.draretro.ui.domains.health.ChatItem
import com.squareup.picasso.Picasso
import extensions.buildSpannable
import app.events2.hide
import app.events2.show
import formatting.DateFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.viewmodel.InfoDialogFragment2 as WhyDoWeAskFragment
import viewmodel.PreQuestionnaireViewModel

class PreQuestionnaireActivity : BaseActivity() {

    /**
     * Inflated and set as the content view at the start of onCreate, so every later helper can
     * touch it.
     */
    private lateinit var binding: PreQuestionnaireBinding
    private lateinit var viewModel: PreQuestionnaireViewModel

    /**
     * -1 marks a missing id, and onCreate loads the assessment and binds the header only for ids
     * above zero.
     */
    private var assessmentId: Int = -1
    private var screenTitle: String = ""
    private var assessed: String = ""
    /**
     * Nullable because the extra may be absent; a null or blank value makes bindHeader show the
     * failed-image drawable.
     */
    private var spotImage: String? = null
    private var recommendationStateLabel: String = ""
    private var chatCreatedAt: String = ""
    private var followUpsMessage: String = ""

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreQuestionnaireBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[PreQuestionnaireViewModel::class.java]
        // Injection runs before loadAssessment and currentUser are called below.
        DrareTroApp.getInstance().appComponent.inject(viewModel)

        // Without extras, every field keeps its default, so assessmentId stays -1 and neither
        // loading nor header binding happens.
        intent.extras?.let {
            assessmentId = it.getInt("AssessmentId", -1)
            screenTitle = it.getString("Title", "")
            assessed = it.getString("Assessed", "")
            spotImage = it.getString("SpotImage")
            recommendationStateLabel = it.getString("RecommendationStateLabel", "")
            chatCreatedAt = it.getString("ChatCreatedAt", "")
            followUpsMessage = it.getString("FollowUpsMessage", "")
        }

        viewModel.trackEvent(Screen.UHJF_PRE_QUESTIONNAIRE, Action.SCREEN_OPENED, -1,
            TrackingEvent(assessmentId = assessmentId.toString()))

        // With an id of 0 or -1, nothing is loaded and the header keeps whatever the layout
        // defines, although observers and listeners are still attached.
        if (assessmentId > 0) {
            viewModel.loadAssessment(assessmentId = assessmentId)
            bindHeader()
        }
        launchObservers()
        bindClickListeners()
    }

    // -------------------------------------------------------------------------
    // Observers
    // -------------------------------------------------------------------------

    private suspend fun observeViewModel() {
        // The branches are checked in order: loading wins over error, and error wins over items. A
        // state that is not loading, has no error and has no items matches no branch, so
        // visibility stays as it was.
        viewModel.state().collectLatest { value ->
            when {
                value.isLoading -> {
                    show(binding.progressOverlay)
                    hide(binding.mainLayout)
                }

                // On error, the main layout is shown without rendering, so any questions rendered
                // earlier stay visible.
                value.error != null -> {
                    hide(binding.progressOverlay)
                    show(binding.mainLayout)
                }

                value.items.isNotEmpty() -> {
                    hide(binding.progressOverlay)
                    show(binding.mainLayout)
                    renderQuestions(value.items)
                }
            }
        }
    }
    private fun launchObservers() {
        // Collection runs in lifecycleScope as a child coroutine, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            launch { observeViewModel() }
        }
    }

    // -------------------------------------------------------------------------
    // Bindings
    // -------------------------------------------------------------------------

    private fun bindHeader() {
        binding.titleText.text = screenTitle
        val futura = ResourcesCompat.getFont(this, R.font.futura_medium)

        // Both strings come from the same resource: the first replaces [ID] with the id, and the
        // second removes the placeholder, leaving only the label part for buildSpannable.
        binding.idText.text = buildSpannable(
            text = getString(R.string.inbox_spot_details_spot_id).replace("[ID]", "$assessmentId"),
            spannableText = getString(R.string.inbox_spot_details_spot_id).replace("[ID]", ""),
            typeFace = futura
        )

        val formattedDate = DateFormatter.format(assessed)
        // If the date cannot be formatted to a non-empty string, dateText is left untouched.
        if (!formattedDate.isNullOrEmpty()) {
            binding.dateText.text = buildSpannable(
                text = getString(R.string.scan_detail_captured_on).replace("[DATE]", formattedDate),
                spannableText = getString(R.string.scan_detail_captured_on).replace("[DATE]", ""),
                typeFace = futura
            )
        }

        // The responder name comes from the view model's current user, and its first name fills
        // the [NAME] placeholder.
        val user = viewModel.currentUser()
        binding.header.nameText.text =
            getString(R.string.pre_questionnaire_responder_name).replace("[NAME]", user.firstName)

        // Picasso shows the mask placeholder while loading and swaps in the failed drawable if
        // loading fails; a null or blank URL skips loading entirely.
        if (!spotImage.isNullOrBlank()) {
            Picasso.get()
                .load(spotImage)
                .placeholder(R.drawable.mask_background)
                .error(R.drawable.mask_background_failed)
                .into(binding.spotImageView)
        } else {
            binding.spotImageView.setImageResource(R.drawable.mask_background_failed)
        }
    }

    private fun bindClickListeners() {
        binding.whyDoWeAskButton.setOnClickListener {
            viewModel.trackEvent(
                Screen.UHJF_PRE_QUESTIONNAIRE,
                Action.BUTTON_CLICKED,
                -1,
                TrackingEvent(
                    name = EventName.WHY_DO_WE_ASK.value,
                    assessmentId = assessmentId.toString()
                )
            )
            // The class's simple name is used as the fragment tag.
            showDialogFragment(
                WhyDoWeAskFragment.newInstance(),
                WhyDoWeAskFragment::class.java.simpleName
            )
        }

        binding.toolbar.closeButton.setOnClickListener {
            finish()
        }
    }

    /**
     * Builds a full-width secondary button whose label wraps to at most two lines and is
     * ellipsized after that. Each button gets a top margin, so buttons stacked in the container
     * are spaced apart.
     */
    private fun createOptionButton(
        text: String,
        onClick: () -> Unit
    ): CTAButton {
        return CTAButton(this).apply {
            this.text = text
            isAllCaps = false
            gravity = Gravity.CENTER
            // getDimension already returns pixels, so the PX unit keeps the size from being scaled
            // a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_medium))
            isSingleLine = false
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            // Turning off horizontal scrolling lets the label wrap instead of running off in one
            // line.
            setHorizontallyScrolling(false)

            val dp8 = resources.getDimensionPixelSize(R.dimen.margin_small)
            setPadding(dp8, dp8, dp8, dp8)

            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.margin_default)
            }
            minHeight = resources.getDimensionPixelSize(R.dimen.button_height_small)
            setButtonStyle(ButtonStyle.SECONDARY, destructive = false, isWhiteTertiary = false)
            setOnClickListener { onClick() }
        }
    }

    // -------------------------------------------------------------------------
    // Render
    // -------------------------------------------------------------------------

    private fun renderQuestions(items: List<ChatItem>) {
        // The avatar and badge are set up again on every state that has items.
        AvatarHelper.setup(
            activity = this,
            avatar = binding.header.avatar,
            hasNotification = true,
            messageLabel = getString(R.string.inbox_spot_details_new),
            badgeView = binding.header.badge,
            statusIcon = ContextCompat.getDrawable(this, R.drawable.ic_chat_questionnaire),
            ctaClick = null,
            badgeClick = null
        )
        binding.header.description.text = getString(R.string.chat_needs_your_advice)

        // With 0 questions, nothing is shown. With 1, it is the main question. With 2, the first
        // is the pre-question and the second is the main one. With 3 or more, there is no
        // pre-question, questions[1] is shown, and the rest are ignored.
        val questions = items.filterIsInstance<ChatItem.Question>()
        // With exactly two questions the first one is shown as the pre-question
        val preQuestion = if (questions.size == 2) questions[0].text else null
        val question = when (questions.size) {
            0 -> null
            1 -> questions[0].text
            else -> questions[1].text
        }
        // Only the last Options item counts; with none, the list is empty and the container is
        // hidden.
        val options = items.filterIsInstance<ChatItem.Options>().lastOrNull()?.options.orEmpty()

        if (!preQuestion.isNullOrBlank()) {
            binding.preQuestion.text = preQuestion
            show(binding.preQuestion)
        } else {
            hide(binding.preQuestion)
        }
        if (!question.isNullOrBlank()) {
            binding.questionsText.text = question
            show(binding.questionsText)
        } else {
            hide(binding.questionsText)
        }

        // Clearing first stops repeated state emissions from stacking duplicate buttons.
        binding.optionsContainer.removeAllViews()
        if (options.isNotEmpty()) {
            show(binding.optionsContainer)
            options.forEach { option ->
                binding.optionsContainer.addView(
                    createOptionButton(option.label) {
                        startActivity(Intent(this, ChatActivity::class.java).apply {
                            // The extras reuse the keys this activity reads in onCreate, plus the
                            // chosen answer's id as an Int and its label.
                            putExtra("CurrentAnswerId", option.id.toInt())
                            putExtra("ReplyLabel", option.label)
                            putExtra("AssessmentId", assessmentId)
                            putExtra("Title", screenTitle)
                            putExtra("Assessed", assessed)
                            putExtra("SpotImage", spotImage)
                            putExtra("IsFromPreQuestionnaire", true)
                            putExtra("RecommendationStateLabel", recommendationStateLabel)
                            putExtra("ChatCreatedAt", chatCreatedAt)
                        })
                        // Finishing after starting the chat takes this screen off the back stack.
                        finish()
                    }
                )
            }
        } else {
            hide(binding.optionsContainer)
        }

        // The follow-up text is hidden when the message from the extras is empty.
        binding.followUpText.text = followUpsMessage
        binding.followUpText.visibility =
            if (followUpsMessage.isEmpty()) View.GONE else View.VISIBLE
    }
}
