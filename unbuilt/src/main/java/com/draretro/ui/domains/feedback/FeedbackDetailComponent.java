package com.draretro.ui.domains.feedback;

import android.content.Context;

import com.braze.Braze;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import di.AppComponent;
import repository.DataSourceFactory;
import repository.RepositoryFactory;
import analytics.AnalyticsTracker;
import auth.AuthenticationApi;
import data.tracking.TrackEventRepository;
import app.presenter.AdviceTitleResolver;
import app.presenter.FeedbackView;
import app.appconfig.ZendeskHelper;
import richtext.TypefaceProvider;

import javax.inject.Provider;

/**
 * Builds the dependency graph for FeedbackDetailFragment from the app-wide AppComponent.
 */
abstract class FeedbackDetailComponent {

    public static Builder builder() {
        return new Builder();
    }

    static final class Builder {
        private FeedbackModule module;
        private AppComponent appComponent;


        private Builder() {

        }


        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = (AppComponent) ra.d_2.b(appComponent);
            return this;
        }


        /**
         * A default FeedbackModule is created when none was set, so only appComponent has to be
         * supplied.
         */
        public FeedbackDetailInjector2 build() {
            if (module == null) {
                this.module = new FeedbackModule();
            }
            ra.d_2.a(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }
    }

    /**
     * Holds the providers created once in initialize. inject fills a fragment's fields from them
     * and from AppComponent.
     */
    private static final class ComponentImpl implements FeedbackDetailInjector2 {
        private final ComponentImpl self = this;
        private Provider networkApiProvider;
        private Provider settingsProvider;
        private Provider repositoryProvider;
        private Provider dataSourceProvider;
        private Provider viewModuleProvider;
        private Provider providerFeedbackPresenterProvider;
        private Provider contextProvider;
        private Provider feedbackModuleContextProvider;
        private final AppComponent appComponent;
        /**
         * Looks up the network provider from AppComponent on every get() call.
         */
        private static final class NetworkApiProvider implements Provider {
        private final AppComponent appComponent;

        NetworkApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public NetworkApiProviderInterface get() {
            return (NetworkApiProviderInterface) ra.d_2.d(appComponent.getNetworkApiProvider());
        }
    }

    /**
     * Returns AppComponent's local repository as AuthenticationApi on every get() call.
     */
    private static final class SettingsProvider implements Provider {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public AuthenticationApi get() {
            return (AuthenticationApi) ra.d_2.d(appComponent.getLocalRepository());
        }
    }

    /**
     * Returns AppComponent's context on every get() call.
     */
    private static final class ContextProvider implements Provider {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public Context get() {
            return (Context) ra.d_2.d(appComponent.getContext());
        }
    }

    private ComponentImpl(FeedbackModule feedbackModuleParam,AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(feedbackModuleParam,appComponent);
    }

    /**
     * Sets all six injected fields of the fragment. feedbackRepository is a new
     * TrackEventRepository on each injection.
     */
    @SuppressWarnings("unchecked")
    private FeedbackDetailFragment injectFragment(FeedbackDetailFragment instance) {
        FeedbackDetailInjector.setPresenter(instance, (FeedbackView) providerFeedbackPresenterProvider.get());
        FeedbackDetailInjector.setDetailPresenter(instance, (AdviceTitleResolver) feedbackModuleContextProvider.get());
        FeedbackDetailInjector.setDataProvider(instance, (TypefaceProvider) ra.d_2.d(appComponent.getAssessmentStorage()));
        FeedbackDetailInjector.setEventTracker(instance, (AnalyticsTracker) ra.d_2.d(appComponent.getPersistenceRepository()));
        FeedbackDetailInjector.setFeedbackRepository(instance, provideFeedbackDetailDependencies());
        FeedbackDetailInjector.setLinkOpener(instance, (ZendeskHelper) ra.d_2.d(appComponent.getSettingsStore()));
        return instance;
    }

    /**
     * Order matters: each provider must be created before it is passed to a factory. Otherwise the
     * factory receives null. The network and settings providers come before the repository and
     * data-source factories, and those plus viewModuleProvider before the presenter factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FeedbackModule feedbackModuleParam,final AppComponent appComponent) {
        this.networkApiProvider = new NetworkApiProvider(appComponent);
        this.settingsProvider = new SettingsProvider(appComponent);
        this.repositoryProvider = RepositoryFactory.create(networkApiProvider, settingsProvider);
        this.dataSourceProvider = DataSourceFactory.create(networkApiProvider, settingsProvider);
        this.viewModuleProvider = ra.a_2.a(FeedbackModuleCaseFactory.create(feedbackModuleParam));
        this.providerFeedbackPresenterProvider = ra.a_2.a(FeedbackModulePresenterFactory.create(feedbackModuleParam, repositoryProvider, dataSourceProvider, settingsProvider, viewModuleProvider));
        this.contextProvider = new ContextProvider(appComponent);
        this.feedbackModuleContextProvider = ra.a_2.a(FeedbackModuleContextFactory.create(feedbackModuleParam, contextProvider));
    }


    /**
     * Builds a new TrackEventRepository on every call from five AppComponent objects.
     */
    @SuppressWarnings("unchecked")
    private TrackEventRepository provideFeedbackDetailDependencies() {
        return new TrackEventRepository((NetworkApiProviderInterface) ra.d_2.d(appComponent.getNetworkApiProvider()), (AuthenticationApi) ra.d_2.d(appComponent.getLocalRepository()), (PersistenceProviderInterface) ra.d_2.d(appComponent.getPersistenceProvider()), (AnalyticsTracker) ra.d_2.d(appComponent.getPersistenceRepository()), (Braze) ra.d_2.d(appComponent.getBraze()));
    }

    @Override
    public void inject(FeedbackDetailFragment fragment) {
        injectFragment(fragment);
    }
}
}
