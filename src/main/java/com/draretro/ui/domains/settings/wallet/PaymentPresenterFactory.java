/*
 * Adapts WalletModule.providePaymentPresenter() to a Provider so the component can memoize it;
 * each get() asks the module for a new PaymentFlow.
 */
package com.draretro.ui.domains.settings.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payment.PaymentFlow;

public final class PaymentPresenterFactory implements Factory<PaymentFlow> {
  private final WalletModule module;

  public PaymentPresenterFactory(WalletModule module) {
    this.module = module;
  }

  @Override
  public PaymentFlow get() {
    return providePaymentPresenterProxy(module);
  }

  public static PaymentPresenterFactory create(WalletModule module) {
    return new PaymentPresenterFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so null is never handed to the
   * activity.
   */
  public static PaymentFlow providePaymentPresenterProxy(WalletModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentPresenter());
  }
}
