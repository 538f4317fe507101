/*
 * Static setters that fill an AssessmentQuestionFragment's injected fields, called from
 * SymptomsComponent. Each one writes a single field directly.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import analytics.AnalyticsTracker;

import assessment.QuestionPresenter;
import dagger.MembersInjector;
import app.payment.PaymentFlow;

public abstract class AssessmentQuestionInjector
    implements MembersInjector<AssessmentQuestionFragment> {
  public static void injectPresenter(AssessmentQuestionFragment instance,
      QuestionPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The PaymentFlow argument goes into paymentFlow, not into a field named tracker.
   */
  public static void injectTracker(AssessmentQuestionFragment instance, PaymentFlow tracker) {
    instance.paymentFlow = tracker;
  }

  /**
   * The AnalyticsTracker argument goes into the field named tracker.
   */
  public static void injectAnalytics(AssessmentQuestionFragment instance,
      AnalyticsTracker analytics) {
    instance.tracker = analytics;
  }
}
