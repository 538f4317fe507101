package paywall;

import app.product.Product;

import org.json.JSONObject;

/**
 * The screen a plan purchase belongs to: a plan card reports the chosen plan, and the payment
 * methods the server offers for it come back to be handed to the drop-in.
 */
public interface PaymentListener {

    void onPlanSelected(Product product);

    void submitPayment(Product product, JSONObject paymentData);
}
