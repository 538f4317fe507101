package app.local;

/**
 * Keeps the promo code captured before sign-up until it is redeemed.
 */
public interface LocalDataSource {

    /**
     * Keeps the code until it is redeemed and announces it to the screens that redeem codes.
     */
    void savePromoCode(String code);

    String getPromoCode();

    void clearStoredCode();

    void sync();
}
