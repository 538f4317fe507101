/*
 * Assigns the result fragment's analytics tracker, typeface provider and tracking-event repository
 * through static methods that write its package-private fields directly.
 */
package com.draretro.ui.domains.health.question;

import analytics.AnalyticsTracker;
import data.tracking.TrackEventRepository;
import richtext.TypefaceProvider;

import dagger.MembersInjector;

public abstract class ZendeDexResultFragmentInjector implements MembersInjector<ZendeDexResultFragment> {
  public static void injectAnalyticsTracker(ZendeDexResultFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectTextStyles(ZendeDexResultFragment instance, TypefaceProvider textStyles) {
    instance.textStyles = textStyles;
  }

  public static void injectRequestManager(ZendeDexResultFragment instance, TrackEventRepository requestManager) {
    instance.requestManager = requestManager;
  }
}
