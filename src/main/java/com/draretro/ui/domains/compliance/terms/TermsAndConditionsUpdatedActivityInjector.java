/*
 * Static setters that a Dagger members injector calls to fill four package-private dependency
 * fields of TermsAndConditionsUpdatedActivity: analytics tracker, network API, persistence and
 * event repository. They write the fields directly, so the activity can rely on them only after
 * injection runs in onCreate.
 */
package com.draretro.ui.domains.compliance.terms;

import analytics.AnalyticsTracker;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import data.tracking.TrackEventRepository;

import dagger.MembersInjector;

public abstract class TermsAndConditionsUpdatedActivityInjector implements MembersInjector<TermsAndConditionsUpdatedActivity> {
    public static void injectEventTracker(TermsAndConditionsUpdatedActivity target, AnalyticsTracker eventTracker) {
        target.analyticsTracker = eventTracker;
    }

    public static void injectNetworkApi(TermsAndConditionsUpdatedActivity target, NetworkApiProviderInterface networkApi) {
        target.networkApi = networkApi;
    }

    public static void injectPersistence(TermsAndConditionsUpdatedActivity target, PersistenceProviderInterface persistence) {
        target.persistence = persistence;
    }

    /**
     * The event repository is stored in termsUseCase.
     */
    public static void injectTermsUseCase(TermsAndConditionsUpdatedActivity target, TrackEventRepository termsUseCase) {
        target.termsUseCase = termsUseCase;
    }

}
