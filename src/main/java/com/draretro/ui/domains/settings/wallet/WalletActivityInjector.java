/*
 * Static setters that each write one dependency into a WalletActivity field; the component calls
 * them after the base-activity fields are set.
 */
package com.draretro.ui.domains.settings.wallet;

import dagger.MembersInjector;

import wallet.WalletController;
import analytics.AnalyticsTracker;
import app.appconfig.ZendeskHelper;
import app.payment.PaymentFlow;
import richtext.TypefaceProvider;

public abstract class WalletActivityInjector implements MembersInjector<WalletActivity> {
    public static void setPaymentTracker(WalletActivity instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }

    public static void setPresenter(WalletActivity instance, PaymentFlow paymentProcessorParam) {
        instance.paymentProcessor = paymentProcessorParam;
    }

    /**
     * Stores the TypefaceProvider in fontProvider; there is no null check, so whatever the caller
     * passes is kept.
     */
    public static void setBillingHelper(WalletActivity instance, TypefaceProvider fontProviderParam) {
        instance.fontProvider = fontProviderParam;
    }

    /**
     * The WalletController goes into the activity's presenter field, while setPresenter above
     * fills paymentProcessor with the PaymentFlow.
     */
    public static void setController(WalletActivity instance, WalletController presenterParam) {
        instance.presenter = presenterParam;
    }

    public static void setPaymentRepository(WalletActivity instance, ZendeskHelper checkoutStarterParam) {
        instance.checkoutStarter = checkoutStarterParam;
    }
}
