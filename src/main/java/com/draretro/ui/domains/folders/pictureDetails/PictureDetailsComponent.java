/*
 * Assembles the object graph for the picture details screen. A builder takes the app-wide
 * component, adds a presenter module, and builds an object that fills a PictureDetailsActivity's
 * fields. Dependencies owned by the app component are reached through small provider classes that
 * call its getters on every get() and reject null results. The presenter is built from those
 * providers through PresenterProviderFactory and cached, so every inject on one built component
 * receives the same presenter. setDependencies must be called before build, and inject may then
 * run any number of times.
 */
package com.draretro.ui.domains.folders.pictureDetails;

import eltanix.FetchAnalysesUseCaseFactory;

import auth.AuthenticationApi;

import app.base.BaseActivityInjector;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import details.PresenterComponent;

import app.di2.AppComponent;

import app.imagestore.ImageStorage;

import javax.inject.Provider;

public abstract class PictureDetailsComponent {
  public static ComponentBuilder builder() {
    return new PictureDetailsComponent.ComponentBuilder();
  }

  /**
   * Collects the inputs for build and can only be created through builder().
   */
  public static final class ComponentBuilder {
    private PresenterFactory presenterModule;

    private AppComponent dependencies;

    private ComponentBuilder() {
    }

    public PictureDetailsComponent.ComponentBuilder setDependencies(AppComponent appComponent) {
      // A null app component is rejected at once rather than at build time.
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PresenterComponent build() {
      // This builder has no setter for the presenter module, so build always creates a new
      // PresenterFactory.
      if (this.presenterModule == null) {
        this.presenterModule = new PresenterFactory();
      }

      // Throws if setDependencies was never called.
      Preconditions.checkBuilderRequirement(this.dependencies, AppComponent.class);
      return new PictureDetailsComponent.ComponentImpl(this.presenterModule, this.dependencies);
    }
  }

  private static final class ComponentImpl implements PresenterComponent {
    private final ComponentImpl componentImpl = this;

    private Provider networkApiProvider;

    private Provider persistenceProvider;

    private Provider repositoryProvider;

    private Provider serviceProvider;

    private Provider analysisApiProvider;

    private Provider presenterProvider;

    private final AppComponent appComponent;

    /**
     * Fills the activity in a fixed order: two base activity fields from the app component, then
     * the cached presenter, then the navigator and page tracker fields. Each getter result is
     * checked for null before it is assigned.
     */
    private PictureDetailsActivity injectPictureDetailsActivity(
        PictureDetailsActivity instance) {
      BaseActivityInjector.injectPersistence(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getPersistenceProvider()));
      BaseActivityInjector.injectProgressDialog(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getDeepLinkRepository()));
      PictureDetailsActivityInjector.injectPresenter(instance, this.presenterProvider.get());
      PictureDetailsActivityInjector.injectReportManager(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAssessmentStorage()));
      PictureDetailsActivityInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getPersistenceRepository()));
      return instance;
    }

    @Override
    public void inject(PictureDetailsActivity activity) {
      injectPictureDetailsActivity(activity);
    }

    /**
     * initialize runs once per component, so the providers are shared by every later inject call.
     */
    private ComponentImpl(PresenterFactory presenterModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(presenterModuleParam, appComponentParam);
    }

    private void initialize(final PresenterFactory presenterModuleParam,
        final AppComponent appComponentParam) {
      // These provider wrappers come first because the use case and presenter factories below take
      // them as inputs.
      this.networkApiProvider = new NetworkApiProviderFactory(appComponentParam);
      this.persistenceProvider = new PersistenceProviderFactory(appComponentParam);
      this.repositoryProvider = new RepositoryProviderFactory(appComponentParam);
      this.serviceProvider = new ServiceProviderFactory(appComponentParam);
      // Only the network and service providers feed the fetch-analyses use case.
      this.analysisApiProvider = FetchAnalysesUseCaseFactory.create(networkApiProvider, serviceProvider);
      // DoubleCheck memoizes the presenter. The first get() builds it from fresh provider values,
      // and every later call returns that same object.
      this.presenterProvider = DoubleCheck.provider(PresenterProviderFactory.create(presenterModuleParam, networkApiProvider, persistenceProvider, repositoryProvider, analysisApiProvider));
    }

    /**
     * Each provider class asks the app component at get() time instead of holding a value, so
     * nothing is cached in these wrappers.
     */
    private static final class NetworkApiProviderFactory implements Provider<NetworkApiProviderInterface> {
      private final AppComponent appComponent;

      NetworkApiProviderFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NetworkApiProviderInterface get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkApiProvider());
      }
    }

    private static final class PersistenceProviderFactory implements Provider<PersistenceProviderInterface> {
      private final AppComponent appComponent;

      PersistenceProviderFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PersistenceProviderInterface get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider());
      }
    }

    /**
     * Serves ImageStorage from the app component's getAssessmentCache getter.
     */
    private static final class RepositoryProviderFactory implements Provider<ImageStorage> {
      private final AppComponent appComponent;

      RepositoryProviderFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ImageStorage get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAssessmentCache());
      }
    }

    /**
     * Serves AuthenticationApi from getLocalRepository, and only the fetch-analyses use case uses
     * it.
     */
    private static final class ServiceProviderFactory implements Provider<AuthenticationApi> {
      private final AppComponent appComponent;

      ServiceProviderFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthenticationApi get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocalRepository());
      }
    }
  }
}
