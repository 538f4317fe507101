/*
 * Static setters that each assign one of the view model's four package-private dependencies; they
 * must live in app.viewmodel to reach those fields, and each overwrites only the field it names.
 */
package app.viewmodel;

import analytics.AnalyticsTracker;

import data.tracking.TrackEventRepository;

import usecase.ActionUseCase;
import usecase.FetchUseCase;

import dagger.MembersInjector;

public abstract class ZendeDexViewModelInjector implements MembersInjector {
    /**
     * No check is made on the argument, so passing null leaves the field null.
     */
    public static void injectJourneyRepository(ZendeDexViewModel instance, AnalyticsTracker journeyRepository){
        instance.journeyRepository = journeyRepository;
    }

    public static void injectFetchUseCase(ZendeDexViewModel instance, FetchUseCase fetchUseCase){
        instance.fetchUseCase = fetchUseCase;
    }

    public static void injectFeedbackUseCase(ZendeDexViewModel instance, TrackEventRepository feedbackUseCase){
        instance.feedbackUseCase = feedbackUseCase;
    }

    public static void injectActionUseCase(ZendeDexViewModel instance, ActionUseCase actionUseCase){
        instance.actionUseCase = actionUseCase;
    }
}
