/*
 * Turns app analytics calls into named events, screen events, plain-string actions and user
 * properties, and hands them to the CacheManager given at construction. Many lifecycle hooks have
 * empty bodies and send nothing. The stored user from the persistence provider decides tracking
 * consent. A JSONObject of attributes is kept on the instance, and Crashlytics collection is
 * switched through the FirebaseCrashlytics singleton rather than the tracker.
 */
package analytics;

import static analytics.AnalyticsEvent.*;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.product.Product;
import di.CacheManager;

public class AnalyticsTrackerImpl implements AnalyticsTracker {

    /**
     * Read only to fetch the current user for the consent check.
     */
    private final PersistenceProviderInterface persistence;
    /**
     * Apart from the Crashlytics switch, every event, action, screen and user property in this
     * class goes through this object.
     */
    private final CacheManager tracker;

    /**
     * Starts as an empty object, so getAttributes returns null only after setAttributes(null).
     * reset() does not clear it.
     */
    private JSONObject attributes = new JSONObject();

    public AnalyticsTrackerImpl(PersistenceProviderInterface persistence, CacheManager tracker) {
        this.persistence = persistence;
        this.tracker = tracker;
    }

    /**
     * Uses the stored user's consent flag. With no stored user, e.g. before login, tracking counts
     * as allowed.
     */
    private boolean isTrackingAllowed() {
        User user = persistence.getUser();
        if (user != null) {
            return user.getTrackingConsent();
        } else {
            return true;
        }
    }

