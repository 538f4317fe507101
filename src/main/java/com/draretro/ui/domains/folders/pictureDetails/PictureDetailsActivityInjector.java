/*
 * Static helpers that copy injected values into fields of a PictureDetailsActivity. The component
 * calls them one after another while it fills the activity. injectReportManager stores its
 * TypefaceProvider in the activity's navigator field, and injectAnalytics stores its tracker in
 * pageTracker.
 */
package com.draretro.ui.domains.folders.pictureDetails;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import details.PictureDetailsPresenterInterface;

import richtext.TypefaceProvider;

public abstract class PictureDetailsActivityInjector implements MembersInjector<PictureDetailsActivity> {
  /**
   * The presenter arrives as Object and is cast here, so a value that is not a
   * PictureDetailsPresenterInterface fails with a ClassCastException.
   */
  public static void injectPresenter(PictureDetailsActivity instance, Object pictureDetailsPresenter) {
    instance.presenter = (PictureDetailsPresenterInterface) pictureDetailsPresenter;
  }

  public static void injectReportManager(PictureDetailsActivity instance,
      TypefaceProvider reportManager) {
    instance.navigator = reportManager;
  }

  public static void injectAnalytics(PictureDetailsActivity instance, AnalyticsTracker analytics) {
    instance.pageTracker = analytics;
  }
}
