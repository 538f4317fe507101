/*
 * Creates the picture details presenter from its four dependencies. PresenterProviderFactory calls
 * it, and each call returns a new presenter.
 */
package com.draretro.ui.domains.folders.pictureDetails;

import eltanix.FetchAnalysesUseCase;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import details.PictureDetailsPresenterInterface;

import app.imagestore.ImageStorage;

class PresenterFactory {
  PictureDetailsPresenterInterface createPresenter(NetworkApiProviderInterface networkApi, PersistenceProviderInterface persistenceProvider, ImageStorage repository,
      FetchAnalysesUseCase analysisService) {
    return new PictureDetailsPresenter(networkApi, persistenceProvider, repository, analysisService);
  }
}