    /**
     * This hook and the other empty ones below have no effect; the tracker is not called.
     */
    @Override
    public void onStartup() {
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onPermissionRequested() {

    }

    @Override
    public void onLoginStarted() {
        final AnalyticsEvent event = userDidLoginInMobileApplication;
    }

    @Override
    public void onLoginCompleted() {
        final AnalyticsEvent event = userDidLoginInMobileApplication;
    }

    @Override
    public void onSignedOut() {

    }

    @Override
    public void onPushToggled(boolean isEnabled) {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState() {

    }

    @Override
    public void trackScreenView(String screenName) {
        isTrackingAllowed();
    }

    @Override
    public void trackEmailMethod() {
        new Bundle().putString("method", "email");
    }

    @Override
    public void setUser(User user) {
        // A profile id of 0 stops the user from reaching the tracker. A null user throws
        // NullPointerException here.
        if (user.getProfileId() == 0) {
            return;
        }
        tracker.setUser(user);
    }

    @Override
    public void trackPurchase(Product product2) {

        Map map = new HashMap();
        // The price string is parsed first: "9.99" gives 9.99. A null price throws
        // NullPointerException and text like "9,99" throws NumberFormatException, and in both
        // cases nothing is logged.
        map.put("withValue", Double.parseDouble(product2.getPrice()));
        map.put("andCurrencyCode", product2.getCurrency());
        map.put("productType", product2.getType());
        map.put("productIdentifier", product2.getId());
        map.put("displayName", product2.getName());
        map.put("amount", product2.getAmount());

        // The product details are reported under userDidInitiatePayment.
        final AnalyticsEvent event = userDidInitiatePayment;

        tracker.logEvent(event, map);
    }

    @Override
    public void onTermsAccepted() {

    }

    @Override
    public void onProfileSaved() {

    }

    @Override
    public void onPurchaseStarted(Product product) {

    }

    @Override
    public void onPurchaseRestored() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onAppResumed() {
    }

    @Override
    public void onSettingsOpened() {

    }

    @Override
    public void onRemindersChanged() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void trackLocationPermission(boolean withPermission) {
        Map map = new HashMap();
        map.put("locationPermissionEnabled", withPermission);
        // Recorded as a user property on the tracker, not as an event.
        tracker.setUserProperty("locationPermissionEnabled", withPermission);
    }

    @Override
    public void setCrashlyticsEnabled(boolean enabled) {
        // Goes straight to Firebase and bypasses the tracker and the consent check.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
    }

    @Override
    public void trackPartnerAttribution(String partner) {
        tracker.setUserProperty("partnerAttribution", partner);
        // Flushed right after the property is set, so the flush comes after it.
        tracker.flush();
    }

    @Override
    public void applyPromoCode(String code) {
        Map map = new HashMap();
        map.put("promoCode", code);
        tracker.logEvent(userDidApplyPromoCode, map);
    }

    @Override
    public void trackSmartCheckDismissed(long timeCamera, int retakeCount, int smartCheckCount) {
        final AnalyticsEvent event = userDidDismissSmartCheckResultScreen;

        Map map = new HashMap();
        // Integer division truncates: 12750 becomes 12. The int cast keeps only the low 32 bits,
        // so quotients above Integer.MAX_VALUE wrap.
        map.put("cameraTime", (int) (timeCamera / 1000));
        map.put("retakeCount", retakeCount);
        map.put("smartCheckCount", smartCheckCount);
        // The flush runs before the dismiss event is logged, so this event is not part of that
        // flush.
        tracker.flush();
        tracker.logEvent(event, map);
    }

    @Override
    public void trackDeviceNotSupported(String deviceClass) {
        final AnalyticsEvent event = deviceNotSupported;

        Map map = new HashMap();
        map.put("deviceClass", deviceClass);

        tracker.logEvent(event, map);
    }

    @Override
    public JSONObject getAttributes() {
        return attributes;
    }

    @Override
    public void setAttributes(JSONObject attributes) {
        this.attributes = attributes;
    }

    @Override
    public void setCameraOpened() {
        tracker.setUserProperty("hasOpenedCamera", true);
    }

    @Override
    public void trackEvent(AnalyticsEvent event, Map attributes) {
        // Passes attributes through unchanged, including null from the one-argument overload.
        tracker.logEvent(event, attributes);
    }

    @Override
    public void trackEvent(AnalyticsEvent event) {
        // Uses the tracker's two-argument logEvent with null, whereas the payment and insurance
        // methods call its one-argument form.
        trackEvent(event, null);
    }

    @Override
    public void onPaymentCancelled() {
        tracker.logEvent(paymentSessionDidCancel);
    }

    @Override
    public void trackPaymentFailed() {
        tracker.logEvent(paymentSessionDidFail);
    }

    @Override
    public void requestNewBusinessPartner(String name, String userName, String userEmail) {
        // Each value becomes its own user property; none is logged as an event.
        tracker.setUserProperty("requestNewBusinessPartnerName", name);
        tracker.setUserProperty("requestNewBusinessPartnerUserName", userName);
        tracker.setUserProperty("requestNewBusinessPartnerUserEmail", userEmail);
    }

    @Override
    public void trackActionBarPresented(int classId, int priority) {
        Map map = new HashMap();
        // Both action-bar methods use the same "ClassId" and "Priority" keys and differ only in
        // the event.
        map.put("ClassId", classId);
        map.put("Priority", priority);
        tracker.logEvent(systemDidPresentActionBarItem, map);
    }

    @Override
    public void trackActionBarClicked(int classId, int priority) {
        Map map = new HashMap();
        map.put("ClassId", classId);
        map.put("Priority", priority);
        tracker.logEvent(userDidClickActionBarItem, map);
    }

    @Override
    public void trackCameraModeSwitched(boolean isStandardCamera) {
        // true maps to userDidSwitchToStandardCamera, false to userDidSwitchToSmartCamera.
        final AnalyticsEvent event = isStandardCamera ? userDidSwitchToStandardCamera : userDidSwitchToSmartCamera;
        trackEvent(event);
    }

    @Override
    public void trackOpenCamera(String type) {
        final AnalyticsEvent event = userDidOpenCamera;
        Map map = new HashMap();
        map.put("type", type);
        trackEvent(event, map);
    }

    @Override
    public void trackSubState(ScreenCode screen, int subState) {
        // Double-brace initialization creates an anonymous HashMap subclass that holds a reference
        // to this instance and captures subState.
        tracker.logScreenEvent(screen, new HashMap<String, Object>() {{
            put("subState", subState);
        }});
    }

    @Override
    public void closeCamera() {
        final AnalyticsEvent event = userDidCloseCamera;
        trackEvent(event);
    }

    @Override
    public void setMarketingConsent(boolean marketingConsent) {
        tracker.setUserProperty("marketingConsentProvided", marketingConsent);
    }

    @Override
    public void initiateInsuranceLinking() {
        final AnalyticsEvent event = userDidInitiateInsuranceLinking;
        tracker.logEvent(event);
    }

    @Override
    public void linkInsurance() {
        final AnalyticsEvent event = userDidLinkInsurance;
        tracker.logEvent(event);
    }

    @Override
    public void skipInsuranceLinking() {
        final AnalyticsEvent event = userDidSkipInsuranceLinking;
        tracker.logEvent(event);
    }

    @Override
    public void trackInsuranceLinkingFailed(String reason) {
        final AnalyticsEvent event = userDidFailInsuranceLinking;
        Map map = new HashMap();
        map.put("reason", reason);
        // The failure reason is sent as the only attribute.
        tracker.logEvent(event, map);

        Bundle param = new Bundle();
        param.putString("reason", reason);
    }

    @Override
    public void acceptSmartCheckReview() {
        final AnalyticsEvent event = userDidLoginInMobileApplication;
        // The event logged is userDidAcceptSmartCheckReview.
        tracker.logEvent(userDidAcceptSmartCheckReview);
    }

    @Override
    public void shareAssessmentResults(String type) {
        final AnalyticsEvent event = userDidShareAssessmentResults;
        Map map = new HashMap();
        map.put("type", type);
        tracker.logEvent(event, map);
    }

    @Override
    public void setScreen(ScreenCode screen) {
        tracker.setScreen(screen);
    }

    @Override
    public void trackLogin(long profileId) {
        // The login event is logged before the user id is set on the tracker, e.g. 42 becomes
        // "42".
        tracker.logEvent(userDidLoginInMobileApplication);
        tracker.setUserId(String.valueOf(profileId));
    }

    @Override
    public void trackClose() {
        // Actions are named by plain strings rather than AnalyticsEvent constants and carry no
        // attributes.
        tracker.logAction("close", null);
    }

    @Override
    public void trackScreenCreated() {
        tracker.logAction("screenCreated", null);
    }

    @Override
    public void trackButtonClick(ScreenCode screen, int buttonId) {
        Map map = new HashMap();
        map.put("buttonId", buttonId);
        // Button clicks go through the same screen-event path as trackSubState, keyed by
        // "buttonId".
        tracker.logScreenEvent(screen, map);
    }

    @Override
    public void trackParkPhoto() {
        tracker.logAction("parkPhoto", null);
    }

    @Override
    public void trackArchivePhoto() {
        tracker.logAction("archivePhoto", null);
    }

    @Override
    public void logEvent(AnalyticsEvent event, Map attributes) {
        tracker.logEvent(event, attributes);
    }

    @Override
    public void setUserId(int userId) {
        tracker.setUserId(String.valueOf(userId));
    }

    @Override
    public void setProfileId(int profileId) {
        // The int id is passed as a decimal string, like setUserId.
        tracker.setProfileId(String.valueOf(profileId));
    }

    @Override
    public void reset() {
        // Only the tracker's reset runs here; attributes is left as it is.
        tracker.reset();
    }

    @Override
    public void trackRemindLater() {
        // Named by a plain string, like the other action methods.
        tracker.logAction("healthJourneyRemindLater", null);
    }

    @Override
    public void trackDoNotRemind() {
        tracker.logAction("healthJourneyDoNotRemind", null);
    }

    @Override
    public void trackAssessmentResult() {
        tracker.logAction("assessmentResult", null);
    }
}
