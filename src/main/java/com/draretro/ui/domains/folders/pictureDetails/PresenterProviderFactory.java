/*
 * Factory that builds the presenter. On each get() it pulls current values from its four providers
 * and hands them to PresenterFactory. PictureDetailsComponent wraps it in DoubleCheck, so there
 * get() builds only one presenter per component.
 */
package com.draretro.ui.domains.folders.pictureDetails;

import eltanix.FetchAnalysesUseCase;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import details.PictureDetailsPresenterInterface;

import app.imagestore.ImageStorage;

import javax.inject.Provider;

public final class PresenterProviderFactory implements Factory<PictureDetailsPresenterInterface> {
  private final PresenterFactory presenterFactory;

  private final Provider<NetworkApiProviderInterface> networkApiProvider;

  private final Provider<PersistenceProviderInterface> persistenceProvider;

  private final Provider<ImageStorage> repositoryProvider;

  private final Provider<FetchAnalysesUseCase> analysisServiceProvider;

  /**
   * Stores the factory and providers without calling any of them.
   */
  public PresenterProviderFactory(PresenterFactory presenter,
      Provider<NetworkApiProviderInterface> networkApiProvider,
      Provider<PersistenceProviderInterface> persistenceProvider,
      Provider<ImageStorage> repositoryProvider,
      Provider<FetchAnalysesUseCase> analysisServiceProvider) {
    this.presenterFactory = presenter;
    this.networkApiProvider = networkApiProvider;
    this.persistenceProvider = persistenceProvider;
    this.repositoryProvider = repositoryProvider;
    this.analysisServiceProvider = analysisServiceProvider;
  }

  public static PresenterProviderFactory create(PresenterFactory presenter,
      Provider<NetworkApiProviderInterface> networkApiProvider,
      Provider<PersistenceProviderInterface> persistenceProvider,
      Provider<ImageStorage> repositoryProvider,
      Provider<FetchAnalysesUseCase> analysisServiceProvider) {
    return new PresenterProviderFactory(presenter, networkApiProvider, persistenceProvider, repositoryProvider, analysisServiceProvider);
  }

  /**
   * Static entry point that does the construction. A null result from createPresenter is rejected
   * with an exception.
   */
  public static PictureDetailsPresenterInterface providePresenter(PresenterFactory instance,
      NetworkApiProviderInterface api, PersistenceProviderInterface persistence, ImageStorage storage,
      FetchAnalysesUseCase analysesService) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(api, persistence, storage, analysesService));
  }

  @Override
  public PictureDetailsPresenterInterface get() {
    // The providers are read in constructor order on every call, and this factory caches nothing
    // itself.
    return providePresenter(presenterFactory, networkApiProvider.get(), persistenceProvider.get(), repositoryProvider.get(), analysisServiceProvider.get());
  }
}
