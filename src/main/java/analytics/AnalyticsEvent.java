/*
 * Names the analytics events the app can report, each constant carrying the string sent as the
 * event name. AnalyticsTracker methods take these constants, and every string here is spelled
 * exactly like its constant.
 */
package analytics;

public enum AnalyticsEvent {

    userDidLoginInMobileApplication("userDidLoginInMobileApplication"),
    userDidDismissSmartCheckResultScreen("userDidDismissSmartCheckResultScreen"),
    accountCreationFailed("accountCreationFailed"),

    userDidApplyPromoCode("userDidApplyPromoCode"),

    userDidCloseCamera("userDidCloseCamera"),

    userDidOpenCamera("userDidOpenCamera"),

    userDidSwitchToStandardCamera("userDidSwitchToStandardCamera"),

    userDidSwitchToSmartCamera("userDidSwitchToSmartCamera"),

    deviceNotSupported("deviceNotSupported"),

    applicationDidPresentSmartCheckReview("applicationDidPresentSmartCheckReview"),
    userDidAcceptSmartCheckReview("userDidAcceptSmartCheckReview"),

    userDidShareAssessmentResults("userDidShareAssessmentResults"),

    userDidInitiateInsuranceLinking("userDidInitiateInsuranceLinking"),

    userDidLinkInsurance("userDidLinkInsurance"),
    userDidLinkInsuranceBE("userDidLinkInsuranceBE"),
    userDidFailInsuranceLinking("userDidFailInsuranceLinking"),
    userDidSkipInsuranceLinking("userDidSkipInsuranceLinking"),

    analyticsEventPurchase("analyticsEventPurchase"),
    userDidInitiatePayment("userDidInitiatePayment"),
    paymentSessionDidCancel("paymentSessionDidCancel"),
    paymentSessionDidFail("paymentSessionDidFail"),
    paymentSessionResponseMissing("paymentSessionResponseMissing"),
    paymentSessionPending("paymentSessionPending"),

    userDidClickActionBarItem("userDidClickActionBarItem"),
    userDidClickDueIndicatorItem("userDidClickDueIndicatorItem"),
    systemDidSetReminderFrequency("systemDidSetReminderFrequency"),

    systemDidPresentActionBarItem("systemDidPresentActionBarItem"),
    /**
     * The lone semicolon ends the constant list and must stay, so that the field and constructor
     * below can follow it.
     */
    ;

    /**
     * Kept apart from name(), so renaming a constant in code leaves the reported string unchanged
     * unless this value is edited too.
     */
    private final String eventName;

    AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Returns the string given at construction, e.g. "deviceNotSupported" for deviceNotSupported.
     */
    public String getEventName() {
        return eventName;
    }
}
