/*
 * Gives the questionnaire screen a view model whose only added behavior forwards tracking calls
 * unchanged to the base class's logEvent.
 */
package questionnaire

import analytics.AnalyticsEventType
import analytics.ButtonMetaData
import analytics.ScreenCode
import app.base.BaseTrackingViewModel

class QuestionnaireViewModel : BaseTrackingViewModel() {

    override fun trackEvent(
        screenId: ScreenCode,
        eventName: AnalyticsEventType,
        position: Int,
        metaData: ButtonMetaData?
    ) {
        logEvent(screenId, eventName, position, metaData)
    }

}
