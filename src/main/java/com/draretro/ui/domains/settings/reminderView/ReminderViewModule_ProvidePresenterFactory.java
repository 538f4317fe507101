/*
 * Adapts ReminderViewModule.providePresenter to a Factory. It holds one provider per presenter
 * argument, and each get pulls fresh values from them and delegates to the module. The component
 * wraps this factory in a cached provider, so within one component get runs once.
 */
package com.draretro.ui.domains.settings.reminderView;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.screen.ReminderContract;

import javax.inject.Provider;

public final class ReminderViewModule_ProvidePresenterFactory
implements Factory {
    private final ReminderViewModule module;
    private final Provider networkApiProvider;
    private final Provider persistenceProvider;
    private final Provider reminderSettingsProvider;

    /**
     * The three providers are positional, in the order network API, persistence, then analytics
     * tracker, matching the casts in get; passing them in another order fails with
     * ClassCastException on get.
     */
    public ReminderViewModule_ProvidePresenterFactory(ReminderViewModule reminderViewModule, Provider provider, Provider provider2, Provider provider3) {
        this.module = reminderViewModule;
        this.networkApiProvider = provider;
        this.persistenceProvider = provider2;
        this.reminderSettingsProvider = provider3;
    }

    public static ReminderViewModule_ProvidePresenterFactory create(ReminderViewModule reminderViewModule, Provider provider, Provider provider2, Provider provider3) {
        return new ReminderViewModule_ProvidePresenterFactory(reminderViewModule, provider, provider2, provider3);
    }

    public static ReminderContract proxyProvidePresenter(ReminderViewModule reminderViewModule, NetworkApiProviderInterface networkApiProviderInterface, PersistenceProviderInterface persistenceProviderInterface, AnalyticsTracker analytics) {
        // Throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(reminderViewModule.providePresenter(networkApiProviderInterface, persistenceProviderInterface, analytics));
    }

    @Override
    public ReminderContract get() {
        return ReminderViewModule_ProvidePresenterFactory.proxyProvidePresenter(this.module, (NetworkApiProviderInterface)this.networkApiProvider.get(), (PersistenceProviderInterface)this.persistenceProvider.get(), (AnalyticsTracker)this.reminderSettingsProvider.get());
    }
}
