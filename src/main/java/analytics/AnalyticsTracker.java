/*
 * Declares the calls the app uses to report analytics: lifecycle and login hooks, screen and
 * button tracking, payment, camera, smart-check and insurance-linking events, and setters for user
 * identity, consent and user properties. Events are named by AnalyticsEvent constants and screens
 * by ScreenCode values, while extra attributes travel as raw Maps or a JSONObject.
 * AnalyticsTrackerImpl is the implementation here, and it forwards many of these calls to a
 * CacheManager.
 */
package analytics;

import android.os.Bundle;

import com.draretro.data.model.User;

import java.util.Map;

import org.json.JSONObject;

import app.product.Product;

public interface AnalyticsTracker {

    public void onStartup();

    public void onLogout();

    public void onError(String message);

    public void onPermissionRequested();

    public void onLoginStarted();

    public void onLoginCompleted();

    public void onSignedOut();

    public void onPushToggled(boolean isEnabled);

    public void onRestoreState(Bundle savedInstanceState);

    public void onSaveState();

    public void trackScreenView(String screenName);

    public void trackEmailMethod();

    public void setUser(User user);

    public void trackPurchase(Product product2);

    public void onTermsAccepted();

    public void onProfileSaved();

    public void onPurchaseStarted(Product product);

    public void onPurchaseRestored();

    public void onResume();

    public void onAppResumed();

    public void onSettingsOpened();

    public void onRemindersChanged();

    public void onRefresh();

    public void trackLocationPermission(boolean withPermission);

    public void setCrashlyticsEnabled(boolean enabled);

    public void trackPartnerAttribution(String partner);

    public void applyPromoCode(String code);

    /**
     * The implementation reports timeCamera divided by 1000 and truncated, together with both
     * counts.
     */
    public void trackSmartCheckDismissed(long timeCamera, int retakeCount, int smartCheckCount);

    public void trackDeviceNotSupported(String deviceClass);

    /**
     * setAttributes and getAttributes hold one JSONObject by reference, and the implementation
     * stores and returns it without copying.
     */
    public void setAttributes(JSONObject attributes);

    public JSONObject getAttributes();

    public void setCameraOpened();

    /**
     * The Map is raw, so keys and value types are not checked; the overload below sends no
     * attributes.
     */
    void trackEvent(AnalyticsEvent event, Map attributes);

    void trackEvent(AnalyticsEvent event);

    void onPaymentCancelled();

    void trackPaymentFailed();

    void requestNewBusinessPartner(String name, String userName, String userEmail);

    void trackActionBarPresented(int actionClassId, int originalPriority);
    void trackActionBarClicked(int actionClassId, int originalPriority);

    void trackCameraModeSwitched(boolean isStandardCamera);
    void trackOpenCamera(String s);
    void trackSubState(ScreenCode screen, int subState);
    void closeCamera();
    void setMarketingConsent(boolean marketingConsent);

    void initiateInsuranceLinking();
    void linkInsurance();
    void skipInsuranceLinking();
    void trackInsuranceLinkingFailed(String reason);

    void acceptSmartCheckReview();

    void shareAssessmentResults(String label);

    void setScreen(ScreenCode screen);

    /**
     * Takes a long profile id, while setUserId and setProfileId take int; the implementation
     * passes all three on as decimal strings.
     */
    void trackLogin(long profileId);

    void trackClose();
    void trackScreenCreated();
    void trackButtonClick(ScreenCode screen, int buttonId);
    void trackParkPhoto();
    void trackArchivePhoto();
    /**
     * Same signature as the two-argument trackEvent, and in the implementation both end in the
     * same tracker.logEvent call.
     */
    void logEvent(AnalyticsEvent event, Map attributes);
    void setUserId(int userId);
    void setProfileId(int profileId);

    /**
     * Forgets the user and profile ids and the user properties, e.g. after a failed sign-up.
     */
    void reset();
    void trackRemindLater();
    void trackDoNotRemind();
    void trackAssessmentResult();
}
