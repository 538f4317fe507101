/*
 * Holds static setters that each write one dependency into a package-visible field of
 * SplashActivity. SplashComponent calls them during injection, so these fields stay null until
 * injectMembers has run.
 */
package com.draretro.ui.domains.generic.splash;

import app.login.LoginPresenter;
import app.biometric.BiometricAuthenticator;
import analytics.AnalyticsTracker;
import io.branch.referral.Branch;
import usersession.AnalysisService;

import dagger.MembersInjector;

public abstract class SplashActivityMembersInjector implements MembersInjector {
  /**
   * The setters assign without checking; the values SplashComponent takes from AppComponent are
   * checked for null before these calls.
   */
  public static void injectPresenter(SplashActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(SplashActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectFlowRunner(SplashActivity instance, BiometricAuthenticator flowRunner) {
    instance.flowRunner = flowRunner;
  }

  public static void injectBranch(SplashActivity instance, Branch branch) {
    instance.branch = branch;
  }

  public static void injectTrackingManager(SplashActivity instance, AnalysisService trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
