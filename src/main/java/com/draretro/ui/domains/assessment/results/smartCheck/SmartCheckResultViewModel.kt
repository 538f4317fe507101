/*
 * Turns a stored analysis into observable state for the smart-check result screen: heading, risk
 * and recommendation texts, colors, image, and a list of paragraphs whose descriptions carry
 * clickable links. loadAnalysis fetches the analysis by id and passes it to showAnalysis. When the
 * user's features hide algorithm results, showAnalysis fills generic default content; otherwise it
 * styles the screen and picks paragraphs by AlgorithmRecommendation. Link taps and button handlers
 * do not navigate on their own; they post one-shot Event values on LiveData fields for the view to
 * handle. The SmartCheckCallback overrides at the end expose these fields and handlers to the
 * result layout under the layout's own names. Closing after a completed check reports analytics,
 * then sends a reminder update and posts the dismiss event whether that call succeeds or fails.
 */
package com.draretro.ui.domains.assessment.results.smartCheck

import android.app.Application
import android.util.Log

import androidx.core.content.ContextCompat
import android.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import app.appconfig.AppConfigAccessor
import app.appconfig.ZendeskHelper
import app.base.TrackingAndroidViewModel
import app.events2.Event

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode

import richtext.SpanStyle as StyledSpan
import richtext.StyledText
import richtext.TypefaceProvider

import com.draretro.R
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.local.prefs.UserPropertiesTracker
import com.draretro.data.model.AlgorithmRecommendation
import com.draretro.data.model.Analysis
import com.draretro.data.model.FeatureFlagType
import com.draretro.data.network.NetworkApiProviderCall
import com.draretro.data.network.NetworkApiProviderInterface
import com.draretro.data.network.NetworkApiProviderObserver

import app.store.AppStore

import java.util.HashMap

import javax.inject.Inject

