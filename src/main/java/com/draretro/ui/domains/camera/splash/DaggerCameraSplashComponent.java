/*
 * Builds the splash screen's dependency graph on top of an AppComponent and injects it into
 * CameraSplashActivity. The builder requires an AppComponent and creates the module itself. The
 * component wraps each AppComponent getter it needs in a small Provider, chains the check
 * repository into the card service, and memoizes the presenter factory. inject writes the base
 * activity fields first, then the presenter, tracker and font provider through
 * CameraSplashActivityInjector.
 */
package com.draretro.ui.domains.camera.splash;

import app.base.BaseActivityInjector;
import app.di2.AppComponent;

import camerasplash.CameraSplashComponent;
import camerasplash.CameraSplashPresenterContract;

import app.card.CardService;
import card.CardServiceFactory;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.UserPropertiesTracker;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import profile.CheckRepository;

public abstract class DaggerCameraSplashComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CameraSplashModule cameraSplashModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public CameraSplashComponent build() {
      // This builder has no setter for the module, so a new CameraSplashModule is created on each
      // build.
      if (cameraSplashModule == null) {
        this.cameraSplashModule = new CameraSplashModule();
      }
      // Throws IllegalStateException when appComponent was never called, so appComponent(...) is
      // required before build.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CameraSplashComponentImpl(cameraSplashModule, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent fails here with NullPointerException instead of later at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static final class CameraSplashComponentImpl implements CameraSplashComponent {
    private final CameraSplashComponentImpl self = this;

    private Provider<UserPropertiesTracker> trackerProvider;

    private Provider<CheckRepository> repositoryProvider;

    private Provider<CardService> useCaseProvider;

    private Provider<PersistenceProviderInterface> persistenceProviderProvider;

    private Provider<CameraSplashPresenterContract> presenterProvider;

    private final AppComponent appComponent;

    /**
     * The AppComponent is kept for injectActivity, which reads several values from it directly
     * rather than through the providers.
     */
    private CameraSplashComponentImpl(CameraSplashModule cameraSplashModule, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(cameraSplashModule, appComponentParam);
    }

    private void initialize(final CameraSplashModule cameraSplashModule,
        final AppComponent appComponentParam) {
      this.trackerProvider = new TrackerProvider(appComponentParam);
      // The repository provider is created before useCaseProvider because
      // CardServiceFactory.create receives it, so the card service provider is built on top of it.
      this.repositoryProvider = new CheckRepositoryProvider(appComponentParam);
      this.useCaseProvider = CardServiceFactory.create(repositoryProvider);
      this.persistenceProviderProvider = new PersistenceProviderProvider(appComponentParam);
      // DoubleCheck ties the presenter to this component instance. onCreate builds a new
      // component each time, so a recreated activity gets a new presenter.
      this.presenterProvider = DoubleCheck.provider(CameraSplashModule_ProvidePresenterFactory.create(cameraSplashModule, trackerProvider, useCaseProvider, persistenceProviderProvider));
    }

    @Override
    public void inject(CameraSplashActivity activity) {
      injectActivity(activity);
    }

    /**
     * Order: the two BaseActivity fields, then the presenter, whose first presenterProvider.get()
     * builds it from the tracker, card service and persistence provider providers. The tracker and
     * font provider fields then come straight from appComponent, not from trackerProvider.
     */
    private CameraSplashActivity injectActivity(CameraSplashActivity instance) {
      // Each checkNotNullFromComponent throws NullPointerException if the AppComponent getter
      // returns null.
      BaseActivityInjector.injectPersistence(instance, Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider()));
      BaseActivityInjector.injectProgressDialog(instance, Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkRepository()));
      CameraSplashActivityInjector.injectPresenter(instance, presenterProvider.get());
      CameraSplashActivityInjector.injectTracker(instance, Preconditions.checkNotNullFromComponent(appComponent.getUserPropertiesTracker()));
      CameraSplashActivityInjector.injectFontProvider(instance, Preconditions.checkNotNullFromComponent(appComponent.getAssessmentStorage()));
      return instance;
    }

    /**
     * These Provider adapters call their AppComponent getter on every get and cache nothing
     * themselves.
     */
    private static final class TrackerProvider implements Provider<UserPropertiesTracker> {
      private final AppComponent appComponent;

      TrackerProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public UserPropertiesTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUserPropertiesTracker());
      }
    }

    /**
     * Supplies the CheckRepository the card service is built from, taken from the app component's
     * profile repository getter.
     */
    private static final class CheckRepositoryProvider implements Provider<CheckRepository> {
      private final AppComponent appComponent;

      CheckRepositoryProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public CheckRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
      }
    }

    private static final class PersistenceProviderProvider implements Provider<PersistenceProviderInterface> {
      private final AppComponent appComponent;

      PersistenceProviderProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public PersistenceProviderInterface get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider());
      }
    }
  }
}
