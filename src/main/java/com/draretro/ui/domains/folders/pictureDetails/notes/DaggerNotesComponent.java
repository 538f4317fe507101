/*
 * Builds the dependency graph for NotesActivity. The builder takes the application component, and
 * each build() returns a NotesComponentImpl whose inject() fills the activity's persistence, deep
 * link and presenter fields. Network and persistence objects are fetched from the application
 * component on demand through two small Provider adapters, which feed AnalysisPresenterProvider.
 * The presenter provider is wrapped so that one component hands out a single presenter. Because
 * NotesActivity builds a new component in each onCreate, every activity instance gets its own
 * presenter. applicationComponent() must be called before build().
 */
package com.draretro.ui.domains.folders.pictureDetails.notes;

import app.analysis3.AnalysisPresenter;
import app.analysis3.AnalysisPresenterFactory;
import app.analysis3.AnalysisPresenterProvider;

import app.base.BaseActivityInjector;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import deeplink.DeeplinkRouter;

import app.di2.AppComponent;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Component that wires the presenter and the base activity dependencies into {@link NotesActivity}.
 */
abstract class DaggerNotesComponent {
    public static Builder builder() {
        return new Builder();
    }

    static final class Builder {
        private AnalysisPresenterFactory notesModule;
        private AppComponent appComponent;

        public NotesInjector build() {
            // The presenter module is optional and defaults to a new AnalysisPresenterFactory.
            if (notesModule == null) {
                notesModule = new AnalysisPresenterFactory();
            }
            // Throws IllegalStateException if applicationComponent() was never called, so a
            // missing app component fails here rather than at injection time.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new NotesComponentImpl(notesModule, appComponent);
        }

        public Builder applicationComponent(AppComponent appComponent) {
            // A null argument is rejected at once with a NullPointerException instead of being
            // stored and failing later in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        private Builder() {}
    }

    private static final class NotesComponentImpl implements NotesInjector {
        private Provider networkApiProvider;
        private Provider persistenceProvider;
        private Provider presenterProvider;
        private final NotesComponentImpl notesComponentImpl = this;
        private final AppComponent appComponent;

        private void initialize(AnalysisPresenterFactory notesModule, AppComponent appComponent) {
            networkApiProvider = new NetworkApiGetter(appComponent);
            PersistenceGetter persistenceGetter = (PersistenceGetter) (persistenceProvider = new PersistenceGetter(appComponent));
            // DoubleCheck memoizes the first presenter it gets, so repeated inject() calls on the
            // same component reuse one AnalysisPresenter; nothing is built until inject() first
            // calls get().
            presenterProvider = dagger.internal.DoubleCheck.provider(AnalysisPresenterProvider.create(notesModule, networkApiProvider, persistenceGetter));
        }

        private NotesActivity injectNotesActivity(NotesActivity activity) {
            // Both base activity values are read from the application component on each injection.
            // checkNotNullFromComponent throws a NullPointerException if the component returns
            // null.
            BaseActivityInjector.injectPersistence(activity, Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider()));
            BaseActivityInjector.injectProgressDialog(activity, Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkRepository()));
            NotesMembersInjector.injectPresenter(activity, (AnalysisPresenter) presenterProvider.get());
            return activity;
        }

        @Override
        public void inject(NotesActivity activity) {
            injectNotesActivity(activity);
        }

        private NotesComponentImpl(AnalysisPresenterFactory notesModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            initialize(notesModule, appComponent);
        }

        /**
         * Adapts appComponent.getNetworkApiProvider() to a Provider for the presenter factory.
         */
        private static final class NetworkApiGetter implements Provider {
            private final AppComponent appComponent;

            NetworkApiGetter(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NetworkApiProviderInterface get() {
                // Asks the application component on every get() instead of caching the result, and
                // throws if it returns null.
                return Preconditions.checkNotNullFromComponent(appComponent.getNetworkApiProvider());
            }
        }

        /**
         * Adapts appComponent.getPersistenceProvider() to a Provider for the presenter factory.
         */
        private static final class PersistenceGetter implements Provider {
            private final AppComponent appComponent;

            PersistenceGetter(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PersistenceProviderInterface get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider());
            }
        }
    }
}
