/*
 * Builds the dependency graph that gives ReminderViewFragment its presenter. A caller gets a
 * ComponentBuilder from builder(), must supply the application component, and then calls build().
 * The resulting implementation wires three providers that read shared services from the
 * application component, plus one cached provider that turns them into a presenter. inject then
 * hands that presenter to the fragment through the members injector.
 */
package com.draretro.ui.domains.settings.reminderView;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import analytics.AnalyticsTracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.di2.AppComponent;

abstract class DaggerReminderViewComponent {
    DaggerReminderViewComponent() {
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Collects the inputs for a component: the module is optional and defaults to a fresh
     * instance, while the application component is mandatory.
     */
    static final class ComponentBuilder {
        private ReminderViewModule reminderViewModule;
        private AppComponent applicationComponent;

        private ComponentBuilder() {
        }

        public ReminderViewComponent build() {
            if (this.reminderViewModule == null) {
                this.reminderViewModule = new ReminderViewModule();
            }
            // Throws IllegalStateException when setApplicationComponent was never called, so every
            // provider below can rely on a non-null application component.
            Preconditions.checkBuilderRequirement(this.applicationComponent, AppComponent.class);
            return new ReminderViewComponentImpl(this.reminderViewModule, this.applicationComponent);
        }

        public ComponentBuilder setApplicationComponent(AppComponent appComponent) {
            // Rejects null right away, so a bad argument fails here rather than later at build
            // time.
            this.applicationComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static final class ReminderViewComponentImpl
    implements ReminderViewComponent {
        private Provider networkApiProvider;
        private Provider persistenceProvider;
        private Provider presenterProvider;
        private Provider reminderSettingsProvider;
        private final ReminderViewComponentImpl self;

        @Override
        public void inject(ReminderViewFragment fragment) {
            this.injectFragment(fragment);
        }

        /**
         * The three dependency providers are created first because the presenter factory captures
         * them. DoubleCheck wraps that factory, so the first get builds one presenter and every
         * later get on this component returns the same instance.
         */
        private void initialize(ReminderViewModule reminderViewModule, AppComponent appComponent) {
            this.networkApiProvider = new NetworkApiProviderFactory(appComponent);
            this.persistenceProvider = new PersistenceProviderFactory(appComponent);
            this.reminderSettingsProvider = new ReminderSettingsProvider(appComponent);
            this.presenterProvider = DoubleCheck.provider(ReminderViewModule_ProvidePresenterFactory.create(reminderViewModule, this.networkApiProvider, this.persistenceProvider, this.reminderSettingsProvider));
        }

        private ReminderViewFragment injectFragment(ReminderViewFragment reminderViewFragment) {
            // Reading presenterProvider here is what creates the presenter on the first injection.
            ReminderViewFragment_MembersInjector.injectPresenter(reminderViewFragment, this.presenterProvider.get());
            return reminderViewFragment;
        }

        private ReminderViewComponentImpl(ReminderViewModule reminderViewModule, AppComponent appComponent) {
            this.self = this;
            this.initialize(reminderViewModule, appComponent);
        }

        /**
         * Each nested provider reads its service from the application component on every get, with
         * no caching, and throws if the component returns null.
         */
        private static final class NetworkApiProviderFactory
        implements Provider {
            private final AppComponent appComponent;

            NetworkApiProviderFactory(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NetworkApiProviderInterface get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getNetworkApiProvider());
            }
        }

        private static final class PersistenceProviderFactory
        implements Provider {
            private final AppComponent appComponent;

            PersistenceProviderFactory(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PersistenceProviderInterface get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getPersistenceProvider());
            }
        }

        /**
         * Supplies the AnalyticsTracker argument of the presenter, read from the application
         * component's getPersistenceRepository.
         */
        private static final class ReminderSettingsProvider
        implements Provider {
            private final AppComponent appComponent;

            ReminderSettingsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsTracker get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getPersistenceRepository());
            }
        }

    }

}
