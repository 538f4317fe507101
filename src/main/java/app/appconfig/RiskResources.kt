package app.appconfig

import android.content.Context
import com.draretro.R
import com.draretro.data.model.Analysis
import com.draretro.data.model.Folder
import com.draretro.data.model.RecommendationState
import com.draretro.data.model.RiskLevel
import lib.app.core.risk.RiskLevelMapper
import java.util.concurrent.TimeUnit

/**
 * The texts, labels and images that show a spot's or an assessment's risk, from its
 * recommendation state (the server's name of a RecommendationState; null or unknown = none).
 */
object RiskResources {

    private fun stateOf(recommendationState: String?): RecommendationState =
        RecommendationState.values().firstOrNull { it.name == recommendationState }
            ?: RecommendationState.NO_RECOMMENDATION_STATE

    private fun isHigh(state: RecommendationState) =
        state == RecommendationState.HIGH_RISK || state == RecommendationState.URGENT

    private fun isLow(state: RecommendationState) =
        state == RecommendationState.CLEARLY_BENIGN || state == RecommendationState.LOW_RISK ||
            state == RecommendationState.MONITOR

    /** The risk's title, e.g. "High risk". */
    @JvmStatic
    @JvmOverloads
    fun riskLabelResource(recommendationState: String?, isDarkMode: Boolean = false): Int =
        stateOf(recommendationState).getRiskIndicatorTitleForRecommendationState()

    /** The background of the risk label: red for high risk, green for low, grey otherwise. */
    @JvmStatic
    @JvmOverloads
    fun riskBackgroundResource(recommendationState: String?, isDarkMode: Boolean = false): Int {
        val state = stateOf(recommendationState)
        return when {
            isHigh(state) -> R.drawable.bg_risk_label_high
            isLow(state) -> R.drawable.bg_risk_label_low
            else -> R.drawable.bg_risk_label_neutral
        }
    }

    private fun stateOf(level: RiskLevel): RecommendationState = when (level) {
        RiskLevel.HIGH -> RecommendationState.HIGH_RISK
        RiskLevel.MONITOR -> RecommendationState.MONITOR
        RiskLevel.LOW -> RecommendationState.LOW_RISK
    }

    /** A smart check's risk title, e.g. "High risk". */
    @JvmStatic
    fun getRiskTitle(level: RiskLevel): Int = stateOf(level).getRiskIndicatorTitleForRecommendationState()

    /** A smart check's round risk icon from its severity (a Risk value; -1: the analysis failed). */
    @JvmStatic
    fun getRiskIcon(severity: Int): Int =
        if (severity < 0) RecommendationState.UNASSESSABLE.getRiskIndicatorIconForRecommendationState()
        else stateOf(RiskLevelMapper.fromValue(severity)).getRiskIndicatorIconForRecommendationState()

    /** The round risk indicator icon. */
    @JvmStatic
    fun riskIconResource(recommendationState: String?): Int =
        stateOf(recommendationState).getRiskIndicatorIconForRecommendationState()

    /** The badge shown on a spot's thumbnail: the same indicator as the icon. */
    @JvmStatic
    @JvmOverloads
    fun riskBadgeResource(recommendationState: String?, isDarkMode: Boolean = false): Int =
        riskIconResource(recommendationState)

    /** What an assessment found, in words: its risk title. */
    @JvmStatic
    fun symptomsText(context: Context, analysis: Analysis): String =
        context.getString(riskLabelResource(analysis.recommendationState))

    /** What a spot's latest assessment found: its last feedback message, else its risk title. */
    @JvmStatic
    fun folderSymptomsText(context: Context, folder: Folder): String =
        folder.lastFeedbackMessage?.takeIf { it.isNotBlank() }
            ?: context.getString(riskLabelResource(folder.recommendationState))

    /** How long ago [timeMillis] was: today, N day(s) ago, N month(s) ago. */
    @JvmStatic
    fun timeSinceText(timeMillis: Long, context: Context): String {
        val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - timeMillis).coerceAtLeast(0)
        val months = days / 30
        return when {
            days == 0L -> context.getString(R.string.today_label)
            days == 1L -> context.getString(R.string.day_ago).replace("[VALUE]", "1")
            months == 0L -> context.getString(R.string.days_ago).replace("[VALUE]", days.toString())
            months == 1L -> context.getString(R.string.months_ago).replace("[VALUE]", "1")
            else -> context.getString(R.string.months_plural_ago).replace("[VALUE]", months.toString())
        }
    }
}
