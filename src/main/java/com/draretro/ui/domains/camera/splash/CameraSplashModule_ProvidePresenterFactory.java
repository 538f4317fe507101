/*
 * Supplies a CameraSplashPresenterContract on each get by reading the tracker, card service and
 * persistence provider from their providers and passing them to
 * CameraSplashModule.providePresenter. DaggerCameraSplashComponent creates it through create and
 * wraps it in DoubleCheck, so get normally runs once per component.
 */
package com.draretro.ui.domains.camera.splash;

import camerasplash.CameraSplashPresenterContract;

import app.card.CardService;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraSplashModule_ProvidePresenterFactory implements Factory<CameraSplashPresenterContract> {
  private final CameraSplashModule module;

  private final Provider<UserPropertiesTracker> trackerProvider;

  private final Provider<CardService> useCaseProvider;

  private final Provider<PersistenceProviderInterface> persistenceProviderProvider;

  public CameraSplashModule_ProvidePresenterFactory(
      CameraSplashModule module, Provider<UserPropertiesTracker> trackerProvider, Provider<CardService> useCaseProvider, Provider<PersistenceProviderInterface> persistenceProviderProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.useCaseProvider = useCaseProvider;
    this.persistenceProviderProvider = persistenceProviderProvider;
  }

  public static CameraSplashModule_ProvidePresenterFactory create(
      CameraSplashModule module, Provider<UserPropertiesTracker> trackerProvider, Provider<CardService> useCaseProvider, Provider<PersistenceProviderInterface> persistenceProviderProvider) {
    return new CameraSplashModule_ProvidePresenterFactory(module, trackerProvider, useCaseProvider, persistenceProviderProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null; the module
   * shown always constructs a new presenter, so the check passes.
   */
  public static CameraSplashPresenterContract providePresenter(CameraSplashModule instance, UserPropertiesTracker tracker, CardService useCase, PersistenceProviderInterface persistenceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(tracker, useCase, persistenceProvider));
  }

  @Override
  public CameraSplashPresenterContract get() {
    // Each call fetches fresh values from the three providers in this order, then builds a new
    // presenter; caching is left to the DoubleCheck wrapper.
    return providePresenter(module, trackerProvider.get(), useCaseProvider.get(), persistenceProviderProvider.get());
  }
}
