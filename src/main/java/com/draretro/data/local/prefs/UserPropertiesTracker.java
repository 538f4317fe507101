/*
 * Declares the contract for reading and writing user-related flags, counters, ids and timestamps.
 * Callers set the logged-in user first where values are per user, as the SharedPreferences
 * implementation scopes several keys by that id. Delete methods clear a stored value so its getter
 * falls back to its default.
 */
package com.draretro.data.local.prefs;

import camera.CameraTutorialMode;

public interface UserPropertiesTracker {
  void setSingUpVerificationRequired(boolean isRequired);

  void setBiometricAuthEnabled(boolean isEnabled);

  void setNumberAdded(boolean isAdded);

  /**
   * Milliseconds; getLastReferralCheck returns the stored value for the current user.
   */
  void setLastReferralCheckTime(long timeInMillis);

  long getLastReferralCheck();

  void setOnboardingAsDisplayed();

  void setImageToolTipForSmartCheckDisplayed();

  void setCameraOnboardingViewsCount(int count);

  int getCameraOnboardingViewsCount();

  void setCalendarReminderId(long id);

  /**
   * In the shown implementation, later calls for the phone number, calendar reminder, referral
   * time and camera tutorials use this id.
   */
  void setLoggedInUser(int userID);

  void setCameraTutorialViewed(CameraTutorialMode mode, boolean viewed);

  boolean getCameraTutorialViewed(CameraTutorialMode mode);

  void setPartnerLinkingAdded(boolean isAdded);

  long getCalendarReminderId();

  boolean getNumberAdded();

  void setSessionRetries(int retries);

  int getSessionRetries();

  void deleteSessionRetries();

  boolean isSingUpVerificationRequired();

  boolean isOnboardingDisplayed();

  boolean isBiometricAuthEnabled();

  boolean isImageToolTipForSmartCheckDisplayed();

  boolean isPartnerLinkingAdded();

  /**
   * In the shown implementation this reads true until set otherwise, as isPartnerLinkingAdded
   * does.
   */
  boolean hasStandardCheck();

  void setHasStandardCheck(boolean hasStandardCheck);

  public void setSmartCheckDuration(long seconds);

  public long getSmartCheckDuration();

  public void deleteSmartCheckDuration();
}
