/*
 * Drives the login screen through a chain of asynchronous checks, each step starting the next from
 * inside a use-case callback. start() fetches configuration and then, whatever that outcome, loads
 * the device and checks the app version. It then fetches the session, resolves the country,
 * updates the profile and offers biometric or password login, branching to an error, verification
 * or confirmation screen where a check stops the chain. The view and the credentials are shared
 * mutable state: setListener or setView must come before start(), and setCredentials before the
 * chain reaches a login prompt. stop() cancels or resets eight of the eleven dependencies.
 */
package app.login;

import android.os.Build;

import app.auth2.LogoutUseCase;
import app.auth2.SessionUseCase;
import app.base.ProgressListener;
import app.country.UserCountryUseCase;
import app.country.UserCountryUseCase.UserParams;
import app.profile.usecase.UpdateProfileUseCase;
import app.auth.ApiError;
import app.auth.ConfigurationUseCase;
import app.auth.UseCase;
import app.auth.UseCase.Destination;
import app.auth.UseCase.EmptyResult;
import app.auth.UseCaseCallback;
import version.AppVersionUseCase;

import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.model.FeatureFlagType;
import com.draretro.data.model.User;

import device.DeviceBlacklistChecker;
import device.DeviceBlacklistChecker.DeviceResponse;
import di.CacheManager;
import settings.AnalyticsTracker;
import app.store.AppStore;

public class LoginPresenterImpl implements LoginPresenter {

    private final LogoutUseCase authRepository;
    private final AppVersionUseCase userRepository;
    private final SessionUseCase signUpRepository;
    private final DeviceBlacklistChecker profileRepository;
    private final UserCountryUseCase consentRepository;
    private final UpdateProfileUseCase researchRepository;
    private final AnalyticsTracker analyticsTracker;
    private final AppStore featureFlags;
    private final UserPropertiesTracker userPropertiesTracker;
    private final ConfigurationUseCase sessionManager;
    private final CacheManager userInfoRepository;
    /**
     * Every callback dereferences this, so it must be set before any check begins.
     */
    private LoginView view;
    /**
     * Null until setCredentials; only read when handing off to the login or logout-confirmation
     * screens.
     */
    private String email;
    private String password;


    LoginPresenterImpl(LogoutUseCase authRepository,
                       AppVersionUseCase userRepository,
                       SessionUseCase signUpRepository,
                       DeviceBlacklistChecker profileRepository,
                       UserCountryUseCase consentRepository,
                       UpdateProfileUseCase researchRepository,
                       AnalyticsTracker analyticsTracker,
                       AppStore featureFlags,
                       UserPropertiesTracker userPropertiesTracker,
                       ConfigurationUseCase sessionManager,
                       CacheManager userInfoRepository) {
        this.authRepository = authRepository;
        this.userRepository = userRepository;
        this.signUpRepository = signUpRepository;
        this.profileRepository = profileRepository;
        this.consentRepository = consentRepository;
        this.researchRepository = researchRepository;
        this.analyticsTracker = analyticsTracker;
        this.featureFlags = featureFlags;
        this.userPropertiesTracker = userPropertiesTracker;
        this.sessionManager = sessionManager;
        this.userInfoRepository = userInfoRepository;
    }

    /**
     * Final gate before the login prompt. With BIOMETRICS_WARNING_AND_LOGOUT reported off (false
     * is passed as the second argument), it proceeds to startLoginFlow; otherwise the view
     * confirms logout with the stored credentials.
     */
    private void checkBiometricWarning() {
        if (!featureFlags.isEnabled(FeatureFlagType.BIOMETRICS_WARNING_AND_LOGOUT, false)) {
            startLoginFlow();
        } else {
            view.showLogoutConfirmation(email, password);
        }
    }

    /**
     * Sends the literal version string with Build.VERSION.RELEASE. Unsupported is tested first, so
     * a result that is both unsupported and outdated shows only the email error with the server
     * message. A passing result or any error continues to fetchProfile, so a failed request never
     * blocks login.
     */
    private void verifyAppVersion() {
        AppVersionUseCase.Request request =
                new AppVersionUseCase.Request("6.36.0", Build.VERSION.RELEASE);
        userRepository.execute(request, new UseCaseCallback<AppVersionUseCase.Result>() {
            public void onSuccess(AppVersionUseCase.Result response) {
                if (!response.supported) {
                    view.showEmailError(response.message);
                    return;
                }
                if (!response.upToDate) {
                    view.showPasswordError(response.message);
                    return;
                }
                fetchProfile();
            }

            public void onError(ApiError error) {
                fetchProfile();
            }
        });
    }

    /**
     * setForceRefresh precedes loadDevice so that it applies to this load. A device that cannot
     * make auto images stops the chain at showAutoImageDisabled; any other success, or an error,
     * moves on to verifyAppVersion.
     */
    private void checkAutoImage() {
        profileRepository.setForceRefresh();
        profileRepository.loadDevice(
                new Destination(),
                new UseCaseCallback<DeviceResponse>() {
                    @Override
                    public void onSuccess(DeviceResponse response) {
                        if (!response.getDevice().isCanMakeAutoImage()) {
                            view.showAutoImageDisabled();
                            return;
                        }
                        verifyAppVersion();
                    }

                    @Override
                    public void onError(ApiError error) {
                        verifyAppVersion();
                    }
                });
    }

    /**
     * Started next to checkAutoImage by runStartupChecks; nothing in the chain waits on it.
     */
    private void checkDeviceRegistration() {
        // The outcome is ignored either way.
        analyticsTracker.track(
                new Destination(),
                new UseCaseCallback<AnalyticsTracker.TrackResult>() {
                    @Override
                    public void onSuccess(AnalyticsTracker.TrackResult response) {

                    }

                    @Override
                    public void onError(ApiError error) {
                    }
                });
    }

