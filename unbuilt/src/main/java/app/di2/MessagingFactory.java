package app.di2;

import com.squareup.otto.Bus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the EventBus from AppComponent.provideMainScheduler and takes no other input.
 */
public final class MessagingFactory implements Factory {
  private final AppComponent module;

  public MessagingFactory(AppComponent module) {
    this.module = module;
  }

  public static MessagingFactory create(AppComponent module) {
    return new MessagingFactory(module);
  }

  public static Bus provideMessaging(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainScheduler());
  }

  @Override
  public Bus get() {
    return provideMessaging(module);
  }
}
