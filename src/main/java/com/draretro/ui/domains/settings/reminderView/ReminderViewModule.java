/*
 * Creates the reminder screen's presenter from the network, persistence and analytics services;
 * the generated factory calls providePresenter, and each call builds a new ReminderViewPresenter.
 */
package com.draretro.ui.domains.settings.reminderView;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import analytics.AnalyticsTracker;

import app.screen.ReminderContract;

class ReminderViewModule {
    ReminderViewModule() {
    }

    ReminderContract providePresenter(NetworkApiProviderInterface networkApiProviderInterface, PersistenceProviderInterface persistenceProviderInterface, AnalyticsTracker analytics) {
        return new ReminderViewPresenter(networkApiProviderInterface, persistenceProviderInterface, analytics);
    }
}
