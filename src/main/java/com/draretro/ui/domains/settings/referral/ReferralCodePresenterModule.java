/*
 * Module whose provider method creates a new ReferralCodePresenter backed by the given persistence
 * provider.
 */
package com.draretro.ui.domains.settings.referral;

import com.draretro.data.local.database.PersistenceProviderInterface;

import referral.ReferralPresenter;

class ReferralCodePresenterModule {
    ReferralPresenter providePresenter(PersistenceProviderInterface persistenceProvider) {
        return new ReferralCodePresenter(persistenceProvider);
    }
}
