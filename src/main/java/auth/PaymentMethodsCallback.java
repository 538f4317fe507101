package auth;

/**
 * Receives the answer of a payment-methods request: the raw response on success, or the failure
 * with its HTTP status code.
 */
public interface PaymentMethodsCallback {

    void onResponse(Object response);

    void onFailure(Throwable error, int errorCode);
}
