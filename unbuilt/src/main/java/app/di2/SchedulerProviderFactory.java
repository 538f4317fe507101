package app.di2;

import events.EventBus;

import ra.b_2;
import ra.d_2;

/**
 * Wraps provideSchedulerProvider, the RxSchedulers.INSTANCE bus, not provideMainScheduler.
 */
public final class SchedulerProviderFactory implements b_2 {

    private final AppModule module;

    public SchedulerProviderFactory(AppModule module) {
        this.module = module;
    }

    public static SchedulerProviderFactory create(AppModule module) {
        return new SchedulerProviderFactory(module);
    }

    public static EventBus provideSchedulerProvider(AppModule module) {
        return (EventBus) d_2.e(module.provideSchedulerProvider());
    }

    @Override
    public EventBus get() {
        return provideSchedulerProvider(module);
    }
}
