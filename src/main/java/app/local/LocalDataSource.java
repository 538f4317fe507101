package app.local;

/**
 * Keeps the promo code captured before sign-up until it is redeemed.
 */
public interface LocalDataSource {

    String getPromoCode();

    void clearStoredCode();

    void sync();
}
