/*
 * Builds a PurchaseViewModel on demand. get() reads each of six stored providers once and hands
 * the results, with the module, to the static providePresenter. providePresenter calls the module
 * and rejects a null result. create and the constructor make identical factories.
 */
package com.draretro.ui.domains.payment;

import app.analysis2.AnalysisPresenter;
import analytics.AnalyticsTracker;
import app.card.CardService;
import app.billing.dropin.PaymentMethodsUseCase;
import app.profile.usecase.FetchUserProfileUseCase;
import purchase.PurchaseViewModel;
import data.tracking.TrackEventRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseProductPresenterFactory implements Factory {
  private final PurchaseProductModule module;

  /**
   * get() pairs these fields by position, not by name: sessionProvider feeds the CardService and
   * apiProvider the profile use case. repositoryProvider feeds the analysis presenter,
   * brazeProvider the payment methods use case and checkoutProvider the track event repository.
   */
  private final Provider<CardService> sessionProvider;

  private final Provider<FetchUserProfileUseCase> apiProvider;

  private final Provider<AnalysisPresenter> repositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<PaymentMethodsUseCase> brazeProvider;

  private final Provider<TrackEventRepository> checkoutProvider;

  public PurchaseProductPresenterFactory(PurchaseProductModule module,
      Provider<CardService> sessionProvider, Provider<FetchUserProfileUseCase> apiProvider,
      Provider<AnalysisPresenter> repositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<PaymentMethodsUseCase> brazeProvider,
      Provider<TrackEventRepository> checkoutProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.brazeProvider = brazeProvider;
    this.checkoutProvider = checkoutProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // No caching here: each call takes fresh values from all six providers and builds a new view
    // model. In PurchaseProductComponent, the DoubleCheck wrapper makes this run once.
    return providePresenter(module, sessionProvider.get(), apiProvider.get(), repositoryProvider.get(), analyticsProvider.get(), brazeProvider.get(), checkoutProvider.get());
  }

  public static PurchaseProductPresenterFactory create(PurchaseProductModule module,
      Provider<CardService> sessionProvider, Provider<FetchUserProfileUseCase> apiProvider,
      Provider<AnalysisPresenter> repositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<PaymentMethodsUseCase> brazeProvider,
      Provider<TrackEventRepository> checkoutProvider) {
    return new PurchaseProductPresenterFactory(module, sessionProvider, apiProvider, repositoryProvider, analyticsProvider, brazeProvider, checkoutProvider);
  }

  /**
   * Usable without a factory instance; get() routes through it. The module's result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static PurchaseViewModel providePresenter(PurchaseProductModule instance,
      CardService account, FetchUserProfileUseCase profile, AnalysisPresenter cancelAnalysis,
      AnalyticsTracker analytics, PaymentMethodsUseCase dropInUseCase,
      TrackEventRepository trackEventRepository) {
    // If the module returns null, checkNotNullFromProvides throws instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(account, profile, cancelAnalysis, analytics, dropInUseCase, trackEventRepository));
  }
}
