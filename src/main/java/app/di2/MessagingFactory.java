/*
 * Returns the Otto Bus that AppModule.provideMainScheduler builds, asking the module again on
 * every get().
 */
package app.di2;

import com.squareup.otto.Bus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EventBus from AppModule.provideMainScheduler and takes no other input.
 */
public final class MessagingFactory implements Factory {
  private final AppModule module;

  public MessagingFactory(AppModule module) {
    this.module = module;
  }

  public static MessagingFactory create(AppModule module) {
    return new MessagingFactory(module);
  }

  public static Bus provideMessaging(AppModule instance) {
    // The module method's result is a Bus, and a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMainScheduler());
  }

  @Override
  public Bus get() {
    return provideMessaging(module);
  }
}
