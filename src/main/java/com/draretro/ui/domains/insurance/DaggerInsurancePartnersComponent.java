/*
 * Builds the insurance partners settings activity's dependencies from an app component and an
 * insurance partners module. builder() collects both, build() checks them and makes the component,
 * and inject() then fills the activity's fields. The component keeps both objects for its
 * lifetime. Each inject call asks them again and builds a new TrackEventRepository.
 */
package com.draretro.ui.domains.insurance;

import app.di2.AppComponent;
import data.tracking.TrackEventRepository;
import insurancepartners.InsurancePartnersModule;

/**
 * The insurance partners screen's component, written out by hand the way Dagger would generate it:
 * the module's presenter, the analytics tracker and the event tracking, over the app component.
 */
public final class DaggerInsurancePartnersComponent {

    private final AppComponent appComponent;
    private final InsurancePartnersModule insurancePartnersModule;

    private DaggerInsurancePartnersComponent(AppComponent appComponent, InsurancePartnersModule insurancePartnersModule) {
        this.appComponent = appComponent;
        this.insurancePartnersModule = insurancePartnersModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call sets all three fields anew, so injecting the same activity twice replaces the
     * objects set the first time.
     */
    public void inject(InsurancePartnersSettingsActivity activity) {
        activity.presenter = insurancePartnersModule.providePresenter();
        activity.analytics = appComponent.getPersistenceRepository();
        activity.insuranceLinkService = new TrackEventRepository(appComponent.getNetworkApiProvider(),
                appComponent.getLocalRepository(), appComponent.getPersistenceProvider(),
                appComponent.getPersistenceRepository(), appComponent.getBraze());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private InsurancePartnersModule insurancePartnersModule;

        private Builder() {
        }

        /**
         * Both setters return the builder for chaining; a second call replaces the first value,
         * and null is accepted until build() checks it.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder insurancePartnersModule(InsurancePartnersModule insurancePartnersModule) {
            this.insurancePartnersModule = insurancePartnersModule;
            return this;
        }

        /**
         * The module is optional and a default is made here; appComponent is required.
         */
        public DaggerInsurancePartnersComponent build() {
            // Without the app component no field could be filled, so this fails when the component
            // is built rather than later in inject.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Because of this default, a caller that needs no custom module only has to set
            // appComponent.
            if (insurancePartnersModule == null) {
                insurancePartnersModule = new InsurancePartnersModule();
            }
            return new DaggerInsurancePartnersComponent(appComponent, insurancePartnersModule);
        }
    }
}
