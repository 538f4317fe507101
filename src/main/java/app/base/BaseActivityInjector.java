/*
 * Static setters that assign BaseActivity fields directly: injectProgressDialog stores the
 * DeeplinkRouter in sessionTracker and injectPersistence stores the persistence provider, without
 * null checks.
 */
package app.base;

public abstract class BaseActivityInjector implements dagger.MembersInjector{

  public static void injectProgressDialog(com.draretro.ui.base.BaseActivity instance,
      deeplink.DeeplinkRouter sessionTracker) {
    instance.sessionTracker = sessionTracker;
  }

  public static void injectPersistence(com.draretro.ui.base.BaseActivity instance, com.draretro.data.local.database.PersistenceProviderInterface persistenceProvider) {
    instance.persistenceProvider = persistenceProvider;
  }
}
