/*
 * Static setters that write each injected field of FeedbackDetailFragment;
 * ComponentImpl.injectFragment calls all six. Because they sit in the fragment's package, they can
 * assign its package-private fields. They perform no checks, so a null argument simply leaves the
 * field null.
 */
package com.draretro.ui.domains.feedback;

import analytics.AnalyticsTracker;
import app.appconfig.ZendeskHelper;
import app.presenter.AdviceTitleResolver;
import app.presenter.FeedbackView;
import data.tracking.TrackEventRepository;
import richtext.TypefaceProvider;

public abstract class FeedbackDetailInjector implements dagger.MembersInjector {
  public static void setEventTracker(FeedbackDetailFragment feedbackDetailFragment,
      AnalyticsTracker eventTracker) {
    feedbackDetailFragment.eventTracker = eventTracker;
  }

  public static void setDetailPresenter(FeedbackDetailFragment feedbackDetailFragment,
      AdviceTitleResolver detailPresenter) {
    feedbackDetailFragment.detailPresenter = detailPresenter;
  }

  public static void setDataProvider(FeedbackDetailFragment feedbackDetailFragment,
      TypefaceProvider dataProvider) {
    feedbackDetailFragment.dataProvider = dataProvider;
  }

  public static void setPresenter(FeedbackDetailFragment feedbackDetailFragment,
      FeedbackView presenter) {
    feedbackDetailFragment.presenter = presenter;
  }

  public static void setFeedbackRepository(FeedbackDetailFragment feedbackDetailFragment,
      TrackEventRepository feedbackRepository) {
    feedbackDetailFragment.feedbackRepository = feedbackRepository;
  }

  public static void setLinkOpener(FeedbackDetailFragment feedbackDetailFragment,
      ZendeskHelper linkOpener) {
    feedbackDetailFragment.linkOpener = linkOpener;
  }
}
