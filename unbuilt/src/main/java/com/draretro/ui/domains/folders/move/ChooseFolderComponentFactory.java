package com.draretro.ui.domains.folders.move;

import com.draretro.data.local.database.PersistenceProviderInterface;

import javax.inject.Provider;

import app.di2.AppComponent;
import app.base.BaseActivityInjector;

/**
 * Builds a ChooseFolderActivitySubcomponent from a ChooseFolderModule and the app-wide
 * AppComponent.
 */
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
      this.navigatorProvider = ra.a_2.a(ChooseFolderModule_ProvideAdapterFactory.create(chooseFolderModule));
      // Must be assigned before presenterProvider, because the presenter factory receives this
      // field's value at that moment. Swapping the two lines would hand it null.
      this.databaseProvider = new DatabaseProvider(appComponentParam);
      this.presenterProvider = ra.a_2.a(ChooseFolderModule_ProvidePresenterFactory.create(chooseFolderModule, databaseProvider));
    }

    /**
     * Base activity fields are set first, then the adapter and presenter. Each of those two comes
     * from its provider's get() at injection time.
     */
    private ChooseFolderActivity injectChooseFolderActivity(
        ChooseFolderActivity instance) {
      BaseActivityInjector.injectPersistence(instance, ra.d_2.d(appComponent.getPersistenceProvider()));
      BaseActivityInjector.injectProgressDialog(instance, ra.d_2.d(appComponent.getDeepLinkRepository()));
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
     * Every get() is forwarded to the app component, so no persistence provider is kept here.
     */
    private static final class DatabaseProvider implements Provider {
      private final AppComponent appComponent;

      DatabaseProvider(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
      }

      @Override
      public PersistenceProviderInterface get() {
        return ra.d_2.d(appComponent.getPersistenceProvider());
      }
    }
  }

  static final class Builder {
    private ChooseFolderModule chooseFolderModule;

    private AppComponent appComponent;

    public Builder setModule(ChooseFolderModule module) {
      this.chooseFolderModule = ra.d_2.b(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponentParam) {
      this.appComponent = ra.d_2.b(appComponentParam);
      return this;
    }

    /**
     * Both values are passed unchanged to the component. Its initialize reads the module, and
     * inject reads the app component field.
     */
    public ChooseFolderActivitySubcomponent build() {
      ra.d_2.a(this.chooseFolderModule, ChooseFolderModule.class);
      ra.d_2.a(this.appComponent, AppComponent.class);
      return new ChooseFolderComponentImpl(chooseFolderModule, appComponent);
    }

    private Builder() {
    }
  }
}
