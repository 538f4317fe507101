package com.draretro.ui.domains.payment;

import app.payment.PaymentFlow;

import ra.b_2;
import ra.d_2;

/**
 * Supplies PaymentFlow from the module. get() and the static provideView share one path, and both
 * pass the result through d_2.e.
 */
public final class PurchaseProductViewFactory implements b_2 {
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
    return d_2.e(instance.provideView());
  }
}
