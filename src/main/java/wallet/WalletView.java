package wallet;

import app.product.Product;

import java.util.Date;
import java.util.List;

import paywall.PaymentListener;

/**
 * The wallet screen as its controller drives it: the active plan or the subscription prompt, the
 * purchasable plans, and a declined purchase.
 */
public interface WalletView extends PaymentListener {

    void onPlansLoaded(List<Product> plans, Date expiry);

    void showActivePlan(String expiryDate);

    void showSubscriptionPrompt();

    void showSubscriptionPromptWithCount(int count);

    void onPaymentDeclined();
}
