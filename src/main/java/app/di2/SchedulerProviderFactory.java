/*
 * Dagger factory for the Otto Bus from AppModule.provideSchedulerProvider, which is the bus held
 * by RxSchedulers.INSTANCE and not the new main-thread Bus from provideMainScheduler. A null bus
 * makes get() throw NullPointerException.
 */
package app.di2;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerProviderFactory implements Factory {

    private final AppModule module;

    public SchedulerProviderFactory(AppModule module) {
        this.module = module;
    }

    public static SchedulerProviderFactory create(AppModule module) {
        return new SchedulerProviderFactory(module);
    }

    public static Bus provideSchedulerProvider(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSchedulerProvider());
    }

    @Override
    public Bus get() {
        return provideSchedulerProvider(module);
    }
}
