package schedulers;

import dagger.internal.Factory;

import version.AppVersionUseCase;

/**
 * Dagger factory of the splash screen's AppVersionUseCase, which needs nothing from the graph:
 * each get() builds a new one.
 */
public final class SchedulerFactory implements Factory<AppVersionUseCase> {
  private static final SchedulerFactory INSTANCE = new SchedulerFactory();

  @Override
  public AppVersionUseCase get() {
    return newInstance();
  }

  public static SchedulerFactory create() {
    return INSTANCE;
  }

  public static AppVersionUseCase newInstance() {
    return new AppVersionUseCase();
  }
}
