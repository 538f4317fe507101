/*
 * Builds the changing-duration presenter for Dagger. It keeps the module and one provider per
 * dependency. Each get call asks every provider for a value once and hands the values to the
 * module's provide method. Whether the presenter or its dependencies are shared therefore depends
 * on those providers and on the module, which creates a new presenter on each call.
 */
package assessment;

import app.analysis2.AnalysisPresenter;
import app.billing.dropin.PaymentMethodsUseCase;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.ui.domains.assessment.flow.symptoms.ChangingDurationPresenter;

import dagger.internal.Factory;
import data.tracking.TrackEventRepository;

import javax.inject.Provider;

/** Dagger factory of QuestionModule's changing-duration presenter. */
public final class ChangingDurationPresenterModule implements Factory<ChangingDurationPresenter> {
    /**
     * Dependencies are kept as providers and are resolved only in get, not at construction.
     */
    private final QuestionModule module;
    private final Provider<NetworkApiProviderInterface> networkApiProvider;
    private final Provider<PersistenceProviderInterface> persistenceProvider;
    private final Provider<PaymentMethodsUseCase> paymentMethodsUseCaseProvider;
    private final Provider<AnalysisPresenter> analysisPresenterProvider;
    private final Provider<TrackEventRepository> trackEventRepositoryProvider;

    public ChangingDurationPresenterModule(QuestionModule module,
                                           Provider<NetworkApiProviderInterface> networkApiProvider,
                                           Provider<PersistenceProviderInterface> persistenceProvider,
                                           Provider<PaymentMethodsUseCase> paymentMethodsUseCaseProvider,
                                           Provider<AnalysisPresenter> analysisPresenterProvider,
                                           Provider<TrackEventRepository> trackEventRepositoryProvider) {
        this.module = module;
        this.networkApiProvider = networkApiProvider;
        this.persistenceProvider = persistenceProvider;
        this.paymentMethodsUseCaseProvider = paymentMethodsUseCaseProvider;
        this.analysisPresenterProvider = analysisPresenterProvider;
        this.trackEventRepositoryProvider = trackEventRepositoryProvider;
    }

    /**
     * This factory method only forwards its arguments to the constructor, in the same order.
     */
    public static ChangingDurationPresenterModule create(QuestionModule module,
                                                         Provider<NetworkApiProviderInterface> networkApiProvider,
                                                         Provider<PersistenceProviderInterface> persistenceProvider,
                                                         Provider<PaymentMethodsUseCase> paymentMethodsUseCaseProvider,
                                                         Provider<AnalysisPresenter> analysisPresenterProvider,
                                                         Provider<TrackEventRepository> trackEventRepositoryProvider) {
        return new ChangingDurationPresenterModule(module, networkApiProvider, persistenceProvider,
                paymentMethodsUseCaseProvider, analysisPresenterProvider, trackEventRepositoryProvider);
    }

    /**
     * The arguments follow the parameter order of provideChangingDurationPresenter, with payment
     * methods before the analysis presenter. This differs from the order of
     * provideQuestionPresenter, so the two must not be mixed up when either signature changes.
     */
    @Override
    public ChangingDurationPresenter get() {
        return module.provideChangingDurationPresenter(networkApiProvider.get(), persistenceProvider.get(),
                paymentMethodsUseCaseProvider.get(), analysisPresenterProvider.get(), trackEventRepositoryProvider.get());
    }
}
