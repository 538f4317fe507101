/*
 * Drives the camera splash screen from a tutorial mode. start records the tutorial as viewed, then
 * either shows the static instructions or fetches the standard check's products and shows the
 * first one's price. The view must be attached before start or onButtonClicked, since both call it
 * without a null check, and every failure path closes the view.
 */
package com.draretro.ui.domains.camera.splash;

import app.auth.ApiError;
import app.auth.UseCaseCallback;

import camera.CameraTutorialMode;

import app.base.ProgressListener;

import camerasplash.CameraSplashPresenterContract;
import camerasplash.CameraSplashView;

import app.card.CardService;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;

import app.product.Product;

public class CameraSplashPresenter implements CameraSplashPresenterContract {

  private final UserPropertiesTracker tracker;
  private final CardService useCase;
  private final PersistenceProviderInterface persistenceProvider;
  private CameraSplashView view;
  private CameraTutorialMode mode;

  CameraSplashPresenter(UserPropertiesTracker tracker, CardService useCase, PersistenceProviderInterface persistenceProvider) {
    this.tracker = tracker;
    this.useCase = useCase;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public boolean isAlgoResultHidden() {
    // False when the user has no features object; otherwise the features' hideAlgoResult flag
    // decides.
    return  persistenceProvider.getUser().getFeatures() != null &&
        persistenceProvider.getUser().getFeatures().getHideAlgoResult();
  }

  @Override
  public void onButtonClicked() {
    view.close();
  }

  public void setView(CameraSplashView view) {
    this.view = view;
  }

  @Override
  public void setMode(CameraTutorialMode mode) {
    this.mode = mode;
  }

  @Override
  public void attachView(ProgressListener progressListener) {
    // The activity passes itself; any ProgressListener that is not also a CameraSplashView throws
    // ClassCastException here.
    setView((CameraSplashView) progressListener);
  }

  @Override
  public void start() {
    // The mode is recorded as viewed before any branch, including when it is null or the check
    // later fails.
    tracker.setCameraTutorialViewed(mode, true);

    if (mode == CameraTutorialMode.AUTOMATIC) {
      view.showInitialState();
    } else {
      useCase.check(new CardService.CheckRequest(CardService.CheckType.STANDARD_CHECK), new UseCaseCallback<CardService.CheckResponse>() {
        @Override
        public void onSuccess(CardService.CheckResponse result) {
          // An empty product list closes the screen; otherwise only the first product's price is
          // used, e.g. products [A, B] shows A's price.
          if (result.products.size() == 0) {
            view.close();
            return;
          }
          Product standardProduct = result.products.get(0);
          view.showPrice(standardProduct.getPrice());
        }

        @Override
        public void onError(ApiError error) {
          view.close();
        }
      });
    }
  }
}
