/*
 * Builds the dependencies for the feedback detail screen and writes them into a
 * FeedbackDetailFragment. A caller gets a Builder, must pass an AppComponent, and build() returns
 * a ComponentImpl that sets up its Provider fields in initialize(). inject() then assigns six
 * fragment fields through FeedbackDetailInjector's static setters. Most values come straight from
 * AppComponent getters, each null-checked. The three FeedbackModule factory providers are wrapped
 * in DoubleCheck, so each yields one instance per ComponentImpl, while the two requester lambdas
 * and TrackEventRepository are built anew on each request.
 */
package com.draretro.ui.domains.feedback;

import android.content.Context;

import com.braze.Braze;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import app.di2.AppComponent;
import studies.AnalysisRequester;
import studies.FeedbackRequester;
import analytics.AnalyticsTracker;
import auth.AuthenticationApi;
import data.tracking.TrackEventRepository;
import app.presenter.AdviceTitleResolver;
import app.presenter.FeedbackView;
import app.appconfig.ZendeskHelper;
import richtext.TypefaceProvider;

import javax.inject.Provider;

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
            // checkNotNull fails at once on a null AppComponent, so the error surfaces at this
            // call rather than later inside build().
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }


        /**
         * Each call returns a new ComponentImpl; Builder has no setter for module, so build()
         * always supplies a fresh default FeedbackModule.
         */
        public FeedbackDetailInjector2 build() {
            if (module == null) {
                this.module = new FeedbackModule();
            }
            // Throws IllegalStateException if appComponent() was never called, so callers must set
            // it before build().
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ComponentImpl(module, appComponent);
        }
    }

    private static final class ComponentImpl implements FeedbackDetailInjector2 {
        private final ComponentImpl self = this;
        /**
         * Filled in by initialize(): the DoubleCheck-wrapped providers cache their first value for
         * the life of this component, while the lambdas create a new requester on every get().
         */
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
         * Each nested provider asks AppComponent again on every get() and fails with
         * NullPointerException if the component returns null.
         */
        private static final class NetworkApiProvider implements Provider {
        private final AppComponent appComponent;

        NetworkApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public NetworkApiProviderInterface get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNetworkApiProvider());
        }
    }

    private static final class SettingsProvider implements Provider {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public AuthenticationApi get() {
            // The component's local repository is handed out typed as AuthenticationApi and
            // becomes the second argument of both requesters.
            return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLocalRepository());
        }
    }

    private static final class ContextProvider implements Provider {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }


        @Override
        public Context get() {
            return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext());
        }
    }

    /**
     * The field is kept because injectFragment and provideFeedbackDetailDependencies read
     * AppComponent directly, outside initialize().
     */
    private ComponentImpl(FeedbackModule feedbackModuleParam,AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(feedbackModuleParam,appComponent);
    }

    @SuppressWarnings("unchecked")
    private FeedbackDetailFragment injectFragment(FeedbackDetailFragment instance) {
        FeedbackDetailInjector.setPresenter(instance, (FeedbackView) providerFeedbackPresenterProvider.get());
        FeedbackDetailInjector.setDetailPresenter(instance, (AdviceTitleResolver) feedbackModuleContextProvider.get());
        FeedbackDetailInjector.setDataProvider(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAssessmentStorage()));
        FeedbackDetailInjector.setEventTracker(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPersistenceRepository()));
        FeedbackDetailInjector.setFeedbackRepository(instance, provideFeedbackDetailDependencies());
        FeedbackDetailInjector.setLinkOpener(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSettingsStore()));
        return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FeedbackModule feedbackModuleParam,final AppComponent appComponent) {
        this.networkApiProvider = new NetworkApiProvider(appComponent);
        this.settingsProvider = new SettingsProvider(appComponent);
        this.repositoryProvider = () -> new FeedbackRequester((NetworkApiProviderInterface) networkApiProvider.get(), (AuthenticationApi) settingsProvider.get());
        this.dataSourceProvider = () -> new AnalysisRequester((NetworkApiProviderInterface) networkApiProvider.get(), (AuthenticationApi) settingsProvider.get());
        this.viewModuleProvider = dagger.internal.DoubleCheck.provider(FeedbackModuleCaseFactory.create(feedbackModuleParam));
        this.providerFeedbackPresenterProvider = dagger.internal.DoubleCheck.provider(FeedbackModulePresenterFactory.create(feedbackModuleParam, repositoryProvider, dataSourceProvider, settingsProvider, viewModuleProvider));
        this.contextProvider = new ContextProvider(appComponent);
        // The title resolver is built from the module and the app Context, and it is cached after
        // the first get().
        this.feedbackModuleContextProvider = dagger.internal.DoubleCheck.provider(FeedbackModuleContextFactory.create(feedbackModuleParam, contextProvider));
    }


    @SuppressWarnings("unchecked")
    private TrackEventRepository provideFeedbackDetailDependencies() {
        return new TrackEventRepository(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNetworkApiProvider()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLocalRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPersistenceRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getBraze()));
    }

    @Override
    public void inject(FeedbackDetailFragment fragment) {
        injectFragment(fragment);
    }
}
}
