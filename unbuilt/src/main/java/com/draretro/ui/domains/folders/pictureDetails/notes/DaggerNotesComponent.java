package com.draretro.ui.domains.folders.pictureDetails.notes;

import app.analysis3.AnalysisPresenter;
import app.analysis3.AnalysisPresenterFactory;
import analysis.NotesPresenterModule;

import app.base.BaseActivityInjector;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import deeplink.DeeplinkRouter;

import app.di2.AppComponent;

import javax.inject.Provider;

import ra.d_2;

/**
 * Component that wires the presenter and the base activity dependencies into {@link NotesActivity}.
 */
abstract class DaggerNotesComponent {
    /**
     * Used by NotesActivity.onCreate; applicationComponent has to be set before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    static final class Builder {
        private NotesPresenterModule notesModule;
        private AppComponent appComponent;

        public NotesInjector build() {
            // The presenter module is optional and defaults to a new NotesPresenterModule.
            if (notesModule == null) {
                notesModule = new NotesPresenterModule();
            }
            // Unlike notesModule, appComponent has no default.
            d_2.a(appComponent, AppComponent.class);
            return new NotesComponentImpl(notesModule, appComponent);
        }

        public Builder applicationComponent(AppComponent appComponent) {
            this.appComponent = (AppComponent) d_2.b(appComponent);
            return this;
        }

        private Builder() {}
    }

    /**
     * A new instance is built on every NotesActivity.onCreate, so each activity gets its own
     * providers.
     */
    private static final class NotesComponentImpl implements NotesInjector {
        private Provider networkApiProvider;
        private Provider persistenceProvider;
        private Provider presenterProvider;
        private final NotesComponentImpl notesComponentImpl = this;
        private final AppComponent appComponent;

        /**
         * The network and persistence getters ask appComponent again on every get; the presenter
         * provider is built from the factory over them.
         */
        private void initialize(NotesPresenterModule notesModule, AppComponent appComponent) {
            networkApiProvider = new NetworkApiGetter(appComponent);
            PersistenceGetter persistenceGetter = (PersistenceGetter) (persistenceProvider = new PersistenceGetter(appComponent));
            presenterProvider = ra.a_2.a(AnalysisPresenterFactory.create(notesModule, networkApiProvider, persistenceGetter));
        }

        /**
         * Base activity fields come straight from appComponent; only the presenter goes through
         * presenterProvider.
         */
        private NotesActivity injectNotesActivity(NotesActivity activity) {
            BaseActivityInjector.injectPersistenceProvider(activity, (PersistenceProviderInterface) d_2.d(appComponent.persistenceProvider()));
            BaseActivityInjector.injectDeeplinkRouter(activity, (DeeplinkRouter) d_2.d(appComponent.deeplinkRouter()));
            NotesMembersInjector.injectPresenter(activity, (AnalysisPresenter) presenterProvider.get());
            return activity;
        }

        @Override
        public void inject(NotesActivity activity) {
            injectNotesActivity(activity);
        }

        private NotesComponentImpl(NotesPresenterModule notesModule, AppComponent appComponent) {
            this.appComponent = appComponent;
            initialize(notesModule, appComponent);
        }

        /**
         * Adapts appComponent.networkApiProvider() to a Provider for the presenter factory.
         */
        private static final class NetworkApiGetter implements Provider {
            private final AppComponent appComponent;

            NetworkApiGetter(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public NetworkApiProviderInterface get() {
                return (NetworkApiProviderInterface) d_2.d(appComponent.networkApiProvider());
            }
        }

        /**
         * Adapts appComponent.persistenceProvider() to a Provider for the presenter factory.
         */
        private static final class PersistenceGetter implements Provider {
            private final AppComponent appComponent;

            PersistenceGetter(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PersistenceProviderInterface get() {
                return (PersistenceProviderInterface) d_2.d(appComponent.persistenceProvider());
            }
        }
    }
}
