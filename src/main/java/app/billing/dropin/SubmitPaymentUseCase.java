/*
 * Submits payment data by passing the JSONObject wrapped in SubmitPaymentParams to
 * PaymentRepository.submitPayment and returning its PaymentResponseState<String> unchanged. The
 * params class only carries the object, and its package-private static accessor lets submit read
 * the private field.
 */
package app.billing.dropin;

import app.auth.UseCase;

import com.draretro.domain.billingDropin.data.PaymentResponseState;
import com.draretro.domain.billingDropin.data.repository.PaymentRepository;

import org.json.JSONObject;

public class SubmitPaymentUseCase extends UseCase {
    private final PaymentRepository repository;

    public SubmitPaymentUseCase(PaymentRepository repository) {
        this.repository = repository;
    }

    /**
     * Nothing is checked or copied here; a null paymentData goes straight to the repository.
     */
    public PaymentResponseState<String> submit(SubmitPaymentParams params) {
        return repository.submitPayment(SubmitPaymentUseCase.SubmitPaymentParams.getPaymentData(params));
    }

    public static final class SubmitPaymentParams {
        private final JSONObject paymentData;

        public SubmitPaymentParams(JSONObject paymentData) {
            this.paymentData = paymentData;
        }

        static JSONObject getPaymentData(SubmitPaymentParams submitPaymentParams) {
            return submitPaymentParams.paymentData;
        }
    }
}
