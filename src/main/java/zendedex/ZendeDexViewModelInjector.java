/*
 * Static setters that place the questionnaire use case and the two repositories into a
 * ZendeDexViewModel's fields. The view model calls methods on each of them, so all three must be
 * set before it submits, exits, syncs or tracks.
 */
package zendedex;

import analytics.AnalyticsTracker;
import data.tracking.TrackEventRepository;
import questionnaire.ZendeDexUseCase;

import dagger.MembersInjector;

/**
 * Each setter assigns a package-private field of ZendeDexViewModel directly, so this class
 * must stay in the zendedex package.
 */
public abstract class ZendeDexViewModelInjector implements MembersInjector<ZendeDexViewModel> {
  /**
   * The field named zendeDexRepository holds an AnalyticsTracker; syncZendeDex calls its onResume.
   */
  public static void setZendeDexRepository(ZendeDexViewModel zendeDexViewModel,
                                                AnalyticsTracker zendeDexRepository) {
    zendeDexViewModel.zendeDexRepository = zendeDexRepository;
  }

  public static void setVisitRepository(ZendeDexViewModel zendeDexViewModel,
                                        TrackEventRepository visitRepository) {
    zendeDexViewModel.visitRepository = visitRepository;
  }

  public static void setQuestionnaireUseCase(ZendeDexViewModel zendeDexViewModel,
                                             ZendeDexUseCase questionnaireUseCase) {
    zendeDexViewModel.questionnaireUseCase = questionnaireUseCase;
  }
}
