/*
 * Shared stateless mapper that turns an Adyen Amount and optional stored payment info into an
 * AmountRequest.
 */
package checkout.mapper;

import checkoutmodel.AmountRequest;
import checkoutmodel.PaymentDetails;
import payment.StoredPaymentInfo;
import paymentmapper.PaymentDetailsMapper;

import com.adyen.checkout.components.core.Amount;

public final class AmountMapper {
    public static final AmountMapper instance = new AmountMapper();

    private AmountMapper() {
    }

    public final AmountRequest toAmountRequest(Amount amount, StoredPaymentInfo paymentInfo) {
        PaymentDetails paymentDetails = null;
        // Without stored payment info the request carries null payment details; the remaining
        // arguments are fixed.
        if (paymentInfo != null) {
            paymentDetails = PaymentDetailsMapper.instance.toPaymentDetails(paymentInfo);
        }
        return new AmountRequest(amount, paymentDetails, false, 4, null);
    }
}
