/*
 * Assigns the question fragment's analytics tracker and typeface provider through static methods
 * that write its package-private fields directly.
 */
package com.draretro.ui.domains.health.question;

import analytics.AnalyticsTracker;
import richtext.TypefaceProvider;

import dagger.MembersInjector;

public abstract class ZendeDexQuestionFragmentInjector implements MembersInjector<ZendeDexQuestionFragment> {
  public static void injectAnalyticsTracker(ZendeDexQuestionFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectTextStyles(ZendeDexQuestionFragment instance, TypefaceProvider textStyles) {
    instance.textStyles = textStyles;
  }
}