    /**
     * The profile id is stored as a string before branching, so it is saved even when the chain
     * stops at a pending or verification screen. A pending sign-up on the view wins. Next, only a
     * confirmed email with no unconfirmed replacement and no required sign-up verification
     * continues to saveResearcherConsent; anything else shows verification for the account email.
     * An error falls back to validateSession.
     */
    private void fetchProfile() {
        signUpRepository.execute(new UseCase.Destination(), new UseCaseCallback<SessionUseCase.SessionResult>() {
            @Override
            public void onSuccess(SessionUseCase.SessionResult response) {
                userInfoRepository.setProfileId(String.valueOf(response.user.getProfileId()));
                if (view.hasPendingSignUp()) {
                    view.showSignUpPending();
                } else if (response.emailConfirmed &&
                        response.user.getUnconfirmedEmail() == null &&
                        !userPropertiesTracker.isSingUpVerificationRequired()) {
                    saveResearcherConsent(response.user);
                } else {
                    view.showEmailVerification(response.user.getUser().getEmail());
                }
            }

            @Override
            public void onError(ApiError error) {
                validateSession();
            }

        });
    }

    /**
     * Runs the LogoutUseCase and shows the login error on both outcomes, so the error appears only
     * after that request finishes.
     */
    private void validateSession() {
        authRepository.execute(new Destination(), new UseCaseCallback<EmptyResult>() {
            @Override
            public void onSuccess(EmptyResult response) {
                view.showLoginError();
            }

            @Override
            public void onError(ApiError error) {
                view.showLoginError();
            }
        });
    }

    /**
     * Continues to checkBiometricWarning when the updated profile is not a researcher or the view
     * declines the consent prompt; a researcher whose view wants consent gets no further call from
     * here. An error skips the biometric gate and goes straight to startLoginFlow.
     */
    private void checkResearcherConsent(User user) {
        researchRepository.execute(
                new UpdateProfileUseCase.UpdateProfileRequest(user),
                new UseCaseCallback<UpdateProfileUseCase.UpdateProfileResponse>() {
                    public void onSuccess(UpdateProfileUseCase.UpdateProfileResponse response) {
                        if (!response.profile.isResearcher() || !view.shouldShowResearcherConsent()) {
                            checkBiometricWarning();
                        }
                    }

                    public void onError(ApiError error) {
                        startLoginFlow();
                    }
                });
    }

    /**
     * Hands the user taken from the country result, not the argument, to checkResearcherConsent;
     * an error skips the profile update and the biometric gate.
     */
    private void saveResearcherConsent(User user) {
        consentRepository.fetchCountry(
                new UserParams(user),
                new UseCaseCallback<UserCountryUseCase.UserCountryResult>() {
                    @Override
                    public void onSuccess(UserCountryUseCase.UserCountryResult response) {
                        checkResearcherConsent(response.user);
                    }

                    @Override
                    public void onError(ApiError error) {
                        startLoginFlow();
                    }
                });
    }

    /**
     * Runs the action once the configuration request completes, on success and error alike; a null
     * action just lets the request finish.
     */
    private void runWhenReady(Runnable action) {
        sessionManager.fetchConfiguration(new Destination(), new UseCaseCallback<ConfigurationUseCase.ConfigurationResult>() {

            @Override
            public void onSuccess(ConfigurationUseCase.ConfigurationResult response) {
                if (action != null) {
                    action.run();
                }
            }

            @Override
            public void onError(ApiError error) {
                if (action != null) {
                    action.run();
                }
            }
        });
    }

    /**
     * Both branches pass the stored credentials, which are null if setCredentials was never
     * called.
     */
    private void startLoginFlow() {
        if (userPropertiesTracker.isBiometricAuthEnabled()) {
            view.showBiometricPrompt(email, password);
        } else {
            view.showPasswordLogin(email, password);
        }
    }

    /**
     * Neither call waits on the other: checkAutoImage starts the main chain while
     * checkDeviceRegistration runs on its own.
     */
    private void runStartupChecks() {
        checkAutoImage();
        checkDeviceRegistration();
    }

    /**
     * Re-enters the chain at the version check, skipping the configuration and device steps.
     */
    @Override
    public void checkAppVersion() {
        verifyAppVersion();
    }

    @Override
    public void setCredentials(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public void setView(LoginView view) {
        this.view = view;
    }

    /**
     * Re-enters the chain at the session fetch.
     */
    @Override
    public void verifyProfile() {
        fetchProfile();
    }

    /**
     * A listener that is not a LoginView throws ClassCastException here.
     */
    @Override
    public void setListener(ProgressListener listener) {
        setView((LoginView) listener);
    }

    @Override
    public void start() {
        // Startup checks run once the configuration request finishes, whether it succeeded or not.
        runWhenReady(this::runStartupChecks);
    }

    /**
     * signUpRepository and consentRepository are reset instead of cancelled; featureFlags,
     * userPropertiesTracker and userInfoRepository are left untouched.
     */
    @Override
    public void stop() {
        authRepository.cancel();
        userRepository.cancel();
        signUpRepository.reset();
        profileRepository.cancel();
        consentRepository.reset();
        researchRepository.cancel();
        analyticsTracker.cancel();
        sessionManager.cancel();
    }

    /**
     * Always ends in showLoginError, whatever the LogoutUseCase returns.
     */
    @Override
    public void checkSession() {
        validateSession();
    }


}
