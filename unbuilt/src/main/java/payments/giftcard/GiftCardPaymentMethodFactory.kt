/*
 * Turns a selected Adyen payment method and its encrypted card fields into a
 * GiftCardPaymentMethod, and supplies the details provider used for gift cards.
 */
package payments.giftcard

import provider.Provider2
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod
import com.adyen.checkout.cse.EncryptedCard
import carddetails.GiftCardDetailsProvider

/**
 * To create gift card payment methods.
 */
class GiftCardPaymentMethodFactory : PaymentFactory {

    override fun create(paymentMethod: PaymentMethod, encryptedCard: EncryptedCard, id: String?):
            GiftCardPaymentMethod {
        // Type and brand come from paymentMethod and the four encrypted values from encryptedCard;
        // id is passed through and may be null.
        return GiftCardPaymentMethod(
            paymentMethod.type,
            id,
            encryptedCard.encryptedCardNumber,
            encryptedCard.encryptedSecurityCode,
            encryptedCard.encryptedExpiryMonth,
            encryptedCard.encryptedExpiryYear,
            paymentMethod.brand
        )
    }

    /**
     * A new provider is returned on each call.
     */
    override fun getDetailsProvider(): Provider2 =
        GiftCardDetailsProvider()
}
