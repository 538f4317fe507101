/*
 * Builds WalletController instances by pulling one value from each of four providers and passing
 * them, along with the WalletModule, to provideWalletController. The constructor's parameter
 * order, not the field names, decides where each value ends up: profile use case, card service,
 * payment-methods use case, then tracking repository. This order must stay aligned with the create
 * call in the component and with the parameters of WalletModule.provideWalletController.
 */
package com.draretro.ui.domains.settings.wallet;

import javax.inject.Provider;

import wallet.WalletController;
import app.billing.dropin.PaymentMethodsUseCase;
import app.profile.usecase.FetchUserProfileUseCase;
import data.tracking.TrackEventRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.card.CardService;

public final class WalletControllerFactory implements Factory<WalletController> {
  private final WalletModule module;

  private final Provider<FetchUserProfileUseCase> dataSourceProvider;

  private final Provider<CardService> presenterProvider;

  private final Provider<PaymentMethodsUseCase> cardServiceProvider;

  private final Provider<TrackEventRepository> billingServiceProvider;

  public WalletControllerFactory(WalletModule module,
      Provider<FetchUserProfileUseCase> dataSourceProvider, Provider<CardService> presenterProvider,
      Provider<PaymentMethodsUseCase> cardServiceProvider,
      Provider<TrackEventRepository> billingServiceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.presenterProvider = presenterProvider;
    this.cardServiceProvider = cardServiceProvider;
    this.billingServiceProvider = billingServiceProvider;
  }

  @Override
  public WalletController get() {
    // Every call resolves all four providers again and builds a new controller; the component
    // wraps this factory in DoubleCheck, so it runs once per component.
    return provideWalletControllerProxy(module, dataSourceProvider.get(), presenterProvider.get(), cardServiceProvider.get(), billingServiceProvider.get());
  }

  public static WalletControllerFactory create(WalletModule module,
      Provider<FetchUserProfileUseCase> dataSourceProvider, Provider<CardService> presenterProvider,
      Provider<PaymentMethodsUseCase> cardServiceProvider,
      Provider<TrackEventRepository> billingServiceProvider) {
    return new WalletControllerFactory(module, dataSourceProvider, presenterProvider, cardServiceProvider, billingServiceProvider);
  }

  /**
   * Static path that bypasses the providers. It passes its arguments straight through in the same
   * order, and a null result from the module throws NullPointerException.
   */
  public static WalletController provideWalletControllerProxy(WalletModule instance,
      FetchUserProfileUseCase dataSource, CardService billingService,
      PaymentMethodsUseCase cardService, TrackEventRepository paymentMethodsTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletController(dataSource, billingService, cardService, paymentMethodsTracker));
  }
}
