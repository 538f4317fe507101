/*
 * Builds the payment flow and the purchase view model with plain constructor calls and keeps no
 * state. A new DropInPaymentFlow or PurchaseViewModel comes back on each call. Any caching is left
 * to the callers.
 */
package com.draretro.ui.domains.payment;

import app.analysis2.AnalysisPresenter;
import analytics.AnalyticsTracker;
import app.card.CardService;
import app.billing.dropin.PaymentMethodsUseCase;
import app.payment.DropInPaymentFlow;
import app.payment.PaymentFlow;
import app.profile.usecase.FetchUserProfileUseCase;
import purchase.PurchaseViewModel;
import data.tracking.TrackEventRepository;

class PurchaseProductModule {

    PaymentFlow provideView() {
        return new DropInPaymentFlow();
    }

    PurchaseViewModel providePresenter(CardService adyenConfigurationProvider,
                                       FetchUserProfileUseCase profileUseCase,
                                       AnalysisPresenter cancelPresenter,
                                       AnalyticsTracker analytics,
                                       PaymentMethodsUseCase dropInUseCase,
                                       TrackEventRepository trackEventRepository) {
        // Arguments reach the constructor in the order they were received.
        return new PurchaseViewModel(adyenConfigurationProvider, profileUseCase, cancelPresenter, analytics, dropInUseCase, trackEventRepository);
    }

}
