package com.draretro.ui.domains.payment;

import app.payment.PaymentFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PaymentFlow from the module. get() and the static provideView share one path, and both
 * pass the result through Preconditions.checkNotNullFromProvides.
 */
public final class PurchaseProductViewFactory implements Factory {
  private final PurchaseProductModule module;

  public PurchaseProductViewFactory(PurchaseProductModule module) {
    this.module = module;
  }

  @Override
  public PaymentFlow get() {
    return provideView(module);
  }

  public static PurchaseProductViewFactory create(PurchaseProductModule module) {
    return new PurchaseProductViewFactory(module);
  }

  public static PaymentFlow provideView(PurchaseProductModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
