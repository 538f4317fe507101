package app.di2;

import io.branch.referral.Branch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs no dependencies. Each get() returns RxBus.getInstance() through the module.
 */
public final class RxBusFactory implements Factory {

    private final AppModule module;

    public RxBusFactory(AppModule module) {
        this.module = module;
    }

    public static RxBusFactory create(AppModule module) {
        return new RxBusFactory(module);
    }

    public static Branch provideRxBus(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideRxBus());
    }

    @Override
    public Branch get() {
        return provideRxBus(module);
    }
}
