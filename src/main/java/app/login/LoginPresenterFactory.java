/*
 * Dagger-style factory that builds LoginPresenterImpl instances from eleven providers, one per
 * constructor dependency. The constructor and the static create method only store providers, and
 * nothing is resolved until get(). get() asks each provider once and hands the results to
 * newInstance. Every get() call therefore yields a new presenter, and providers that build fresh
 * objects supply fresh dependencies too. LoginPresenterImpl's constructor is package-private, so
 * this factory only compiles inside app.login.
 */
package app.login;

import com.draretro.data.local.prefs.UserPropertiesTracker;

import app.auth2.LogoutUseCase;
import app.auth2.SessionUseCase;
import app.country.UserCountryUseCase;
import device.DeviceBlacklistChecker;
import di.CacheManager;
import app.profile.usecase.UpdateProfileUseCase;
import settings.AnalyticsTracker;
import app.store.AppStore;
import app.auth.ConfigurationUseCase;
import version.AppVersionUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPresenterFactory implements Factory {
  /**
   * Holds the LogoutUseCase provider. Throughout this class, a field's type rather than its name
   * tells which dependency it supplies, and the fields are passed on in declaration order.
   */
  private final Provider<LogoutUseCase> authRepositoryProvider;

  private final Provider<AppVersionUseCase> userRepositoryProvider;

  private final Provider<SessionUseCase> signUpRepositoryProvider;

  private final Provider<DeviceBlacklistChecker> profileRepositoryProvider;

  private final Provider<UserCountryUseCase> consentRepositoryProvider;

  private final Provider<UpdateProfileUseCase> researchRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AppStore> featureFlagsProvider;

  private final Provider<UserPropertiesTracker> userPropertiesTrackerProvider;

  private final Provider<ConfigurationUseCase> sessionManagerProvider;

  private final Provider<CacheManager> userInfoRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is created or null-checked here;
   * this parameter order is the one get() and newInstance follow.
   */
  public LoginPresenterFactory(Provider<LogoutUseCase> authRepositoryProvider,
      Provider<AppVersionUseCase> userRepositoryProvider,
      Provider<SessionUseCase> signUpRepositoryProvider,
      Provider<DeviceBlacklistChecker> profileRepositoryProvider,
      Provider<UserCountryUseCase> consentRepositoryProvider,
      Provider<UpdateProfileUseCase> researchRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AppStore> featureFlagsProvider,
      Provider<UserPropertiesTracker> userPropertiesTrackerProvider,
      Provider<ConfigurationUseCase> sessionManagerProvider,
      Provider<CacheManager> userInfoRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.signUpRepositoryProvider = signUpRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.researchRepositoryProvider = researchRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.userPropertiesTrackerProvider = userPropertiesTrackerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  /**
   * Resolves the providers left to right, as Java evaluates arguments, then delegates to
   * newInstance, so each call returns a distinct LoginPresenterImpl.
   */
  @Override
  public LoginPresenter get() {
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), signUpRepositoryProvider.get(), profileRepositoryProvider.get(), consentRepositoryProvider.get(), researchRepositoryProvider.get(), analyticsTrackerProvider.get(), featureFlagsProvider.get(), userPropertiesTrackerProvider.get(), sessionManagerProvider.get(), userInfoRepositoryProvider.get());
  }

  /**
   * Returns a new factory holding the given providers, exactly as the constructor would.
   */
  public static LoginPresenterFactory create(Provider<LogoutUseCase> authRepositoryProvider,
      Provider<AppVersionUseCase> userRepositoryProvider,
      Provider<SessionUseCase> signUpRepositoryProvider,
      Provider<DeviceBlacklistChecker> profileRepositoryProvider,
      Provider<UserCountryUseCase> consentRepositoryProvider,
      Provider<UpdateProfileUseCase> researchRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AppStore> featureFlagsProvider,
      Provider<UserPropertiesTracker> userPropertiesTrackerProvider,
      Provider<ConfigurationUseCase> sessionManagerProvider,
      Provider<CacheManager> userInfoRepositoryProvider) {
    return new LoginPresenterFactory(authRepositoryProvider, userRepositoryProvider, signUpRepositoryProvider, profileRepositoryProvider, consentRepositoryProvider, researchRepositoryProvider, analyticsTrackerProvider, featureFlagsProvider, userPropertiesTrackerProvider, sessionManagerProvider, userInfoRepositoryProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved, with no providers involved.
   * The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static LoginPresenter newInstance(LogoutUseCase authRepository, AppVersionUseCase userRepository,
      SessionUseCase signUpRepository, DeviceBlacklistChecker profileRepository,
      UserCountryUseCase consentRepository, UpdateProfileUseCase researchRepository,
      AnalyticsTracker analyticsTracker, AppStore featureFlags,
      UserPropertiesTracker userPropertiesTracker, ConfigurationUseCase sessionManager,
      CacheManager userInfoRepository) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null, which a freshly
    // constructed object always is.
    return Preconditions.checkNotNullFromProvides(new LoginPresenterImpl(authRepository, userRepository, signUpRepository, profileRepository, consentRepository, researchRepository, analyticsTracker, featureFlags, userPropertiesTracker, sessionManager, userInfoRepository));
  }
}
