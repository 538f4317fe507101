/*
 * Copies the request service and the analytics tracker onto a ProfileQuestionnaireActivity in one
 * static call. It does so by assigning the activity's package-private fields directly.
 */
package com.draretro.ui.domains.awareness.questionnaire;

import analytics.AnalyticsTracker;
import data.tracking.TrackEventRepository;

/**
 * Sets the graph's objects on a ProfileQuestionnaireActivity's package-private @Inject fields.
 */
public final class ProfileQuestionnaireActivity_MembersInjector {

    /**
     * Holds no state; only the static method is used.
     */
    private ProfileQuestionnaireActivity_MembersInjector() {
    }

    public static void injectMembers(ProfileQuestionnaireActivity instance, TrackEventRepository requestService,
                                     AnalyticsTracker analytics) {
        instance.requestService = requestService;
        instance.analytics = analytics;
    }
}
