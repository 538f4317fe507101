/*
 * Creates the dependencies of the symptom question screens. Each provide method builds a new
 * instance from the arguments it is given and keeps nothing between calls, so sharing is up to
 * whoever calls it.
 */
package assessment;

import app.analysis2.AnalysisPresenter;
import app.billing.dropin.PaymentMethodsUseCase;
import app.payment.DropInPaymentFlow;
import app.payment.PaymentFlow;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.ui.domains.assessment.flow.symptoms.ChangingDurationPresenter;
import com.draretro.ui.domains.assessment.flow.symptoms.ChangingDurationPresenterImpl;

import data.tracking.TrackEventRepository;
import locale.CountryResolver;

/** What the symptom question screens are given: their presenters and the Drop-in payment flow. */
public class QuestionModule {

    /**
     * The constructor takes the analysis presenter before the payment-methods use case, which is
     * the reverse of the order used by the changing-duration presenter.
     */
    QuestionPresenter provideQuestionPresenter(NetworkApiProviderInterface networkApi,
                                               PersistenceProviderInterface persistence,
                                               AnalysisPresenter analysisPresenter,
                                               PaymentMethodsUseCase paymentMethodsUseCase,
                                               CountryResolver countryResolver,
                                               TrackEventRepository trackEventRepository) {
        return new QuestionPresenterImpl(networkApi, persistence, analysisPresenter, paymentMethodsUseCase,
                countryResolver, trackEventRepository);
    }

    /**
     * The Drop-in flow is built without dependencies.
     */
    PaymentFlow providePaymentFlow() {
        return new DropInPaymentFlow();
    }

    /**
     * The parameter order must match the arguments that ChangingDurationPresenterModule.get
     * passes.
     */
    ChangingDurationPresenter provideChangingDurationPresenter(NetworkApiProviderInterface networkApi,
                                                               PersistenceProviderInterface persistence,
                                                               PaymentMethodsUseCase paymentMethodsUseCase,
                                                               AnalysisPresenter analysisPresenter,
                                                               TrackEventRepository trackEventRepository) {
        return new ChangingDurationPresenterImpl(networkApi, persistence, paymentMethodsUseCase, analysisPresenter,
                trackEventRepository);
    }
}
