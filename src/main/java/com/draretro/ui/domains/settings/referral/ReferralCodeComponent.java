/*
 * Builds the object graph that injects ReferralCodeActivity. The builder takes the app component,
 * makes a default presenter module and creates the implementation. The implementation wires a
 * persistence provider into a presenter factory when it is constructed. injectMembers first fills
 * the base activity's persistence and deep-link fields from the app component and then sets the
 * presenter.
 */
package com.draretro.ui.domains.settings.referral;

import app.base.BaseActivityInjector;
import app.di2.AppComponent;
import com.draretro.data.local.database.PersistenceProviderInterface;
import deeplink.DeeplinkRouter;

abstract class ReferralCodeComponent {

    /**
     * Entry point; the caller must set appComponent before build.
     */
    static ReferralCodeComponentBuilder createBuilder() {
        return new ReferralCodeComponentBuilder();
    }

    /**
     * Holds the providers for one injection graph; each built instance owns its own cached
     * presenter.
     */
    private static final class ReferralCodeComponentImpl implements ReferralCodeInjector {
        private final AppComponent appComponent;
        private javax.inject.Provider presenterProvider;
        private javax.inject.Provider persistenceProviderProvider;
        private final ReferralCodeComponentImpl self = this;

        private void initialize(ReferralCodePresenterModule referralCodePresenterModuleParam, AppComponent appComponent) {
            // The persistence provider is fetched from the app component on each get, not stored.
            this.persistenceProviderProvider = new ReferralCodeComponentImpl.PersistenceProviderFactory(appComponent);
            // DoubleCheck makes the first get create the presenter and later gets on this
            // component return that same instance.
            this.presenterProvider = dagger.internal.DoubleCheck.provider(ReferralPresenterFactory.create(referralCodePresenterModuleParam, this.persistenceProviderProvider));
        }

        private ReferralCodeActivity injectActivity(ReferralCodeActivity instance) {
            // checkNotNullFromComponent throws NullPointerException if the app component returns
            // null.
            BaseActivityInjector.injectPersistence(instance, (PersistenceProviderInterface) dagger.internal.Preconditions
                    .checkNotNullFromComponent(this.appComponent.getPersistenceProvider()));
            BaseActivityInjector.injectProgressDialog(instance, (DeeplinkRouter) dagger.internal.Preconditions
                    .checkNotNullFromComponent(this.appComponent.getDeepLinkRepository()));
            // The presenter is injected last, after the base class fields.
            ReferralCodeMembersInjector.injectPresenter(instance, this.presenterProvider.get());
            return instance;
        }

        @Override
        public void injectMembers(ReferralCodeActivity activity) {
            injectActivity(activity);
        }

        private ReferralCodeComponentImpl(ReferralCodePresenterModule referralCodePresenterModuleParam, AppComponent appComponent) {
            // The app component is stored before initialize so that injectActivity can read it
            // later.
            this.appComponent = appComponent;
            initialize(referralCodePresenterModuleParam, appComponent);
        }

        /**
         * Adapts the app component's persistence accessor into a Provider with a null check on
         * each call.
         */
        private static final class PersistenceProviderFactory implements javax.inject.Provider
        {
            private final AppComponent appComponent;

            PersistenceProviderFactory(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PersistenceProviderInterface get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(this.appComponent.getPersistenceProvider());
            }
        }
    }
    static final class ReferralCodeComponentBuilder {
        private ReferralCodePresenterModule presenterModule;

        private AppComponent appComponent;

        private ReferralCodeComponentBuilder() {}

        public ReferralCodeComponentBuilder appComponent(AppComponent appComponent) {
            // A null app component is rejected here, at the call, not later in build.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ReferralCodeInjector build() {
            // The builder offers no way to set the module, so build always uses a new default one.
            if (this.presenterModule == null) {
                this.presenterModule = new ReferralCodePresenterModule();
            }
            // Throws IllegalStateException if appComponent was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new ReferralCodeComponentImpl(this.presenterModule, this.appComponent);
        }
    }
}
