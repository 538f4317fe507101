/*
 * Stores per-user flags, counters and timestamps in an injected SharedPreferences, behind the
 * UserPropertiesTracker interface. Each setter opens an editor, writes one key and calls apply(),
 * so the write is queued asynchronously rather than committed before return. Each getter supplies
 * its own default when the key is absent. Keys for phone number, calendar reminder, referral check
 * and camera tutorials get the current userID appended, so setLoggedInUser must run before those
 * calls. The other keys are shared by every user on the device.
 */
package com.draretro.data.local.prefs;

import camera.CameraTutorialMode;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class SharedPrefsUserPropertiesTracker implements UserPropertiesTracker {

    private static final String BIOMETRIC_AUTH_ENABLED = "biometricAuthEnabled";
    private static final String SIGNUP_VERIFICATION_REQUIRED = "signupVerificationRequired";
    private static final String IMAGE_TOOL_TIP_FOR_SMART_CHECK_DISPLAYED = "imageToolTipForSmartCheckDisplayed";
    private static final String ONBOARDING_DISPLAYED = "onboardingDisplayed";
    private static final String SESSION_RETRIES = "sessionRetries";
    private static final String SMART_CHECK_DURATION = "smartCheckDuration";
    private static final String PARTNER_LINKING_ADDED = "partnerLinkingAdded";

    private SharedPreferences prefs;
    /**
     * Defaults to 0 until setLoggedInUser runs, so per-user keys written earlier land under a "…0"
     * suffix.
     */
    private int userID;

    static final String K_LAST_REFERRAL_CHECK = "kLastReferralCheck";
    static final String PHONE_NUMBER_ADDED = "userPhoneNumberAdded";
    static final String K_CALENDAR_REMINDER_ID = "kCalendarReminderId";

    static final String CAMERA_MANUAL_TUTORIAL_VIEWED = "manualTutorialViewed";
    static final String CAMERA_AUTOMATIC_TUTORIAL_VIEWED = "automaticTutorialViewed";
    static final String CAMERA_ONBOARDING_VIEWS_COUNT = "cameraOnboardingViewsCount";
    static final String FEATURE_STANDARD_CHECK = "featureStandardCheck";

    @Inject
    public SharedPrefsUserPropertiesTracker(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void setHasStandardCheck(boolean value) {
        prefs.edit().putBoolean(FEATURE_STANDARD_CHECK, value).apply();
    }

    @Override
    public boolean hasStandardCheck() {
        // Unlike most flags here, a missing key reads as true.
        return prefs.getBoolean(FEATURE_STANDARD_CHECK, true);
    }

    @Override
    public void setSingUpVerificationRequired(boolean value) {
        prefs.edit().putBoolean(SIGNUP_VERIFICATION_REQUIRED, value).apply();
    }

    @Override
    public void setOnboardingAsDisplayed() {
        prefs.edit().putBoolean(ONBOARDING_DISPLAYED, true).apply();
    }

    @Override
    public void setCameraOnboardingViewsCount(int value) {
        prefs.edit().putInt(CAMERA_ONBOARDING_VIEWS_COUNT, value).apply();
    }

    @Override
    public int getCameraOnboardingViewsCount() {
        return prefs.getInt(CAMERA_ONBOARDING_VIEWS_COUNT, 0);
    }

    @Override
    public void setSessionRetries(int value) {
        prefs.edit().putInt(SESSION_RETRIES, value).apply();
    }

    @Override
    public int getSessionRetries() {
        return prefs.getInt(SESSION_RETRIES, 0);
    }

    @Override
    public void deleteSessionRetries() {
        // Removing the key makes the next getSessionRetries fall back to 0.
        prefs.edit().remove(SESSION_RETRIES).apply();
    }

    @Override
    public boolean isSingUpVerificationRequired() {
        return prefs.getBoolean(SIGNUP_VERIFICATION_REQUIRED, false);
    }

    @Override
    public boolean isOnboardingDisplayed() {
        return prefs.getBoolean(ONBOARDING_DISPLAYED, false);
    }

    @Override
    public void setImageToolTipForSmartCheckDisplayed() {
        prefs.edit().putBoolean(IMAGE_TOOL_TIP_FOR_SMART_CHECK_DISPLAYED, true).apply();
    }

    @Override
    public boolean isImageToolTipForSmartCheckDisplayed() {
        return prefs.getBoolean(IMAGE_TOOL_TIP_FOR_SMART_CHECK_DISPLAYED, false);
    }

    @Override
    public void setNumberAdded(boolean isAdded) {
        // Per-user key: with userID 42 the stored key is "userPhoneNumberAdded42".
        prefs.edit().putBoolean(PHONE_NUMBER_ADDED + userID, isAdded).apply();
    }

    @Override
    public boolean getNumberAdded() {
        return prefs.getBoolean(PHONE_NUMBER_ADDED + userID, false);
    }

    @Override
    public long getCalendarReminderId() {
        // -1 signals that no reminder id has been stored for this user.
        return prefs.getLong(K_CALENDAR_REMINDER_ID + userID, -1);
    }

    @Override
    public void setCalendarReminderId(long calendarReminderId) {
        prefs.edit().putLong(K_CALENDAR_REMINDER_ID + userID, calendarReminderId).apply();
    }

    @Override
    public void setLastReferralCheckTime(long timeInMillis) {
        prefs.edit().putLong(K_LAST_REFERRAL_CHECK + userID, timeInMillis).apply();
    }

    @Override
    public void setBiometricAuthEnabled(boolean value) {
        prefs.edit().putBoolean(BIOMETRIC_AUTH_ENABLED, value).apply();
    }

    @Override
    public boolean isBiometricAuthEnabled() {
        return prefs.getBoolean(BIOMETRIC_AUTH_ENABLED, false);
    }

    @Override
    public long getLastReferralCheck() {
        // 0 means no referral check has been recorded for this user.
        return prefs.getLong(K_LAST_REFERRAL_CHECK + userID, 0);
    }

    @Override
    public void setLoggedInUser(int userID) {
        // Changes only the in-memory suffix. Nothing stored is moved, and values under the
        // previous user's suffix stay in place.
        this.userID = userID;
    }

    @Override
    public void setCameraTutorialViewed(CameraTutorialMode mode, boolean viewed) {
        // For AUTOMATIC and userID 7 the key is "automaticTutorialViewed7"; each mode and user
        // gets its own flag.
        prefs.edit().putBoolean(keyForMode(mode) + userID, viewed).apply();
    }

    @Override
    public boolean getCameraTutorialViewed(CameraTutorialMode mode) {
        return prefs.getBoolean(keyForMode(mode) + userID, false);
    }

    @Override
    public boolean isPartnerLinkingAdded() {
        // A missing key reads as true, as with hasStandardCheck.
        return prefs.getBoolean(PARTNER_LINKING_ADDED, true);
    }

    @Override
    public void setPartnerLinkingAdded(boolean isAdded) {
        prefs.edit().putBoolean(PARTNER_LINKING_ADDED, isAdded).apply();
    }

    /**
     * Maps a tutorial mode to its key prefix. A null mode throws NullPointerException at the
     * switch, and any mode other than AUTOMATIC or MANUAL keeps the initial empty key.
     */
    private String keyForMode(CameraTutorialMode mode) {
        String key = "";

        switch (mode) {
            case AUTOMATIC:
                key = CAMERA_AUTOMATIC_TUTORIAL_VIEWED;
                break;
            case MANUAL:
                key = CAMERA_MANUAL_TUTORIAL_VIEWED;
                break;
            default:
                break;
        }

        return key;
    }

    @Override
    public void setSmartCheckDuration(long seconds) {
        // Stored as a long under a global key, not scoped to the user.
        prefs.edit().putLong(SMART_CHECK_DURATION, seconds).apply();
    }

    @Override
    public long getSmartCheckDuration() {
        return prefs.getLong(SMART_CHECK_DURATION, 0L);
    }

    @Override
    public void deleteSmartCheckDuration() {
        // After removal getSmartCheckDuration returns 0.
        prefs.edit().remove(SMART_CHECK_DURATION).apply();
    }
}
