/*
 * Builds an Adyen gift-card payment method for a meal voucher from card data that is already
 * encrypted. It tags the method with a fixed brand string and with the selected payment method's
 * type.
 */
package payments.giftcard2

import app.provider.DefaultSettingsProvider
import app.provider.Provider2
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod
import com.adyen.checkout.cse.EncryptedCard
import payments.giftcard.PaymentFactory

class MealVoucherPaymentFactory : PaymentFactory {

    override val descriptor: Provider2
        get() = DefaultSettingsProvider

    override fun createPaymentMethod(
            paymentMethod: PaymentMethod,
            encryptedCard: EncryptedCard,
            holderName: String?
    ): GiftCardPaymentMethod {
        // Only copies values: a null holder name is passed through as is, and the four encrypted
        // card fields come straight from the EncryptedCard with no further processing.
        return GiftCardPaymentMethod(
                "mealVoucher_FR",
                holderName,
                encryptedCard.encryptedNumber,
                encryptedCard.encryptedExpiryMonth,
                encryptedCard.encryptedExpiryYear,
                encryptedCard.encryptedSecurityCode,
                paymentMethod.type)
    }
}
