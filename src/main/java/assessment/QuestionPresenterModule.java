/*
 * Supplies QuestionPresenter instances by handing six dependencies to
 * QuestionModule.provideQuestionPresenter. The constructor and the static create() only store the
 * module and the providers, and nothing is resolved until get(). Each get() pulls one value from
 * every provider in a fixed order and passes them straight to the module. It keeps no result of
 * its own, so any reuse of a presenter is decided by the module and the providers.
 */
package assessment;

import app.analysis2.AnalysisPresenter;
import app.billing.dropin.PaymentMethodsUseCase;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import dagger.internal.Factory;
import data.tracking.TrackEventRepository;
import locale.CountryResolver;

import javax.inject.Provider;

/** Dagger factory of QuestionModule's symptom question presenter. */
public final class QuestionPresenterModule implements Factory<QuestionPresenter> {
    /**
     * The module whose provide method builds the presenter; get() calls it every time, so it must
     * not be null by then.
     */
    private final QuestionModule module;
    /**
     * Each of the six providers is asked only inside get(), once per call, never at construction.
     */
    private final Provider<NetworkApiProviderInterface> networkApiProvider;
    private final Provider<PersistenceProviderInterface> persistenceProvider;
    private final Provider<AnalysisPresenter> analysisPresenterProvider;
    private final Provider<PaymentMethodsUseCase> paymentMethodsUseCaseProvider;
    private final Provider<CountryResolver> countryResolverProvider;
    private final Provider<TrackEventRepository> trackEventRepositoryProvider;

    /**
     * Only stores references, so creating the factory runs no provider and no module code.
     */
    public QuestionPresenterModule(QuestionModule module,
                                   Provider<NetworkApiProviderInterface> networkApiProvider,
                                   Provider<PersistenceProviderInterface> persistenceProvider,
                                   Provider<AnalysisPresenter> analysisPresenterProvider,
                                   Provider<PaymentMethodsUseCase> paymentMethodsUseCaseProvider,
                                   Provider<CountryResolver> countryResolverProvider,
                                   Provider<TrackEventRepository> trackEventRepositoryProvider) {
        this.module = module;
        this.networkApiProvider = networkApiProvider;
        this.persistenceProvider = persistenceProvider;
        this.analysisPresenterProvider = analysisPresenterProvider;
        this.paymentMethodsUseCaseProvider = paymentMethodsUseCaseProvider;
        this.countryResolverProvider = countryResolverProvider;
        this.trackEventRepositoryProvider = trackEventRepositoryProvider;
    }

    /**
     * Static equivalent of the constructor, with the same parameter order.
     */
    public static QuestionPresenterModule create(QuestionModule module,
                                                 Provider<NetworkApiProviderInterface> networkApiProvider,
                                                 Provider<PersistenceProviderInterface> persistenceProvider,
                                                 Provider<AnalysisPresenter> analysisPresenterProvider,
                                                 Provider<PaymentMethodsUseCase> paymentMethodsUseCaseProvider,
                                                 Provider<CountryResolver> countryResolverProvider,
                                                 Provider<TrackEventRepository> trackEventRepositoryProvider) {
        return new QuestionPresenterModule(module, networkApiProvider, persistenceProvider, analysisPresenterProvider,
                paymentMethodsUseCaseProvider, countryResolverProvider, trackEventRepositoryProvider);
    }

    @Override
    public QuestionPresenter get() {
        // The argument order matches provideQuestionPresenter's parameters: network API,
        // persistence, analysis presenter, payment methods, country resolver, tracking. The
        // providers are called left to right in that order.
        return module.provideQuestionPresenter(networkApiProvider.get(), persistenceProvider.get(),
                analysisPresenterProvider.get(), paymentMethodsUseCaseProvider.get(), countryResolverProvider.get(),
                trackEventRepositoryProvider.get());
    }
}
