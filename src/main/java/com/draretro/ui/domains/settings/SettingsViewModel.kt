/*
 * Reads the persisted user profile and a feature-flag checker to decide what the settings screen
 * shows. It keeps no state of its own, so each call reflects whatever the persistor holds at that
 * moment. Both lateinit dependencies must be set before any query.
 */
package com.draretro.ui.domains.settings

import analytics.ScreenCode as AnalyticsScreen
import analytics.AnalyticsEventType as EventName
import analytics.ButtonMetaData as EventParams
import com.draretro.R
import com.draretro.data.local.database.PersistenceProviderInterface
import com.draretro.data.model.FeatureFlagType
import com.draretro.ui.base.BaseViewModel
import app.store.AppStore as FeatureFlagChecker

class SettingsViewModel : BaseViewModel() {
    lateinit var persistor: PersistenceProviderInterface
    lateinit var checkFeatureFlag: FeatureFlagChecker

    override fun dispatchEvent(screenId: AnalyticsScreen, eventName: EventName, extra: Int, params: EventParams?) {
        trackEvent(screenId, eventName, extra, params)
    }

    /**
     * Returns 0 instead of a resource id when no user is stored or the skin type is outside 1 to
     * 6; for example, skinType 7 gives 0, so callers must treat 0 as no text.
     */
    fun getSkinTypeStringRes(): Int {
        val profile = persistor.user ?: return 0
        return when (profile.skinType) {
            1 -> R.string.questionnaire_summary_skintype_1
            2 -> R.string.questionnaire_summary_skintype_2
            3 -> R.string.questionnaire_summary_skintype_3
            4 -> R.string.questionnaire_summary_skintype_4
            5 -> R.string.questionnaire_summary_skintype_5
            6 -> R.string.questionnaire_summary_skintype_6
            else -> 0
        }
    }

    /**
     * A null user counts as false, both here and in hasSkinType.
     */
    fun hasRiskProfile(): Boolean = persistor.user?.hasRiskProfile() == true

    fun hasSkinType(): Boolean = persistor.user?.hasSkinType() == true

    fun isSkinToneQuestionnaireEnabled(): Boolean = checkFeatureFlag.isEnabled(FeatureFlagType.SKIN_TONE_QUESTIONNAIRE, false)
}
