/*
 * Creates the splash presenter from a tracker, card service and persistence provider, returning a
 * new CameraSplashPresenter on each call; the provider factory calls it and DoubleCheck keeps one
 * per component.
 */
package com.draretro.ui.domains.camera.splash;

import camerasplash.CameraSplashPresenterContract;

import app.card.CardService;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;

class CameraSplashModule {
  CameraSplashPresenterContract providePresenter(UserPropertiesTracker tracker, CardService useCase, PersistenceProviderInterface persistenceProvider) {
    return new CameraSplashPresenter(tracker, useCase, persistenceProvider);
  }
}
