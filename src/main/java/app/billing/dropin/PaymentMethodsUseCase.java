/*
 * Asks a payment repository for the payment methods available to one account and reports the
 * outcome through a UseCaseCallback. Callers build a PaymentMethodsParams, whose constructor packs
 * currency and amount into one DropinAmount and fixes the platform value; requestPaymentMethods
 * then unpacks it field by field into the repository call. An anonymous PaymentMethodsCallback
 * bridges the two callback styles: a response is cast to ResponseBody and wrapped in a
 * PaymentMethodsResponse for onSuccess, while a failure becomes an ApiError carrying the throwable
 * and its error code.
 */
package app.billing.dropin;

import auth.PaymentMethodsCallback;
import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import com.draretro.domain.billingDropin.data.DropinAmount;
import com.draretro.domain.billingDropin.data.repository.PaymentRepository;

import okhttp3.ResponseBody;

public class PaymentMethodsUseCase extends UseCase {
    private final PaymentRepository repository;

    public PaymentMethodsUseCase(PaymentRepository repository) {
        this.repository = repository;
    }

    public void onCleared() {
    }

    /**
     * The repository takes its arguments by position, with platform between country code and
     * locale and the amount split into value then currency, so reordering them silently swaps
     * values of the same type.
     */
    public void requestPaymentMethods(PaymentMethodsParams params, final UseCaseCallback callback) {
        repository.getPaymentMethods(
                PaymentMethodsParams.getSiteId(params),
                PaymentMethodsParams.getAccountId(params),
                PaymentMethodsParams.getCountryCode(params),
                PaymentMethodsParams.getPlatform(params),
                PaymentMethodsParams.getLocale(params),
                PaymentMethodsParams.getAmount(params).getValue(),
                PaymentMethodsParams.getAmount(params).getCurrency(),
                PaymentMethodsParams.getReturnUrl(params),
                new PaymentMethodsCallback() {
                    @Override
                    public void onResponse(Object response) {
                        // A response that is not a ResponseBody throws ClassCastException here
                        // instead of reaching callback.onError.
                        handleResponse((ResponseBody) response);
                    }

                    @Override
                    public void onFailure(Throwable error, int errorCode) {
                        callback.onError(new ApiError(error, errorCode));
                    }

                    public void handleResponse(ResponseBody result) {
                        // The body is passed on unread and unclosed, so whoever handles the
                        // PaymentMethodsResponse has to consume it.
                        callback.onSuccess(new PaymentMethodsResponse(result));
                    }
                }
        );
    }

    public static final class PaymentMethodsParams {
        private final int siteId;
        private final int accountId;
        private final String countryCode;
        private final String locale;
        private final DropinAmount amount;
        private final String returnUrl;
        private final String platform;

        /**
         * Currency comes before amountValue, and DropinAmount is built in that same order; for
         * example (1, 2, "NL", "nl-NL", "EUR", 1000, url) stores DropinAmount("EUR", 1000).
         */
        public PaymentMethodsParams(
                int siteId,
                int accountId,
                String countryCode,
                String locale,
                String currency,
                int amountValue,
                String returnUrl
        ) {
            this.siteId = siteId;
            this.accountId = accountId;
            this.countryCode = countryCode;
            this.locale = locale;
            this.amount = new DropinAmount(currency, amountValue);
            // Platform is not a constructor argument, so every instance sends the same value.
            this.platform = "Android";
            this.returnUrl = returnUrl;
        }

        /**
         * These package-private static accessors take the instance explicitly, letting
         * requestPaymentMethods read the private fields.
         */
        static DropinAmount getAmount(PaymentMethodsParams paymentMethodsParams) {
            return paymentMethodsParams.amount;
        }

        static int getAccountId(PaymentMethodsParams paymentMethodsParams) {
            return paymentMethodsParams.accountId;
        }

        static String getPlatform(PaymentMethodsParams paymentMethodsParams) {
            return paymentMethodsParams.platform;
        }

        static String getLocale(PaymentMethodsParams paymentMethodsParams) {
            return paymentMethodsParams.locale;
        }

        static String getCountryCode(PaymentMethodsParams paymentMethodsParams) {
            return paymentMethodsParams.countryCode;
        }

        static int getSiteId(PaymentMethodsParams paymentMethodsParams) {
            return paymentMethodsParams.siteId;
        }

        static String getReturnUrl(PaymentMethodsParams paymentMethodsParams) {
            return paymentMethodsParams.returnUrl;
        }
    }

    public static final class PaymentMethodsResponse implements UseCase.ApiSuccess {
        public final ResponseBody body;

        public PaymentMethodsResponse(ResponseBody responseBody) {
            this.body = responseBody;
        }
    }
}
