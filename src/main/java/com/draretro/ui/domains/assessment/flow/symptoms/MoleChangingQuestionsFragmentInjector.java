/*
 * Holds static helpers that a dependency-injection component calls to set the three injected
 * fields of MoleChangingQuestionsFragment.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import app.payment.PaymentFlow;

public abstract class MoleChangingQuestionsFragmentInjector implements MembersInjector {
    public static void injectAnalytics(MoleChangingQuestionsFragment moleChangingQuestionsFragment, AnalyticsTracker analyticsTracker) {
        moleChangingQuestionsFragment.analytics = analyticsTracker;
    }

    /**
     * The PaymentFlow instance goes into the field named tracker. Callers pass the value they want
     * the fragment to use, and nothing is checked or copied.
     */
    public static void injectTracker(MoleChangingQuestionsFragment moleChangingQuestionsFragment, PaymentFlow paymentFlow) {
        moleChangingQuestionsFragment.tracker = paymentFlow;
    }

    public static void injectPresenter(MoleChangingQuestionsFragment moleChangingQuestionsFragment, ChangingDurationPresenter changingDurationPresenter) {
        moleChangingQuestionsFragment.presenter = changingDurationPresenter;
    }
}
