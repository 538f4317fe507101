/*
 * Builds the injector for ChooseFolderActivity from a ChooseFolderModule and an AppComponent, and
 * build() throws if either is missing. The component wires its providers once in initialize: the
 * adapter and presenter providers are wrapped in Dagger's DoubleCheck, so each component instance
 * creates them at most once, and the presenter is built from a database provider. inject fills the
 * base-class persistence and progress-dialog fields first, then the adapter and presenter.
 */
package com.draretro.ui.domains.folders.move;

import com.draretro.data.local.database.PersistenceProviderInterface;

import javax.inject.Provider;

import app.di2.AppComponent;
import app.base.BaseActivityInjector;

abstract class ChooseFolderComponentFactory {
  public static Builder builder() {
    return new Builder();
  }

  private static final class ChooseFolderComponentImpl implements ChooseFolderActivitySubcomponent {
    private final ChooseFolderComponentImpl self = this;

    private final AppComponent appComponent;

    private ChooseFolderComponentImpl(ChooseFolderModule chooseFolderModule,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(chooseFolderModule, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChooseFolderModule chooseFolderModule,
        final AppComponent appComponentParam) {
      // The adapter provider is created first because the presenter provider below takes the
      // database provider, which must also exist before it.
      this.navigatorProvider = dagger.internal.DoubleCheck.provider(ChooseFolderModule_ProvideAdapterFactory.create(chooseFolderModule));
      this.databaseProvider = new DatabaseProvider(appComponentParam);
      this.presenterProvider = dagger.internal.DoubleCheck.provider(ChooseFolderModule_ProvidePresenterFactory.create(chooseFolderModule, databaseProvider));
    }

    private ChooseFolderActivity injectChooseFolderActivity(
        ChooseFolderActivity instance) {
      // checkNotNullFromComponent throws if the app component returns null, so injection fails
      // early instead of leaving the field null.
      BaseActivityInjector.injectPersistence(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider()));
      // The progress-dialog field is filled from the app component's getDeepLinkRepository.
      BaseActivityInjector.injectProgressDialog(instance, dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDeepLinkRepository()));
      ChooseFolderActivityInjector.injectAdapter(instance, navigatorProvider.get());
      ChooseFolderActivityInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ChooseFolderActivity activity) {
      injectChooseFolderActivity(activity);
    }

    private Provider navigatorProvider;

    private Provider databaseProvider;

    private Provider presenterProvider;

    /**
     * Not cached: each get asks the app component for the persistence provider again and rejects a
     * null result.
     */
    private static final class DatabaseProvider implements Provider {
      private final AppComponent appComponent;

      DatabaseProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public PersistenceProviderInterface get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider());
      }
    }
  }

  static final class Builder {
    private ChooseFolderModule chooseFolderModule;

    private AppComponent appComponent;

    public Builder setModule(ChooseFolderModule module) {
      // A null module is rejected at once here rather than in build().
      this.chooseFolderModule = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponentParam) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public ChooseFolderActivitySubcomponent build() {
      // Throws if either setter was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(this.chooseFolderModule, ChooseFolderModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      return new ChooseFolderComponentImpl(chooseFolderModule, appComponent);
    }

    /**
     * The private constructor leaves builder() as the only way to get a Builder.
     */
    private Builder() {
    }
  }
}
