package wallet;

import app.product.Product;

/**
 * Loads the user's plan state and the purchasable plans into the wallet screen, and starts a plan
 * purchase by fetching the payment methods for it.
 */
public interface WalletController {

    void attachView(WalletView view);

    void start();

    void stop();

    void reloadPlans();

    /** The plan whose purchase was started last; null before any. */
    Product getPendingPurchase();

    void startPlanPurchase(Product plan, String locale, String country);

    void trackScreen(String screenId, String eventName, int screenSubstate);
}
