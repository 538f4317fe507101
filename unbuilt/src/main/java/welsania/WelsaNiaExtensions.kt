/*
 * Looks up the configuration stored under a fixed key and casts it to WelsaNiaConfiguration, and a
 * missing entry stays null.
 */
package welsania

import com.adyen.checkout.components.core.CheckoutConfiguration

public fun CheckoutConfiguration.getWelsaNiaConfiguration(): WelsaNiaConfiguration? =
  getConfiguration("onlineBanking_PL") as WelsaNiaConfiguration?
