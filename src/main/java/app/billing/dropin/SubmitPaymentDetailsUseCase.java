/*
 * Submits payment details by handing the JSONObject held in SubmitPaymentDetailsParams to
 * PaymentRepository.submitPaymentDetails and returning the repository's
 * PaymentResponseState<String> as is. Unlike the callback-based payment-methods request, the
 * result comes back as a return value, so the caller receives it on the same thread that calls
 * submitDetails.
 */
package app.billing.dropin;

import app.auth.UseCase;

import com.draretro.domain.billingDropin.data.PaymentResponseState;
import com.draretro.domain.billingDropin.data.repository.PaymentRepository;

import org.json.JSONObject;

public class SubmitPaymentDetailsUseCase extends UseCase {
    private final PaymentRepository repository;

    public SubmitPaymentDetailsUseCase(PaymentRepository repository) {
        this.repository = repository;
    }

    public PaymentResponseState<String> submitDetails(SubmitPaymentDetailsParams params) {
        return repository.submitPaymentDetails(SubmitPaymentDetailsUseCase.SubmitPaymentDetailsParams.getDetailsData(params));
    }

    public static final class SubmitPaymentDetailsParams {
        private final JSONObject detailsData;

        public SubmitPaymentDetailsParams(JSONObject detailsData) {
            this.detailsData = detailsData;
        }

        static JSONObject getDetailsData(SubmitPaymentDetailsParams submitPaymentDetailsParams) {
            return submitPaymentDetailsParams.detailsData;
        }
    }
}
