package app.di2;

import rxbus.RxBus;

import ra.b_2;
import ra.d_2;

/**
 * Needs no dependencies. Each get() returns RxBus.getInstance() through the module.
 */
public final class RxBusFactory implements b_2 {

    private final AppModule module;

    public RxBusFactory(AppModule module) {
        this.module = module;
    }

    public static RxBusFactory create(AppModule module) {
        return new RxBusFactory(module);
    }

    public static RxBus provideRxBus(AppModule module) {
        return (RxBus) d_2.e(module.provideRxBus());
    }

    @Override
    public RxBus get() {
        return provideRxBus(module);
    }
}
