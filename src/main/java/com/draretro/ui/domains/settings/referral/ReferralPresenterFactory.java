/*
 * Factory that creates a presenter from the module each time get is called. It pulls the
 * persistence provider from the supplied provider and rejects a null result from the module.
 */
package com.draretro.ui.domains.settings.referral;

import com.draretro.data.local.database.PersistenceProviderInterface;

import javax.inject.Provider;

import referral.ReferralPresenter;

public final class ReferralPresenterFactory implements dagger.internal.Factory {
  private final ReferralCodePresenterModule module;

  private final Provider persistenceProvider;

  public ReferralPresenterFactory(ReferralCodePresenterModule module,
      Provider persistenceProvider) {
    this.module = module;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public ReferralPresenter get() {
    // Each call builds a new presenter; callers that need a single instance wrap this factory, as
    // the component does with DoubleCheck.
    return providePresenter(module, (PersistenceProviderInterface) persistenceProvider.get());
  }

  public static ReferralPresenterFactory create(ReferralCodePresenterModule module,
      Provider persistenceProvider) {
    return new ReferralPresenterFactory(module, persistenceProvider);
  }

  public static ReferralPresenter providePresenter(ReferralCodePresenterModule instance,
      PersistenceProviderInterface persistenceProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module's method returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePresenter(persistenceProvider));
  }
}
