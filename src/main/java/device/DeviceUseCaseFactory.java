/*
 * Supplies DeviceBlacklistChecker instances for injection. create and the constructor only keep
 * the two providers. Each get() reads a network checker and a persistence from them and passes
 * both to newInstance, which constructs a new checker, so nothing is read from the providers until
 * get() runs.
 */
package device;

import com.draretro.data.local.database.PersistenceProviderInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.NetworkChecker;

/**
 * Dagger factory: each get() builds a new DeviceBlacklistChecker from the network checker and the
 * persistence the providers return.
 */
public final class DeviceUseCaseFactory implements Factory<DeviceBlacklistChecker> {
  private final Provider<NetworkChecker> networkCheckerProvider;
  private final Provider<PersistenceProviderInterface> persistenceProvider;

  public DeviceUseCaseFactory(Provider<NetworkChecker> networkCheckerProvider,
      Provider<PersistenceProviderInterface> persistenceProvider) {
    this.networkCheckerProvider = networkCheckerProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public DeviceBlacklistChecker get() {
    return newInstance(networkCheckerProvider.get(), persistenceProvider.get());
  }

  public static DeviceUseCaseFactory create(Provider<NetworkChecker> networkCheckerProvider,
      Provider<PersistenceProviderInterface> persistenceProvider) {
    return new DeviceUseCaseFactory(networkCheckerProvider, persistenceProvider);
  }

  /**
   * Arguments follow the checker's constructor order: network checker first, then persistence.
   */
  public static DeviceBlacklistChecker newInstance(NetworkChecker networkChecker,
      PersistenceProviderInterface persistence) {
    return new DeviceBlacklistChecker(networkChecker, persistence);
  }
}
