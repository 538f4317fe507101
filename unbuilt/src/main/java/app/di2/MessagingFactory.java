package app.di2;

import events.EventBus;
import ra.b_2;
import ra.d_2;

/**
 * Supplies the EventBus from AppComponent.provideMainScheduler and takes no other input.
 */
public final class MessagingFactory implements b_2 {
  private final AppComponent module;

  public MessagingFactory(AppComponent module) {
    this.module = module;
  }

  public static MessagingFactory create(AppComponent module) {
    return new MessagingFactory(module);
  }

  public static EventBus provideMessaging(AppComponent instance) {
    return d_2.e(instance.provideMainScheduler());
  }

  @Override
  public EventBus get() {
    return provideMessaging(module);
  }
}