class SmartCheckResultViewModel(
    app: Application,
) : TrackingAndroidViewModel(app), SmartCheckCallback {
    @Inject
    lateinit var fontService: TypefaceProvider

    @Inject
    override lateinit var persistenceProvider: PersistenceProviderInterface

    @Inject
    lateinit var networkApiProviderInterface: NetworkApiProviderInterface

    @Inject
    lateinit var userPropertiesTracker: UserPropertiesTracker

    @Inject
    lateinit var checkFeatureFlag: AppStore

    @Inject
    lateinit var zendeskUtils: ZendeskHelper

    /**
     * Pending reminder update request, kept so that onDestroy can cancel it; it stays null until a
     * completed check is closed.
     */
    private var updateCall: NetworkApiProviderCall<Void>? = null

    /**
     * Set from outside this class. When true, closing reports analytics and updates reminders, and
     * loadAnalysis skips the tooltip. When false, closing posts fallbackEvent instead.
     */
    var isChecked: Boolean = false

    private var analysis: Analysis? = null
    /**
     * Paragraphs are appended by showAnalysis and its helpers, and this same list instance is what
     * paragraphsEvent carries.
     */
    private val paragraphs = mutableListOf<ParagraphItem>()

    val linkUrl: MutableLiveData<String?> = MutableLiveData()
    val linkVisible: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the formatted analysis id label; only this class writes it.
     */
    var analysisIdText: MutableLiveData<String?> = MutableLiveData()
        private set
    val fallbackEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val dismissEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val imageRes: MutableLiveData<Int?> = MutableLiveData()
    var imageUrl: MutableLiveData<String?> = MutableLiveData()
        private set
    val articleEvent: MutableLiveData<Event<Long>> = MutableLiveData()
    val supportEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val websiteEvent: MutableLiveData<Event<String?>> = MutableLiveData()
    val openImageEvent: MutableLiveData<Event<String>> = MutableLiveData()
    val paragraphsEvent: MutableLiveData<Event<MutableList<ParagraphItem>>> = MutableLiveData()
    val openAnalysisEvent: MutableLiveData<Event<Pair<Int, Analysis.AssessmentType>>> = MutableLiveData()
    val backgroundRes: MutableLiveData<Int?> = MutableLiveData()
    val recommendationText: MutableLiveData<String?> = MutableLiveData()
    val titleColor: MutableLiveData<Int> = MutableLiveData()
    val riskText: MutableLiveData<String?> = MutableLiveData()
    val titleText: MutableLiveData<String?> = MutableLiveData()
    val showContent: MutableLiveData<Boolean> = MutableLiveData()
    val tooltipEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val openRemindersEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    /**
     * Starts false. The view checks shouldHandleInitialState and then calls onInitialStateHandled,
     * so its first-time handling runs once per ViewModel instance.
     */
    private var initialStateHandled = false

    fun shouldHandleInitialState(): Boolean = !initialStateHandled

    fun onInitialStateHandled() {
        initialStateHandled = true
    }

    /**
     * A paragraph holds a string resource id for its title and a description that is already
     * built, and may already be styled with links.
     */
    sealed class ParagraphItem {
        data class Paragraph(val title: Int, val description: CharSequence) : ParagraphItem()
    }

    /**
     * Used when algorithm results are hidden. It sets a generic title and image, adds two
     * plain-string paragraphs without links, and then applies the default colors and texts, which
     * also hide the link.
     */
    private fun applyDefaultParagraphs() {
        imageRes.value = R.drawable.round_default
        titleText.value = getApplication<Application>().getString(R.string.smart_check_result_title)
        showContent.value = true
        paragraphs += ParagraphItem.Paragraph(
            R.string.information,
            getApplication<Application>().getString(R.string.information_description),
        )
        paragraphs += ParagraphItem.Paragraph(
            R.string.contact_an_expert,
            getApplication<Application>().getString(R.string.contact_an_expert_description),
        )
        applyDefaultStyle()
    }

    /**
     * Copies the recommendation's color and background resource ids and resolves its
     * recommendation and risk string ids into text.
     */
    private fun applyRecommendationStyle(recommendation: AlgorithmRecommendation) {
        titleColor.value = recommendation.recommendationTitleColorForAlgorithmRecommendation
        backgroundRes.value = recommendation.recommendationBackgroundForAlgorithmRecommendation
        recommendationText.value =
            getApplication<Application>().getString(recommendation.recommendationTextForAlgorithmRecommendation)
        riskText.value =
            getApplication<Application>().getString(recommendation.riskTextForAlgorithmRecommendation)
    }

    /**
     * titleColor holds a color resource id, not a color int; the callback getters convert it with
     * colorOf.
     */
    private fun applyDefaultStyle() {
        titleColor.value = R.color.app_primary
        recommendationText.value =
            getApplication<Application>().getString(R.string.smart_check_result_recommendation_section_default_text)
        backgroundRes.value = R.drawable.shape_green_rounded
        riskText.value =
            getApplication<Application>().getString(R.string.assessment_result_detail_risk_1)
        linkVisible.value = false
    }

    /**
     * The string resource is parsed by StyledText, with formatMap mapping the keys bold, url and
     * url2 to their spans and defaultSpan covering the rest. Every span uses size 16. The url span
     * carries FirstLinkClickSpan with firstAction, and url2 carries SecondLinkClickSpan with
     * secondAction, both in the link color.
     */
    private fun buildLinkText(
        textRes: Int,
        firstAction: (() -> Unit)?,
        secondAction: (() -> Unit)?,
        textColorRes: Int = R.color.neutralBlack,
    ): CharSequence {
        val formatMap = HashMap<String, StyledSpan>()
        formatMap["bold"] = StyledSpan(
            fontService.bold,
            16,
            ContextCompat.getColor(getApplication(), textColorRes),
            0,
            false,
        )
        formatMap["url"] = StyledSpan(
            fontService.regular,
            16,
            ContextCompat.getColor(getApplication(), R.color.link_text),
            0,
            false,
            FirstLinkClickSpan(firstAction),
        )
        formatMap["url2"] = StyledSpan(
            fontService.regular,
            16,
            ContextCompat.getColor(getApplication(), R.color.link_text),
            0,
            false,
            SecondLinkClickSpan(secondAction),
        )

        val defaultSpan = StyledSpan(
            fontService.regular,
            16,
            ContextCompat.getColor(getApplication(), textColorRes),
            0,
            false,
        )

        return StyledText(getApplication<Application>().getString(textRes)).buildSpannable(
            formatMap,
            defaultSpan,
        )
    }

    /**
     * Runs the description through buildLinkText; an action left null makes its matching link
     * inert.
     */
    private fun paragraphOf(
        titleRes: Int,
        descriptionRes: Int,
        firstAction: (() -> Unit)? = null,
        secondAction: (() -> Unit)? = null,
    ): ParagraphItem.Paragraph =
        ParagraphItem.Paragraph(
            titleRes,
            buildLinkText(
                textRes = descriptionRes,
                firstAction = firstAction,
                secondAction = secondAction,
            ),
        )

    /**
     * Uses the processed image URL when present and otherwise falls back to the analysis's own
     * imageUrl property, not the LiveData field of the same name.
     */
    private fun Analysis.analysisImageUrl(): String {
        val processedUrl = processedImageURL
        return processedUrl ?: imageUrl
    }

    /**
     * True only when the user has a features object and its hideAlgoResult flag is set; null
     * features means results are shown.
     */
    private fun isAlgoResultHidden(): Boolean {
        return persistenceProvider.user.features != null && persistenceProvider.user.features.hideAlgoResult
    }

    /**
     * Reads the stored retry count and duration, then deletes both before reporting them. If no
     * analysis is loaded, -1 is sent as the smart-check count.
     */
    private fun trackSmartCheckCompleted() {
        val clickedBeforeScreenIdx = userPropertiesTracker.sessionRetries
        val usedSeconds = userPropertiesTracker.smartCheckDuration
        userPropertiesTracker.deleteSessionRetries()
        userPropertiesTracker.deleteSmartCheckDuration()
        analyticsApi.trackSmartCheckDismissed(usedSeconds, clickedBeforeScreenIdx, analysis?.smartCheckCount ?: -1)
    }

    /**
     * Sends the profile's stored reminder frequency, with the other three settings as null.
     * Success and failure both post dismissEvent, so a failed update is only logged and the screen
     * still closes.
     */
    private fun updateReminderFrequency() {
        val user = persistenceProvider.auth
        updateCall = networkApiProviderInterface.updateReminders(
            user.profile.profileId,
            user.token,
            user.profile.reminderFrequency,
            null,
            null,
            null,
            object : NetworkApiProviderObserver<Void?> {
                override fun onSuccess(response: Void?) {
                    postCloseEvent()
                }

                override fun onFailure(error: Throwable, code: Int) {
                    Log.e("Update frequency error", "code: $code", error)
                    postCloseEvent()
                }
            },
        )
    }

    private fun postCloseEvent() {
        dismissEvent.value = Event(Unit)
    }

    /**
     * Cancels the reminder update on ON_DESTROY; updateCall is null if no update was started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        updateCall?.cancel()
    }

    /**
     * Sets the id text and image, fills paragraphs from either the defaults or the recommendation,
     * and posts the list once at the end so the view receives every paragraph in a single event.
     */
    private fun showAnalysis(analysis: Analysis) {
        setAnalysisIdText(analysis.analysisId)
        setImageUrl(analysis.analysisImageUrl())

        val recommendation = analysis.algorithmRecommendationEnum

        if (isAlgoResultHidden()) {
            applyDefaultParagraphs()
        } else {
            applyAlgorithmRecommendation(recommendation!!)
        }

        paragraphsEvent.value = Event(paragraphs)
    }

    /**
     * Replaces the [ID] token in the template with the number; for example, analysis 42 yields the
     * template text with 42 where [ID] was.
     */
    private fun setAnalysisIdText(analysisId: Int) {
        analysisIdText.value = getApplication<Application>().getString(
            R.string.assessment_result_detail_analysis_id,
        ).replace("[ID]", analysisId.toString())
    }

    /**
     * The link is visible only when config has both a non-blank action text and a non-blank URL.
     * linkUrl then receives the action text, which serves as the button label, not the URL. When
     * the link is hidden, linkUrl keeps its previous value.
     */
    private fun updateLinkVisibility() {
        val linkText = AppConfigAccessor.getAssessmentDetailFindDoctorActionText()
        val linkUrlValue = AppConfigAccessor.getAssessmentDetailFindDoctorUrl()
        val visible =
            !linkText.isNullOrBlank() &&
            !linkUrlValue.isNullOrBlank()
        linkVisible.value = visible
        if (visible) {
            linkText?.let {
                linkUrl.value = it
            }
        }
    }

    private fun setImageUrl(url: String) {
        imageUrl.value = url
    }

    /**
     * Style and per-recommendation paragraphs are applied before the disclaimer is appended, so
     * the disclaimer always ends the list.
     */
    private fun applyAlgorithmRecommendation(algorithmRecommendation: AlgorithmRecommendation) {
        imageRes.value = algorithmRecommendation.imageBackgroundForAlgorithmRecommendation
        titleText.value = getApplication<Application>().getString(R.string.your_result_imply)
        showContent.value = true

        applyRecommendationStyle(algorithmRecommendation)
        applyRecommendationActions(algorithmRecommendation)

        paragraphs += paragraphOf(
            R.string.disclaimer_2,
            R.string.disclaimer_section_2,
        )
    }

    /**
     * AR0005 reuses the AR0004 actions. Any other value adds nothing here, which leaves only the
     * disclaimer paragraph.
     */
    private fun applyRecommendationActions(algorithmRecommendation: AlgorithmRecommendation) {
        when (algorithmRecommendation) {
            AlgorithmRecommendation.AR0001 -> applyAR0001Actions()
            AlgorithmRecommendation.AR0002 -> applyAR0002Actions()
            AlgorithmRecommendation.AR0003 -> applyAR0003Actions()
            AlgorithmRecommendation.AR0004 -> applyAR0004Actions()
            AlgorithmRecommendation.AR0005 -> applyAR0004Actions()
            AlgorithmRecommendation.AR0006 -> applyAR0006Actions()
            else -> Unit
        }
    }

    /**
     * Link visibility here comes from config rather than being fixed. The first paragraph's link
     * opens the second help article, and the second paragraph's link opens the first.
     */
    private fun applyAR0001Actions() {
        updateLinkVisibility()

        paragraphs += paragraphOf(
            R.string.pigmented_benign_keratosis,
            R.string.pigmented_benign_keratosis_description,
            firstAction = {
                articleEvent.value = Event(zendeskUtils.getSecondArticleId())
            },
        )
        paragraphs += paragraphOf(
            R.string.psoriasis,
            R.string.psoriasis_description,
            firstAction = {
                articleEvent.value = Event(zendeskUtils.getFirstArticleId())
            },
        )
        paragraphs += paragraphOf(
            R.string.hyperpigmentation,
            R.string.hyperpigmentation_description,
        )
    }

    /**
     * Hides both the link and the content section, and adds three paragraphs whose links have no
     * action.
     */
    private fun applyAR0002Actions() {
        linkVisible.value = false
        showContent.value = false

        paragraphs += paragraphOf(
            R.string.seborrheic_keratosis,
            R.string.seborrheic_keratosis_description,
        )
        paragraphs += paragraphOf(
            R.string.melasma,
            R.string.melasma_description,
        )
        paragraphs += paragraphOf(
            R.string.nevus_mole,
            R.string.nevus_mole_description,
        )
    }

    /**
     * Forces the link visible with the learn-more label. Melanoma's link posts supportEvent,
     * hemorrhagic keratosis's link goes through handleResultAction, and basal cell carcinoma's
     * link opens the first article.
     */
    private fun applyAR0004Actions() {
        linkVisible.value = true
        linkUrl.value = getApplication<Application>().getString(R.string.learn_more)

        paragraphs += paragraphOf(
            R.string.melanoma,
            R.string.melanoma_description,
            { supportEvent.value = Event(Unit) },
        )
        paragraphs += paragraphOf(
            R.string.hemorrhagic_keratosis,
            R.string.hemorrhagic_keratosis_description,
            { handleResultAction() },
        )
        paragraphs += paragraphOf(
            R.string.basal_cell_carcinoma,
            R.string.basal_cell_carcinoma_description,
            firstAction = {
                articleEvent.value = Event(zendeskUtils.getFirstArticleId())
            },
        )
        paragraphs += paragraphOf(
            R.string.lipoma,
            R.string.lipoma_description,
        )
    }

    /**
     * Forces the link visible with the learn-more label. The atypical mole paragraph has two
     * links: url runs handleResultAction and url2 posts supportEvent.
     */
    private fun applyAR0003Actions() {
        linkVisible.value = true
        linkUrl.value = getApplication<Application>().getString(R.string.learn_more)

        paragraphs += paragraphOf(
            R.string.multiple_benign_pigmented_keratosis,
            R.string.multiple_benign_pigmented_keratosis_description,
        )
        paragraphs += paragraphOf(
            R.string.atypical_mole,
            R.string.atypical_mole_description,
            { handleResultAction() },
            { supportEvent.value = Event(Unit) },
        )
        paragraphs += paragraphOf(
            R.string.benign_lesion,
            R.string.benign_lesion_description,
            { articleEvent.value = Event(zendeskUtils.getFirstArticleId()) },
        )
        paragraphs += paragraphOf(
            R.string.pigmented_lesion,
            R.string.pigmented_lesion_description,
        )
    }

    /**
     * Like AR0002, this hides the link and the content section and adds three paragraphs without
     * link actions.
     */
    private fun applyAR0006Actions() {
        linkVisible.value = false
        showContent.value = false

        paragraphs += paragraphOf(
            R.string.possible_malignant_lesion,
            R.string.possible_malignant_lesion_description,
        )
        paragraphs += paragraphOf(
            R.string.possible_conditions,
            R.string.possible_conditions_description,
        )
        paragraphs += paragraphOf(
            R.string.skin_dysplasia,
            R.string.skin_dysplasia_description,
        )
    }

    /**
     * Forwards to logEvent, passing clickedBeforeScreenIdx as the screen substate.
     */
    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        clickedBeforeScreenIdx: Int,
        buttonMetaData: ButtonMetaData?
    ) {
        logEvent(
            screenId = screenId,
            event = eventName,
            screenSubstate = clickedBeforeScreenIdx,
            buttonMetaData = buttonMetaData,
        )
    }

    fun isSmartCheckEnabled(): Boolean {
        return checkFeatureFlag.isEnabled(FeatureFlagType.SMART_CHECK, true)
    }

    /**
     * Does nothing until an analysis is loaded. For AR0001 it opens the configured find-doctor URL
     * and logs button index 2 on RES01; every other recommendation posts supportEvent.
     */
    fun onSupportClicked() {
        val recommendation = (analysis ?: return).algorithmRecommendationEnum

        if (recommendation == AlgorithmRecommendation.AR0001) {
            val websiteUrl = AppConfigAccessor.getAssessmentDetailFindDoctorUrl()
            websiteEvent.value = Event(websiteUrl)
            analyticsApi.trackButtonClick(ScreenCode.RES01, 2)
        } else {
            supportEvent.value = Event(Unit)
        }
    }

    /**
     * A completed check reports analytics and dismisses only after the reminder call returns;
     * otherwise fallbackEvent is posted at once.
     */
    fun onRetryClicked() {
        if (isChecked) {
            trackSmartCheckCompleted()
            updateReminderFrequency()
        } else {
            fallbackEvent.value = Event(Unit)
        }
    }

    /**
     * Posts only after an image URL has been set.
     */
    fun onOpenImageClicked() {
        imageUrl.value?.let {
            openImageEvent.value = Event(it)
        }
    }

    /**
     * When results are hidden, this acts like the close action. Otherwise it asks the view to open
     * the loaded analysis by id and assessment type, and does nothing if no analysis is loaded.
     */
    fun handleResultAction() {
        if (isAlgoResultHidden()) {
            onRetryClicked()
        } else {
            analysis?.let {
                val openAnalysis = Pair(it.analysisId, it.assessmentType)
                openAnalysisEvent.value = Event(openAnalysis)
            }
        }
    }

    /**
     * An unknown id leaves analysis null and shows nothing. isChecked must be set before this call
     * to suppress the tooltip.
     */
    fun loadAnalysis(analysisId: Int) {
        analysis = persistenceProvider.getAnalysis(analysisId)
        analysis?.let {
            showAnalysis(it)
            if (!isChecked) {
                showTooltipIfNeeded()
            }
        }
    }

    fun resetAnalytics() {
        analyticsApi.reset()
    }

    /**
     * Keeps posting tooltipEvent until markTooltipDisplayed records that the tooltip has been
     * shown.
     */
    fun showTooltipIfNeeded() {
        val shouldShowTooltip = !userPropertiesTracker.isImageToolTipForSmartCheckDisplayed
        if (shouldShowTooltip) {
            tooltipEvent.value = Event(Unit)
        }
    }

    fun markTooltipDisplayed() {
        userPropertiesTracker.setImageToolTipForSmartCheckDisplayed()
    }

    // What the result layout (SmartCheckResultBinding) shows and does, from the fields above.
    private fun colorOf(res: Int): Int = ContextCompat.getColor(getApplication(), res)

    /**
     * Heading, subtitle and description come from the title, risk and recommendation texts.
     */
    override fun getHeading(): LiveData<String?> = titleText

    override fun getSubtitle(): LiveData<String?> = riskText

    override fun getDescription(): LiveData<String?> = recommendationText

    /**
     * Title visibility follows linkVisible.
     */
    override fun getTitleVisible(): LiveData<Boolean> = linkVisible

    /**
     * Both the icon tint and the dot color convert the stored color resource id into a color int
     * on each emission.
     */
    override fun getIconTint(): LiveData<Int> = titleColor.map(::colorOf)

    override fun getDotColor(): LiveData<Int> = titleColor.map(::colorOf)

    /**
     * Always a new LiveData holding Color.TRANSPARENT, whose value is 0.
     */
    override fun getBadgeCount(): LiveData<Int> = MutableLiveData(Color.TRANSPARENT)

    /**
     * The badge text carries the image URL, the action text carries the analysis id label, and the
     * button text carries the link label.
     */
    override fun getBadgeText(): LiveData<String?> = imageUrl

    override fun getActionText(): LiveData<String?> = analysisIdText

    override fun getButtonText(): LiveData<String?> = linkUrl

    override fun getFooterVisible(): LiveData<Boolean> = showContent

    /**
     * Retake runs handleResultAction, share opens the image, learn more goes to onSupportClicked,
     * and close runs onRetryClicked.
     */
    override fun onRetakeClick() = handleResultAction()

    override fun onShareClick() = onOpenImageClicked()

    override fun onLearnMoreClick() = onSupportClicked()

    override fun onCloseClick() = onRetryClicked()
}
