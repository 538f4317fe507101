/*
 * Read-only settings for an Adyen checkout: the payment, environment, locale, shopper reference
 * and component mode, and whether checkout can be cancelled.
 */
package app.timer;

import com.adyen.checkout.components.core.Amount;
import com.adyen.checkout.core.Environment;

import java.util.Locale;

public interface CheckoutConfiguration {
    Amount getAmount();

    ShopperConfig getComponentMode();

    Environment getEnvironment();

    Locale getLocale();

    String getShopperReference();

    boolean isCancellable();
}
