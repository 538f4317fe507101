/*
 * Supplies the two wallet objects the component needs: a DropInPaymentFlow as the PaymentFlow and
 * a WalletControllerImpl built from the four injected dependencies. It has no fields, so any
 * instance behaves the same.
 */
package com.draretro.ui.domains.settings.wallet;

import wallet.WalletController;
import wallet.WalletControllerImpl;
import app.billing.dropin.PaymentMethodsUseCase;
import app.payment.DropInPaymentFlow;
import app.payment.PaymentFlow;
import app.profile.usecase.FetchUserProfileUseCase;
import data.tracking.TrackEventRepository;
import app.card.CardService;

class WalletModule {

    PaymentFlow providePaymentPresenter() {
        return new DropInPaymentFlow();
    }

    WalletController provideWalletController(FetchUserProfileUseCase dataSource, CardService billingService, PaymentMethodsUseCase cardService, TrackEventRepository paymentMethodsTracker) {
        return new WalletControllerImpl(dataSource, billingService, cardService, paymentMethodsTracker);
    }

}
