package app.payment;

import android.app.Activity;

import androidx.activity.result.ActivityResultLauncher;

import org.json.JSONObject;

import app.product.Product;

/**
 * Starts a drop-in payment for a product: the screen hands over its activity and the launcher its
 * drop-in result comes back to, then starts the payment with the server's payment-methods answer.
 */
public interface PaymentFlow {

    void setActivity(Activity activity);

    void setLauncher(ActivityResultLauncher<?> launcher);

    void startPayment(Product product, JSONObject paymentResponse);
}
