/*
 * Runs the main bottom-navigation screen: it swaps tab fragments into one content frame and opens
 * other screens from deep links, dashboard events and partner-linking checks. onCreate picks the
 * layout, with or without the onboarding overlay, wires the view models, restores or defaults the
 * selected tab, and may redirect and finish early. Each onResume then checks the stored auth again
 * and, when online, chains the profile requests. The first profile fetch feeds a second one, whose
 * reminder date is merged in before the user is saved and pushed into the dashboard and due-date
 * view models. selectedNavItemId is the state that tab switching, back handling and state saving
 * all read and write, and the event bus is registered in onStart and unregistered in onStop.
 */
package com.draretro.ui.domains.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.snackbar.Snackbar;
import com.draretro.R;
import com.draretro.data.local.database.RealmComponent;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Referral;
import com.draretro.data.model.User;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.awareness.questionnaire.ProfileQuestionnaireResultActivity;
import com.draretro.ui.domains.awareness.questionnaire.riskProfile.RiskProfileQuestionnaireActivity;
import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneQuizActivity;
import com.draretro.ui.domains.awareness.questionnaire.skinType.SkinTypeProfileQuestionnaireActivity;
import com.draretro.ui.domains.awareness.uv.UVIndexFragment;
import com.draretro.ui.domains.compliance.terms.TermsAndConditionsUpdatedActivity;
import com.draretro.ui.domains.feedback.FeedbackDetailActivity;
import com.draretro.ui.domains.generic.invite.ReferralPopupFragment;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.health.ZendeDexActivity;
import com.draretro.ui.domains.home.bodymap.BodyMapActivity;
import com.draretro.ui.domains.home.onboarding.OnboardingView;
import com.draretro.ui.domains.inbox.InboxFragment;
import com.draretro.ui.domains.onboarding.signup.InsuredFragment;
import com.draretro.ui.domains.onboarding.signup.globalwelcome.GlobalUserWelcomeActivity;
import com.draretro.ui.domains.settings.SettingsFragment;
import com.draretro.ui.domains.settings.account.AccountDetailsActivity;
import com.draretro.ui.domains.settings.account.DeleteAccountInfoFragment;
import com.draretro.ui.domains.settings.account.DeleteAccountSurveyFragment;
import com.draretro.ui.domains.settings.partnerLinking.PartnerLinkingSettingsActivity;
import com.draretro.ui.domains.settings.password.ChangePasswordInAppActivity;
import com.draretro.ui.domains.settings.promoCode.AddPromoCodeActivity;
import com.draretro.ui.domains.settings.realtimePartnerLinking.RealtimePartnerLinkingSettingsActivity;
import com.draretro.ui.domains.settings.referral.ReferralCodeActivity;
import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity;
import com.draretro.ui.domains.settings.reminderView.journey.ReminderJourneyWelcomeActivity;
import com.draretro.ui.domains.settings.wallet.WalletActivity;
import com.draretro.ui.domains.obrovo.ObroVoActivity;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import analytics.AnalyticsElement;
import analytics.AnalyticsEventType;
import analytics.ButtonId;
import analytics.ButtonMetaData;
import analytics.ScreenCode;

import app.events.AssessmentCompletedEvent;
import app.binding2.BottomNavBindingBase;
import app.binding2.OnboardingBinding2;
import app.imagestore.AppUtils;
import app.imagestore.ImageStorage;
import ui.ActionItemViewModel;
import ui.ActionUrlListener;
import ui.ConsentListener;
import ui.DashboardViewModel;
import ui.DueDateViewModel;
import ui.NavigationViewModel;
import app.local.LocalDataSource;
import deeplink.DeeplinkTarget;
import errordialog.ActivityErrorDisplayer;
import errors.AppException;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import app.events2.Event;
import featureflags.FeatureFlags;
import app.appconfig.AppConfigAccessor;
import studies.FeedbackRequester;
import app.base.BaseFragment;
import network.NetworkChecker;
import app.onboarding3.OnboardingSignupFragment;
import app.partner.BusinessPartnerView;
import app.partner.PartnerCodeView;
import navigation.NavigationStoreImpl;
import research.ResearcherJobScheduler;
import app.appconfig.ZendeskHelper;
import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import app.auth.ZendeskIdsFetcher;
import app.profile.usecase.FetchUserProfileUseCase;
import userprofile.StandardCheckUseCase;

/**
 * Implements the referral popup, business-partner, deep-link, action-URL and consent callbacks, so
 * each of those collaborators calls back into this screen's navigation methods.
 */
public class HomeActivity extends BaseActivity implements ReferralPopupFragment.ReferralListener, BusinessPartnerView, DeeplinkTarget, ActionUrlListener, ConsentListener  {

    public StandardCheckUseCase standardCheckUseCase;
    public FetchUserProfileUseCase profileUseCase;
    public FeedbackRequester feedbackUseCase;

    /**
     * These collaborators must be set by the time the app component's injectHome call in onCreate
     * returns, because onCreate uses userPropertiesTracker and partnerCodeView right after it.
     */
    NetworkApiProviderInterface networkApiProvider;

    UserPropertiesTracker userPropertiesTracker;

    ImageStorage imageStorage;

    LocalDataSource localDataSource;

    PartnerCodeView partnerCodeView;

    NetworkChecker networkChecker;

    ZendeskIdsFetcher zendeskIdsFetcher;

    Bus eventBus;

    ZendeskHelper zendeskHelper;

    private BottomNavBindingBase bottomNavBinding;
    /**
     * Red dot inflated into the second bottom-nav item by addBadgeView; it starts hidden and only
     * onConsentChanged toggles it.
     */
    private View badgeView;
    private DashboardViewModel dashboardViewModel;
    private ActionItemViewModel actionItemViewModel;
    private DueDateViewModel dueDateViewModel;
    /**
     * Menu id of the tab currently shown; navigateToTab compares it to skip reselecting the same
     * tab, and it is saved under NAV_ITEM_ID so recreation restores the tab.
     */
    private int selectedNavItemId;
    /**
     * This field and the other media and path fields below are only written to and read back from
     * the saved-state bundle, so they survive recreation unchanged.
     */
    private String mediaPath;
    private int chooserType;
    private boolean activityResultOver = false;
    private String origPath;
    private String thumbPath;
    private String thumbsPath;
    /**
     * Re-read from persistenceProvider in onCreate and on every checkAuthAndLoad; loadProfile,
     * loadProfileV5 and loadReferrals take the profile id and token from it.
     */
    private AuthenticationResponse authResponse;

    /**
     * The three request handles are kept so onStop can cancel any that are still in flight.
     */
    private NetworkApiProviderCall profileCall;
    private NetworkApiProviderCall referralsCall;
    private NetworkApiProviderCall profileV5Call;
    /**
     * Latest HomeFragment created here; after recreation from saved state it stays null until the
     * services tab is opened from another tab or showHomeFragment runs, so setupOnboarding and the
     * retry action skip it until then.
     */
    private HomeFragment homeFragment;
    private NavigationViewModel navigationViewModel;
    /**
     * Non-null only when the onboarding layout was inflated; scheduleOnboarding and showOnboarding
     * use that as their signal.
     */
    private OnboardingBinding2 onboardingBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionHelper.attach(this);
        ((DrareTroApp) getApplicationContext()).getAppComponent().injectHome(this);
        boolean shouldShowSkinToneQuizAfterB2CScreen = getIntent().getBooleanExtra("SHOULD_SHOW_SKIN_TONE_QUIZ", false);
        boolean shouldShowB2CScreen = getIntent().getBooleanExtra("SHOULD_SHOW_B2C_SCREEN", false);
        // The B2C welcome screen takes priority and forwards the skin-tone flag, so the quiz can
        // follow it from there instead of from here.
        if (shouldShowB2CScreen) {
            Intent i = new Intent(this, GlobalUserWelcomeActivity.class);
            i.putExtra("SHOULD_SHOW_SKIN_TONE_QUIZ", shouldShowSkinToneQuizAfterB2CScreen);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        } else if (shouldShowSkinToneQuizAfterB2CScreen && !FeatureFlags.isSkinTone()) {
            Intent i = new Intent(this, SkinToneQuizActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        }

        // The layout and view models are still set up after a redirect above, so the views exist
        // before the isFinishing check returns early further down.
        if (!userPropertiesTracker.isOnboardingDisplayed()) {
            onboardingBinding = DataBindingUtil.setContentView(this, R.layout.activity_home_onboarding);
            // The onboarding layout wraps the normal home binding, so every later use of
            // bottomNavBinding works the same for both layouts.
            bottomNavBinding = onboardingBinding.includedHomeBinding;
        } else {
            bottomNavBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        }
        // Setting the lifecycle owner lets LiveData bound in the layouts update the views.
        bottomNavBinding.setLifecycleOwner(this);

        // The provider is scoped to this activity, so these view models outlive configuration
        // changes and keep their state across recreation.
        ViewModelProvider provider = new ViewModelProvider(this);
        dashboardViewModel = provider.get(DashboardViewModel.class);
        actionItemViewModel = provider.get(ActionItemViewModel.class);
        dueDateViewModel = provider.get(DueDateViewModel.class);
        actionItemViewModel.setActionUrlListener(this);
        actionItemViewModel.setVisibilityListener(this);
        navigationViewModel = provider.get(NavigationViewModel.class);
        DrareTroApp.getInstance().getAppComponent().injectSubscriptionStatus(navigationViewModel);
        DrareTroApp.getInstance().getAppComponent().injectSubscriptionManager(dashboardViewModel);
        getLifecycle().addObserver(actionItemViewModel);
        bottomNavBinding.drawerItem.setTypeSelection(dashboardViewModel);
        bottomNavBinding.drawerItem.setAgeSelection(actionItemViewModel);
        bottomNavBinding.drawerItem.setSexSelection(dueDateViewModel);
        // The listener is set before start so any callback from the partner-code view reaches this
        // activity.
        partnerCodeView.setListener(this);
        partnerCodeView.start();

        // A fresh start defaults to the services tab; after recreation the id saved by
        // onSaveInstanceState is restored instead.
        selectedNavItemId = savedInstanceState == null ? R.id.navigation_services : savedInstanceState.getInt("NAV_ITEM_ID");
        setupBottomNav();
        bottomNavBinding.bottomNavigation.getMenu().findItem(selectedNavItemId).setChecked(true);
        navigationViewModel.trackEvent(ScreenCode.PRO01, AnalyticsEventType.SCREEN_OPENED, -1, null);

        authResponse = persistenceProvider.getAuth();

        // Trace: with no NAV_ITEM_ID extra the value is -1 and a fresh start adds the
        // HomeFragment; with the extra set to the inbox id nothing is added here and navigateToTab
        // below replaces the frame with the inbox.
        int selectedNavItemPosition = getIntent().getIntExtra("NAV_ITEM_ID", -1);
        if (savedInstanceState == null && (selectedNavItemPosition == -1 || selectedNavItemPosition == R.id.navigation_services)) {
            homeFragment = HomeFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, homeFragment,
                    HomeFragment.TAG).commitAllowingStateLoss();
        }

        // Resource ids are positive, so the -1 default falls to the else branch. On a fresh start
        // that passes the services id, which equals selectedNavItemId, so navigateToTab takes its
        // reselect path instead of building a second HomeFragment.
        if (selectedNavItemPosition > 0) {
            bottomNavBinding.bottomNavigation.getMenu().findItem(selectedNavItemPosition).setChecked(true);
            navigateToTab(selectedNavItemPosition);
        } else {
            navigateToTab(selectedNavItemId);
        }

        // After a redirect above, nothing more is opened from this finishing screen.
        if (isFinishing()) {
            return;
        }

        // Read here and passed to checkPartnerLinking, where it suppresses only the identity
        // prompt.
        boolean isPartnerLinkingSkipped = getIntent().getBooleanExtra("USER_SKIPPED_PARTNER_LINKING", false);

        observeDashboardEvents();
        observeDueDateEvents();
        // The deep link is handled after the tab setup above, because several targets switch tabs
        // themselves.
        handleDeepLink();
        updateTrackingPermission();
        scheduleOnboarding();
        clearSignUpVerification();
        checkPartnerLinking(isPartnerLinkingSkipped);
        launchNextScreen();
        observeIconUrl();
    }

    private void observeIconUrl() {
        // Each icon URL emitted by the view model is loaded into the drawer header's image for as
        // long as this activity is alive.
        actionItemViewModel.getIconUrl().observe(this, iconUrl -> loadIconImage(iconUrl));
    }

    private void loadIconImage(String iconUrl) {
        AppConfigAccessor.loadImage(iconUrl, bottomNavBinding.drawerItem.questionOne.iconImage);
    }

    private void markOnboardingDisplayed() {
        // Once this flag is stored, later onCreate calls inflate the plain home layout and the
        // onboarding overlay is never built again.
        userPropertiesTracker.setOnboardingAsDisplayed();
    }

    private void trackOnboardingStep(int step) {
        // The onboarding step number goes into the numeric argument of the tutorial screen event.
        navigationViewModel.trackEvent(ScreenCode.TUT01, AnalyticsEventType.SCREEN_OPENED, step, null);
    }

    private void scheduleOnboarding() {
        if (onboardingBinding != null) {
            // Posting defers setup until after the first layout pass, so the measured sizes read
            // in setupOnboarding are no longer zero.
            bottomNavBinding.getRoot().post(this::setupOnboarding);
        }
    }

    private void setupOnboarding() {
        // The overlay highlights the HomeFragment's anchor view, so nothing is set up when no
        // HomeFragment was created in this instance.
        HomeFragment homeFragment = this.homeFragment;
        if (homeFragment != null) {
            View anchorView = homeFragment.getOnboardingAnchorView();
            OnboardingView onboardingView = onboardingBinding.onboardingView;
            // The header height is added to place the highlight below the drawer header
            onboardingView.setup(bottomNavBinding.drawerItem.getRoot().getMeasuredHeight(),
                    (int) anchorView.getX(),
                    (int) anchorView.getY() + bottomNavBinding.drawerItem.getRoot().getMeasuredHeight(),
                    anchorView.getMeasuredWidth(),
                    anchorView.getMeasuredHeight(),
                    this::markOnboardingDisplayed,
                    this::trackOnboardingStep);
        }
    }

    private void clearSignUpVerification() {
        // The sign-up verification flag is cleared once the user reaches this screen, so it no
        // longer applies afterwards.
        if (userPropertiesTracker.isSingUpVerificationRequired()) {
            userPropertiesTracker.setSingUpVerificationRequired(false);
        }
    }

    private void showInbox(int itemId) {
        ButtonMetaData data = new ButtonMetaData(ButtonId.HOME_MESSAGES.getValue(), AnalyticsElement.HOME_MESSAGES.getValue(), null, null);
        navigationViewModel.trackEvent(ScreenCode.PRO01, AnalyticsEventType.BUTTON_CLICKED, -1, data);
        // An existing inbox fragment is reused by its tag, so returning to the tab does not build
        // a new instance.
        InboxFragment fragment = (InboxFragment) getSupportFragmentManager().findFragmentByTag("InboxFragment");
        if (fragment == null) {
            fragment = InboxFragment.Companion.create();
        }
        showFragment(itemId, fragment, "InboxFragment");
    }

    /**
     * The action is used only when no SettingsFragment exists yet; an existing fragment is reused
     * and never sees a new action.
     */
    private void showSettingsFragment(int itemId, String action) {
        ButtonMetaData data = new ButtonMetaData(ButtonId.HOME_ACCOUNT.getValue(), AnalyticsElement.HOME_ACCOUNT.getValue(), null, null);
        navigationViewModel.trackEvent(ScreenCode.PRO01, AnalyticsEventType.BUTTON_CLICKED, -1, data);
        SettingsFragment settingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG);
        if (settingsFragment == null) {
            settingsFragment = SettingsFragment.newInstance(action);
        }
        showFragment(itemId, settingsFragment, SettingsFragment.TAG);
        setBottomNavVisible(true);
    }

    /**
     * Replaces the content frame, hides the drawer header that only the services tab shows, and
     * records the tab; the caller decides whether the bottom navigation is visible.
     */
    private void showFragment(int itemId, BaseFragment fragment, String fragmentTag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment, fragmentTag)
                .commitAllowingStateLoss();
        bottomNavBinding.drawerItem.rootLayout.setVisibility(View.GONE);
        selectedNavItemId = itemId;
    }

    private void showUvIndexFragment(int itemId) {
        ButtonMetaData data = new ButtonMetaData(ButtonId.HOME_UVINDEX.getValue(), AnalyticsElement.HOME_UVINDEX.getValue(),
                                                 null, null);
        navigationViewModel.trackEvent(ScreenCode.PRO01, AnalyticsEventType.BUTTON_CLICKED, -1, data);
        UVIndexFragment fragment =
                (UVIndexFragment) getSupportFragmentManager().findFragmentByTag(UVIndexFragment.Companion.getTag());
        if (fragment == null) {
            fragment = new UVIndexFragment();
        }
        // Selecting the UV tab while its fragment is already on screen rechecks location instead
        // of replacing the fragment.
        if (fragment.isVisible()) {
            fragment.recheckLocation();
        } else {
            showFragment(itemId, fragment, UVIndexFragment.Companion.getTag());
        }
    }

    /**
     * Maps the fragment currently in the content frame to its tag for the four types onBackPressed
     * handles specially; any other fragment yields null.
     */
    private String getCurrentFragmentTag() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (currentFragment instanceof DeleteAccountInfoFragment) {
            return DeleteAccountInfoFragment.Companion.getFragmentTag();
        }
        if (currentFragment instanceof DeleteAccountSurveyFragment) {
            return DeleteAccountSurveyFragment.Companion.getFragmentTag();
        }
        if (currentFragment instanceof OnboardingSignupFragment) {
            return OnboardingSignupFragment.Companion.getFragmentTag();
        }
        if (currentFragment instanceof InsuredFragment) {
            return InsuredFragment.Companion.getTag();
        }
        return null;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Each value is restored only if its key is present, so fields keep their defaults when
        // the bundle lacks them.
        if (savedInstanceState.containsKey("chooser_type")) {
            chooserType = savedInstanceState.getInt("chooser_type");
        }
        if (savedInstanceState.containsKey("media_path")) {
            mediaPath = savedInstanceState.getString("media_path");
        }
        // onSaveInstanceState always writes activity_result_over together with the three path
        // keys, so they are restored as one group.
        if (savedInstanceState.containsKey("activity_result_over")) {
            activityResultOver = savedInstanceState.getBoolean("activity_result_over");
            origPath = savedInstanceState.getString("orig");
            thumbPath = savedInstanceState.getString("thumb");
            thumbsPath = savedInstanceState.getString("thumbs");
        }

        // The fields are restored before super, so they are already set when the base class
        // restores its own state.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The profile use case is cancelled on destroy, while the network calls are cancelled
        // earlier in onStop.
        profileUseCase.cancel();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because handleDeepLink reads getIntent(); without it the previous
        // intent's deep link would be handled again.
        setIntent(intent);
        handleDeepLink();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any progress indicator is dismissed when the screen leaves the foreground, so none is
        // left showing on return.
        dismissProgress();
    }

    /**
     * Runs on every onResume and on the network-error retry. Missing or invalid auth sends the
     * user to the splash screen; offline shows the retry snackbar and skips every request below.
     */
    private void checkAuthAndLoad() {
        authResponse = persistenceProvider.getAuth();
        if (authResponse == null || !authResponse.isValid()) {
            Toast.makeText(this, R.string.error_auth_invalid, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        // The session starts before the online check, so it is tracked even when offline.
        startSession();
        if (!networkChecker.isOnline()) {
            showNetworkError();
            return;
        }
        loadStandardCheck();
        loadProfileUseCase();
        loadZendeskIds();
        // Any partner code stored earlier is submitted again on each load.
        partnerCodeView.submitStoredCode();
        // Starts the chain loadProfile, then loadProfileV5, then onUserFetched; a failure at
        // either step ends in handleProfileError.
        loadProfile();

    }

    /**
     * Fetches the localized profile only to take its next reminder date, which is copied onto the
     * user from the first fetch before that user is stored.
     */
    private void loadProfileV5(User profileUser) {
        profileV5Call = networkApiProvider.fetchProfileV5(authResponse.getProfile().getProfileId(),
                                                          authResponse.getToken(),
                                                          authResponse.getProfile().getLocaleString(),
                                                          new NetworkApiProviderObserver() {
                                                              public void onProfileV5Loaded(User user) {
                                                                  profileUser.setNextReminderAt(user.getNextReminderAt());
                                                                  onUserFetched(profileUser);
                                                              }

                                                              @Override
                                                              public void onSuccess(Object result) {
                                                                  onProfileV5Loaded((User) result);
                                                              }

                                                              @Override
                                                              public void onFailure(Throwable throwable, int code) {
                                                                  handleProfileError(throwable.getMessage(), code);
                                                              }
                                                          });
    }

    /**
     * First step of the profile chain: on success the returned user is passed on to loadProfileV5
     * rather than stored directly.
     */
    private void loadProfile() {
        profileCall = networkApiProvider.fetchProfile(authResponse.getProfile().getProfileId(),
                                                      authResponse.getToken(),
                                                      new NetworkApiProviderObserver() {
                                                          public void onProfileLoaded(User user) {
                                                              loadProfileV5(user);
                                                          }

                                                          @Override
                                                          public void onFailure(Throwable throwable, int code) {
                                                              handleProfileError(throwable.getMessage(), code);
                                                          }

                                                          @Override
                                                          public void onSuccess(Object result) {
                                                              onProfileLoaded((User) result);
                                                          }
                                                      });
    }

    private void onUserFetched(User user) {
        // The merged user is saved before the terms check, so it is stored even when the terms
        // screen takes over.
        persistenceProvider.saveUser(user);
        if (user.didAcceptTerms()) {
            dismissProgress();
            // The dashboard user is only replaced on the services tab, while the header, risk
            // icon, days left and due date are updated on every tab.
            if (selectedNavItemId == R.id.navigation_services) {
                dashboardViewModel.setUser(user);
            }
            dashboardViewModel.setHeaderText(user.getImageUrl());
            updateDashboardFields(user);
            loadReferrals();
            // A required password change opens the change-password screen and finishes this one.
            if (user.isPasswordChangeRequired()) {
                openChangePassword();
            }
        } else {
            // When the terms are not accepted, the terms screen replaces the whole task, so back
            // cannot return here.
            Intent intent = new Intent(this, TermsAndConditionsUpdatedActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Progress is dismissed first so the error dialog is not shown under a spinner.
     */
    private void handleProfileError(String errorMessage, int code) {
        dismissProgress();
        showErrorDialog(code, errorMessage);
    }

    /**
     * Called by ReminderViewFragment as its view goes: the reminder may have changed, so the due
     * date is shown again from the stored user.
     */
    public void onReminderViewDestroyed() {
        // The user is re-read from storage, so the due date reflects whatever the reminder screen
        // saved.
        User user = persistenceProvider.getUser();
        if (user != null) {
            dueDateViewModel.setDueDate(user.getNextReminderAt());
        }
    }

    private void updateDashboardFields(User user) {
        // Sets the risk icon, days left and due date from the user; updateUserUi and onUserFetched
        // both call this.
        dashboardViewModel.setRiskIcon(user.getSkinType());
        dashboardViewModel.updateDaysLeft(user.getSelfAssessment());
        dueDateViewModel.setDueDate(user.getNextReminderAt());
    }

    private void observeDashboardEvents() {
        // Each dashboard click stream opens its own screen; the handlers below ignore an event
        // whose data is null.
        dashboardViewModel.getProClickEvent().observe(this, this::onAccountEvent);
        dashboardViewModel.getSettingsClickEvent().observe(this, this::onSkinTypeEvent);
        dashboardViewModel.getHelpClickEvent().observe(this, this::onRiskProfileEvent);
    }

    private void observeDueDateEvents() {
        // The due-date view model's three event streams open the body map, the reminder journey
        // welcome and the reminder view, each only when the event data is non-null.
        dueDateViewModel.getSoonEvent().observe(this, this::onBoardingEvent);
        dueDateViewModel.getNoDueDateEvent().observe(this, this::onReminderJourneyEvent);
        dueDateViewModel.getLaterEvent().observe(this, this::onReminderViewEvent);
    }

    private void onBoardingEvent(Event<?> e) {
        if (e.getData() != null) {
            openCamera();
        }
    }

    private void onReminderJourneyEvent(Event<?> e) {
        if (e.getData() != null) {
            startActivity(new Intent(this, ReminderJourneyWelcomeActivity.class));
        }
    }

    private void onReminderViewEvent(Event<?> e) {
        if (e.getData() != null) {
            startActivity(new Intent(this, ReminderViewActivity.class));
        }
    }

    private void onAccountEvent(Event<?> e) {
        if (e.getData() != null) {
            navigateTo(AccountDetailsActivity.class);
        }
    }

    private void onSkinTypeEvent(Event<?> e) {
        if (e.getData() != null) {
            openSkinType();
        }
    }

    private void onRiskProfileEvent(Event<?> e) {
        if (e.getData() != null) {
            openRiskProfile();
        }
    }

    private void loadStandardCheck() {
        standardCheckUseCase.execute(new StandardCheckUseCase.Request(), new UseCaseCallback() {
            @Override
            public void onError(ApiError data) {
                // A failed standard-check request stores the flag as true.
                userPropertiesTracker.setHasStandardCheck(true);
            }

            @Override
            public void onSuccess(UseCase.ApiSuccess data) {
                handleStandardCheck((StandardCheckUseCase.Response) data);
            }
        });
    }

    private void loadProfileUseCase() {
        profileUseCase.fetchUserProfile(new UseCase.Destination(), new UseCaseCallback() {
            @Override
            public void onError(ApiError data) {
            }

            @Override
            public void onSuccess(UseCase.ApiSuccess data) {
                onProfileResponse((FetchUserProfileUseCase.FetchUserProfileResult) data);
            }

            public void onProfileResponse(FetchUserProfileUseCase.FetchUserProfileResult response) {
            }
        });
    }

    private void handleStandardCheck(StandardCheckUseCase.Response response) {
        // On success the flag stored is exactly the one the response reports.
        userPropertiesTracker.setHasStandardCheck(response.isStandardCheck());
    }

    private void loadReferrals() {
        // On success the referrals are processed before the check time is stored, so
        // processReferrals compares against the previous check time. A failure stores nothing, so
        // the next load looks at the same window again.
        referralsCall = networkApiProvider.getReferrals(authResponse.getProfile().getProfileId(), authResponse.getToken(), new NetworkApiProviderObserver() {

            public void onReferralsLoaded(List<Referral> referrals) {
                processReferrals(referrals);
                userPropertiesTracker.setLastReferralCheckTime(System.currentTimeMillis());
            }

            @Override
            public void onSuccess(Object result) {
                onReferralsLoaded((List<Referral>) result);
            }

            @Override
            public void onFailure(Throwable throwable, int code) {
                // We don't display anything to user in this case
            }
        });
    }

    private void loadZendeskIds() {
        zendeskIdsFetcher.fetchZendeskIds(new UseCase.Destination(), null);
    }

    private void processReferrals(List<Referral> referrals) {
        // A referral counts as new only if it is dated after both the point seven days back and
        // the last referral check. Trace: with the last check two days ago, referrals from one,
        // three and ten days ago count 1, and only the one-day-old referral is kept.
        Date currentDate = AppUtils.daysFromNow(-7);
        long lastReferralCheckDate = userPropertiesTracker.getLastReferralCheck();
        int newReferralsNumber = 0;
        Referral lastReferral = null;

        for (Referral r : referrals) {
            if (r.getDate().getTime() > currentDate.getTime() && r.getDate().getTime() > lastReferralCheckDate) {
                newReferralsNumber++;
                // Among the new referrals the most recently dated one is kept, so the popup names
                // the latest referrer.
                if (lastReferral == null || r.getDate().getTime() > lastReferral.getDate().getTime()) {
                    lastReferral = r;
                }
            }
        }

        // lastReferral is set whenever the count is above zero, because every counted referral is
        // also compared for latest.
        if (newReferralsNumber > 0) {
            showReferralPopup(newReferralsNumber, lastReferral.getName());
        }

    }

    private void openChangePassword() {
        // The change-password intent comes from a factory with logout behaviour, and this screen
        // finishes so back does not return to it.
        startActivity(ChangePasswordInAppActivity.createIntentWithLogout(this)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
        );
        finish();
    }

    private void showReferralPopup(int newReferralsNumber, String lastReferralName) {
        if (newReferralsNumber <= 0) {
            return;
        }

        // Trace: 3 new referrals choose the plural string and put 2 in place of [NUMBER], so it
        // counts the referrals besides the named one; exactly 1 chooses the singular string.
        String popUpText = getResources().getString(newReferralsNumber == 1
                ? R.string.home_popup_1referral
                : R.string.home_popup_nreferrals);
        popUpText = popUpText.replace("[NAME]", lastReferralName)
                .replace("[NUMBER]", String.valueOf(newReferralsNumber - 1));
        showReferralDialog(popUpText);
    }

    private void showReferralDialog(String popUpText) {
        // The activity is passed as the ReferralListener, so the popup reports back through
        // onReferralClosed and onReferralAccepted.
        ReferralPopupFragment referralPopupFragment = ReferralPopupFragment.newInstance(popUpText, this);

        referralPopupFragment.show(getSupportFragmentManager(), "referralDialog");
    }

    private void handleDeepLink() {
        String deepLink = getIntent().getStringExtra("kDeepLink");
        if (TextUtils.isEmpty(deepLink)) {
            // Not a deepLink
            return;
        }
        // The assessment event is posted for every non-empty deep link, including ones that match
        // no case below.
        eventBus.post(new AssessmentCompletedEvent());
        // Matching is case-insensitive, so "Camera" and "camera" both open the body map.
        switch (deepLink.toLowerCase()) {
            case "camera":
                openCamera();
                break;
            case "health-feedback":
                openHealthFeedback();
                break;
            case "services":
                openServices();
                break;
            case "reminders":
                openReminders();
                break;
            case "cases":
                openCases();
                break;
            case "case_detail":
                // A case id that is missing or not an integer falls through to opening the cases
                // list instead.
                String caseId = getIntent().getStringExtra("kDeepLinkExtraData");
                if (!TextUtils.isEmpty(caseId)) {
                    try {
                        openCaseDetail(Integer.parseInt(caseId));
                        // The break inside try skips the openCases fallback after a successful
                        // parse.
                        break;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                openCases();
                break;
            case "faq":
                openFaq();
                break;

            case "library":
                openLibrary();
                break;
            case "settings":
                openSettings();
                break;
            case "wallet":
            // Both link names open the wallet.
            case "purchase":
                openWallet();
                break;
            case "promocode":
                openPromoCode();
                break;
            case "insurancelinking":
                openInsuranceLinking();
                break;
            case "partnerlinking":
                openPartnerLinking();
                break;
            case "invite":
                openInvite();
                break;
            case "skintype":
                openSkinType();
                break;
            case "riskprofile":
                openRiskProfile();
                break;
            case "clinical_studies":
                openClinicalStudies();
                break;
            case "uvindex":
                openUvIndex();
                break;
            default:
                // Unknown deep links are ignored after the event above has been posted.
                break;
        }
    }

    private void startSession() {
        navigationViewModel.sessionTracker.start();
    }

    private void hideKeyboard() {
        View focused = getCurrentFocus();
        // The keyboard is only hidden when a view has focus, since the window token comes from
        // that view.
        if (focused != null) {
            ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    private void setupBottomNav() {
        bottomNavBinding.bottomNavigation.setLabelVisibilityMode(1);
        // A null tint list keeps each icon's own colors instead of tinting them.
        bottomNavBinding.bottomNavigation.setItemIconTintList(null);
        bottomNavBinding.bottomNavigation.setOnNavigationItemSelectedListener(this::onNavItemSelected);
        addBadgeView();
    }

    private void addBadgeView() {
        // The badge goes into the menu view's second item; this depends on the bottom navigation's
        // child layout, with the menu view as child 0.
        ViewGroup navigationRoot = (BottomNavigationMenuView) bottomNavBinding.bottomNavigation.getChildAt(0);

        ViewGroup itemView = (BottomNavigationItemView) navigationRoot.getChildAt(1);
        LayoutInflater inflater = LayoutInflater.from(this);
        badgeView = inflater.inflate(R.layout.red_dot_view, navigationRoot, false);
        itemView.addView(badgeView);
        // Hide badge initially
        badgeView.setVisibility(View.GONE);
    }

    private boolean onNavItemSelected(MenuItem item) {
        navigateToTab(item.getItemId());
        // Returning false for the body map keeps the previous item checked, because that choice
        // opens a separate activity rather than a tab.
        return item.getItemId() != R.id.navigation_body_map;
    }

    private void navigateToTab(int itemId) {
        // Every tab change, including one triggered by a deep link, hides the keyboard first.
        hideKeyboard();
        switch (itemId) {
            case R.id.navigation_body_map:
                // Opening the body map does not change selectedNavItemId, so the current tab stays
                // recorded.
                if (itemId != selectedNavItemId) {
                    openBodyMapActivity();
                }
                break;
            case R.id.navigation_inbox:
                if (itemId == selectedNavItemId) {
                    return;
                }
                showInbox(itemId);
                break;
            case R.id.navigation_services:
                // Reselecting the services tab posts the assessment event instead of rebuilding
                // the fragment; coming from another tab logs the click and replaces the frame with
                // a new HomeFragment.
                if (itemId == selectedNavItemId) {
                    eventBus.post(new AssessmentCompletedEvent());
                } else {
                    ButtonMetaData data = new ButtonMetaData(ButtonId.HOME_BODYMAP.getValue(),
                                                             AnalyticsElement.HOME_BODYMAP.getValue(),
                                                             null,
                                                             null);
                    navigationViewModel.trackEvent(ScreenCode.PRO01,
                                                   AnalyticsEventType.BUTTON_CLICKED,
                                                   -1,
                                                   data);
                    homeFragment = HomeFragment.newInstance();
                    getSupportFragmentManager().beginTransaction().replace(
                            R.id.contentFrame, homeFragment,
                            HomeFragment.TAG).commitAllowingStateLoss();
                }
                // The drawer shows the stored user, or a default name string when no user is
                // stored.
                User user = persistenceProvider.getUser();
                if (user != null) {
                    dashboardViewModel.setUser(user);
                } else {
                    dashboardViewModel.setNameText(getResources().getString(R.string.home_name));
                }
                // The drawer header is visible only on the services tab; showFragment hides it for
                // the other tabs.
                bottomNavBinding.drawerItem.rootLayout.setVisibility(View.VISIBLE);
                selectedNavItemId = itemId;
                break;
            case R.id.navigation_settings:
                // Settings is only rebuilt when coming from another tab.
                if (itemId != selectedNavItemId) {
                    showSettingsFragment(itemId, null);
                }
                break;
            case R.id.navigation_uv_index:
                // The UV tab has no same-tab check here because showUvIndexFragment handles the
                // already-visible case itself.
                showUvIndexFragment(itemId);
                break;
        }
    }

    /**
     * Unlike the services case in navigateToTab, this always builds a new HomeFragment and also
     * makes the bottom navigation visible again; back handling and the public home callbacks use
     * it.
     */
    private void showHomeFragment() {
        selectedNavItemId = R.id.navigation_services;
        homeFragment = HomeFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, homeFragment,
                HomeFragment.TAG).commitAllowingStateLoss();
        if (selectedNavItemId != R.id.navigation_settings) {
            bottomNavBinding.bottomNavigation.getMenu().findItem(selectedNavItemId).setChecked(true);
        }
        User user = persistenceProvider.getUser();
        dashboardViewModel.setUser(user);
        bottomNavBinding.drawerItem.rootLayout.setVisibility(View.VISIBLE);
        setBottomNavVisible(true);
    }

    /**
     * The delete-account info screen hides both the drawer header and the bottom navigation, and
     * reuses an existing instance by tag.
     */
    private void showDeleteAccountInfo() {
        String deleteAccountInfoTag = DeleteAccountInfoFragment.Companion.getFragmentTag();
        DeleteAccountInfoFragment deleteAccountInfoFragment = (DeleteAccountInfoFragment) getSupportFragmentManager().findFragmentByTag(deleteAccountInfoTag);
        if (deleteAccountInfoFragment == null) {
            deleteAccountInfoFragment = DeleteAccountInfoFragment.Companion.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, deleteAccountInfoFragment,
                deleteAccountInfoTag).commitAllowingStateLoss();
        bottomNavBinding.drawerItem.rootLayout.setVisibility(View.GONE);
        setBottomNavVisible(false);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onExitConfirmed(DialogInterface dialog, int i) {
        dialog.dismiss();
        // Calling super skips this class's back routing, so the default back behaviour runs once
        // the user confirms.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // Trace: on the survey screen back goes to the info screen, and on the info screen it goes
        // to settings; onboarding sign-up and insured screens return to settings; any other tab
        // goes home; on home an exit dialog asks first.
        if (Objects.equals(getCurrentFragmentTag(), DeleteAccountInfoFragment.Companion.getFragmentTag())
                || Objects.equals(getCurrentFragmentTag(), DeleteAccountSurveyFragment.Companion.getFragmentTag())) {
            String target = getCurrentFragmentTag();
            Objects.requireNonNull(target); // Exception will never be called as this branch is reached only
            //  when current fragment tag is not null
            handleFragmentBack(target);
        } else if (Objects.equals(getCurrentFragmentTag(), OnboardingSignupFragment.Companion.getFragmentTag())) {
            showSettingsFragment(R.id.navigation_settings, null);
        } else if (Objects.equals(getCurrentFragmentTag(), InsuredFragment.Companion.getTag())) {
            showSettingsFragment(R.id.navigation_settings, null);
        } else {
            if (selectedNavItemId != R.id.navigation_services) {
                showHomeFragment();
            } else {
                new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                        .setTitle(getResources().getString(R.string.exit_dialog_title))
                        .setMessage(getResources().getString(R.string.exit_dialog_message))
                        .setPositiveButton(getResources().getString(R.string.exit_dialog_ok_btn),
                            (dialog, which) -> onExitConfirmed(dialog, which)
                        )
                        .setNegativeButton(getResources().getString(R.string.exit_dialog_cancel_btn),
                            (dialog, which) -> dismissDialog(dialog, which)
                        )
                        .show();
            }
        }
    }

    private void handleFragmentBack(String fragmentTag) {
        // Only the info and survey tags reach here; the info screen steps back to settings and the
        // survey steps back to the info screen.
        if (fragmentTag.equals(DeleteAccountInfoFragment.Companion.getFragmentTag())) {
            showSettingsFragment(R.id.navigation_settings, null);
        } else {
            showDeleteAccountInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results go straight to super, so the body map is only reopened for a
        // non-cancelled result with the matching request code.
        if (resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == 876) {
            openBodyMapActivity();
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onSavePromoCode(NavigationStoreImpl.PromoCodeSaved event) {
        // A saved promo code posted on the bus triggers resubmitting the stored partner code.
        partnerCodeView.submitStoredCode();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here pairs with unregistering in onStop, so bus events are only delivered
        // while the screen is started.
        eventBus.register(this);
        User user = persistenceProvider.getUser();
        // A missing or invalid stored user clears the Realm database and restarts at the splash
        // screen.
        if (user == null || !user.isValid()) {
            RealmComponent.getInstance().clearRealm();
            Toast.makeText(this, R.string.error_auth_invalid, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        updateUserUi(user);

        if (user.isResearcher()) {
            // The researcher job is scheduled on every start for researcher users.
            ResearcherJobScheduler.INSTANCE.schedule(this);
        }
    }

    private void launchNextScreen() {
        // The navigation view model decides which follow-up screen, if any, is opened after this
        // one.
        navigationViewModel.openNextScreen();
    }

    private void updateTrackingPermission() {
        // Session tracking is enabled only when coarse location permission is granted.
        boolean trackOnWifi = AppUtils.hasCoarseLocationPermission(this);
        navigationViewModel.sessionTracker.setTrackingEnabled(trackOnWifi);
    }

    @Override
    protected void onStop() {
        // Pending calls are cancelled before unregistering, so their callbacks stop reaching a
        // stopped screen.
        if (profileCall != null) {
            profileCall.cancel();
        }
        if (referralsCall != null) {
            referralsCall.cancel();
        }
        if (profileV5Call != null) {
            profileV5Call.cancel();
        }
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Re-attached before super and checkAuthAndLoad, matching the call at the start of
        // onCreate.
        SessionHelper.attach(this);
        super.onResume();
        // Auth and data are reloaded on every resume, not only on the first creation.
        checkAuthAndLoad();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("activity_result_over", activityResultOver);
        outState.putInt("chooser_type", chooserType);
        outState.putString("media_path", mediaPath);
        outState.putString("orig", origPath);
        outState.putString("thumb", thumbPath);
        outState.putString("thumbs", thumbsPath);
        // The tab id is read back in onCreate, not in onRestoreInstanceState.
        outState.putInt("NAV_ITEM_ID", selectedNavItemId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConsentChanged(boolean dataBackupAccepted) {
        // The badge is shown when data backup is accepted and hidden otherwise.
        if (dataBackupAccepted) badgeView.setVisibility(View.VISIBLE);
        else badgeView.setVisibility(View.GONE);
    }

    public void setBottomNavVisible(Boolean value) {
        // Settings and home paths set it visible, while the delete-account info screen and the
        // consent and home-ready callbacks can hide it.
        if (value) {
            bottomNavBinding.bottomNavigation.setVisibility(View.VISIBLE);
        } else {
            bottomNavBinding.bottomNavigation.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the onboarding overlay; does nothing when the onboarding layout was not
     * inflated.
     */
    public void showOnboarding(boolean show) {
        if (onboardingBinding != null) {
            onboardingBinding.onboardingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void onOnboardingClosed() {
        // The overlay is hidden first, then the home tab is rebuilt and the bottom navigation
        // shown.
        showOnboarding(false);
        showHomeFragment();
    }

    public void setOnboardingCompleted(boolean completed) {
        // Passing false leaves the stored onboarding flag unchanged.
        if (completed) {
            markOnboardingDisplayed();
        }
    }

    public void showHome() {
        // Public entry for fragments and callbacks, so they can go home without reaching the
        // private method.
        showHomeFragment();
    }

    public void setHomeReady(boolean ready) {
        // The bottom navigation is hidden until the home screen reports that it is ready.
        setBottomNavVisible(ready);
    }

    /**
     * The bottom navigation stays hidden while the user still has to complete the consent steps.
     */
    public void onUserConsentComplete(boolean complete) {
        setBottomNavVisible(complete);
    }

    void openBodyMapActivity() {
        startActivity(new Intent(this, BodyMapActivity.class));
    }

    @Override
    public void openCases() {
        // go to cases tab
        bottomNavBinding.bottomNavigation.setSelectedItemId(R.id.navigation_inbox);
    }

    @Override
    public void openInvite() {
        navigateTo(ReferralCodeActivity.class);
    }

    @Override
    public void openInsuranceLinking() {
        // The action string reaches settings only if no SettingsFragment exists yet; see
        // showSettingsFragment.
        showSettingsFragment(R.id.navigation_settings, "startInsuranceLinking");
    }

    @Override
    public void openPartnerLinking() {
        startActivity(new Intent(this, PartnerLinkingSettingsActivity.class));
    }

    @Override
    public void openSettings() {
        // Goes through the navigation listener, so it is skipped when settings is already the
        // selected tab.
        bottomNavBinding.bottomNavigation.setSelectedItemId(R.id.navigation_settings);
    }

    @Override
    public void openWallet() {
        navigateTo(WalletActivity.class);
    }

    @Override
    public void openServices() {
        // go to services tab
        bottomNavBinding.bottomNavigation.setSelectedItemId(R.id.navigation_services);
    }

    @Override
    public void openClinicalStudies() {
        startActivity(new Intent(this, ObroVoActivity.class));
    }

    @Override
    public void openPromoCode() {
        navigateTo(AddPromoCodeActivity.class);
    }

    @Override
    public void openHealthFeedback() {
        startActivity(new Intent(this, ZendeDexActivity.class));
    }

    @Override
    public void openFaq() {
        zendeskHelper.showCategory(this, zendeskHelper.getLatestCategoryId());
    }


    @Override
    @Subscribe
    public void displayGeneralErrorMessage(final AppException error) {
        dismissProgress();
        ActivityErrorDisplayer helper = new ActivityErrorDisplayer(this, getSupportFragmentManager());
        helper.show(error);
    }

    @Override
    public void showGenericError() {
        Toast.makeText(this, R.string.tips_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAlreadyUsedError() {
        Toast.makeText(this, R.string.tips_already_used, Toast.LENGTH_LONG).show();
    }

    @Override
    public void openRiskProfile() {
        // The stored user is read without a null check; a risk profile of -1 opens the
        // questionnaire, and any other value opens the result screen.
        if (persistenceProvider.getUser().getRiskProfile() == -1) {
            navigateTo(RiskProfileQuestionnaireActivity.class);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            Intent intent = new Intent(this, ProfileQuestionnaireResultActivity.class);
            // The result screen receives type 1 for the risk profile, where openSkinType passes 0
            // for the skin type.
            intent.putExtra("kResultType", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void openProfile() {
        bottomNavBinding.bottomNavigation.setSelectedItemId(R.id.navigation_services);
    }

    public void refreshUserState() {
        // Refreshes the dashboard from storage, but only for a valid stored user; otherwise it
        // does nothing.
        User user = persistenceProvider.getUser();
        if (user != null && user.isValid()) {
            updateUserUi(user);
        }
    }

    private void updateUserUi(User user) {
        updateDashboardFields(user);
        // Same rule as onUserFetched: the dashboard user changes only on the services tab, while
        // the derived fields update on every tab.
        if (selectedNavItemId == R.id.navigation_services) {
            dashboardViewModel.setUser(user);
        }
    }

    @Override
    public void openSkinType() {
        // Users without a skin type go to the questionnaire, and those who have one go to the
        // result screen.
        if (!persistenceProvider.getUser().hasSkinType()) {
            navigateTo(SkinTypeProfileQuestionnaireActivity.class);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            Intent intent = new Intent(this, ProfileQuestionnaireResultActivity.class);
            intent.putExtra("kResultType", 0);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    public void openReminders() {
        startActivity(new Intent(this, ReminderViewActivity.class));
    }

    @Override
    public void openLibrary() {
        zendeskHelper.showCategory(this, zendeskHelper.getLatestArticleId());
    }

    @Override
    public void openCamera() {
        // Deep links and the due-date soon event that ask for the camera both open the body map
        // screen.
        openBodyMapActivity();
    }

    @Override
    public void openUvIndex() {
        bottomNavBinding.bottomNavigation.setSelectedItemId(R.id.navigation_uv_index);
    }

    @Override
    public void openCaseDetail(int caseId) {
        // The case is requested first; an error still opens the inbox, and success selects the
        // inbox tab before opening the detail screen with the same case id.
        feedbackUseCase.execute(new FeedbackRequester.Request(caseId), new UseCaseCallback() {
            @Override
            public void onError(ApiError data) {
                // open inbox anyway
                showInbox(R.id.navigation_inbox);
            }

            @Override
            public void onSuccess(UseCase.ApiSuccess data) {
                handleFeedbackResponse((FeedbackRequester.Response) data);
            }

            public void handleFeedbackResponse(FeedbackRequester.Response data) {
                // make sure inbox is opened
                bottomNavBinding.bottomNavigation.setSelectedItemId(R.id.navigation_inbox);
                // open detail
                Intent intent = new Intent(HomeActivity.this, FeedbackDetailActivity.class);
                intent.putExtra("kCaseCardID", caseId);
                HomeActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void showSuccess() {
        Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void showAdditionalInfoPrompt() {
        Intent intent = new Intent(this, PartnerLinkingSettingsActivity.class);
        // The opening screen's simple class name is passed under opened_from to the
        // partner-linking settings screen.
        intent.putExtra("opened_from", HomeActivity.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void showIdentityPrompt() {
        Intent intent = new Intent(this, RealtimePartnerLinkingSettingsActivity.class);
        // Same opened_from extra as the additional-info prompt, but this one opens the realtime
        // partner-linking settings.
        intent.putExtra("opened_from", HomeActivity.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void showProgress2() {

    }

    private void showNetworkError() {
        // The indefinite snackbar stays until the user taps retry.
        Snackbar snackbar = Snackbar.make(
                bottomNavBinding.rootLayout,
                R.string.home_offline,
                Snackbar.LENGTH_INDEFINITE
        );
        View snackBarView = snackbar.getView();
        TextView message = snackBarView.findViewById(R.id.snackbar_text);
        if (message != null) {
            // Up to three lines allow the offline message to show in full.
            message.setMaxLines(3);
        }

        snackBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.red1));

        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white2));
        snackbar.setAction(R.string.action_retry, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
                // Retry refreshes the home folders when a HomeFragment is still attached, then
                // runs the full auth and load sequence again, which shows this snackbar again if
                // still offline.
                if (homeFragment != null && !homeFragment.isDetached()) {
                    homeFragment.refreshFolders();
                }
                checkAuthAndLoad();
            }
        });
        snackbar.show();
    }

    @Override
    public void onReferralClosed(int count) {

    }

    @Override
    public void onReferralAccepted(int count) {

    }

    @Override
    public void onActionUrl(String url) {
        // The in-app library URL opens help articles, and any other URL is handed to the system
        // with ACTION_VIEW.
        if (Objects.equals(url, "draretro://library")) {
            zendeskHelper.showCategory(this, zendeskHelper.getLatestArticleId());
        } else  {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void checkPartnerLinking(boolean isPartnerLinkingSkipped) {
        // Nothing is prompted without a stored user that has business-partner metadata.
        User user = persistenceProvider.getUser();
        if (user != null && user.getBusinessPartnerMetadata() != null) {
            // Trace: if the insurer matches the fixed name and identity is unconfirmed, the
            // identity prompt opens. If that user skipped linking, the next check also fails
            // because it excludes the same insurer, so no prompt opens.
            if (needsIdentityPrompt(user) && !isPartnerLinkingSkipped) {
                showIdentityPrompt();
            } else if (needsAdditionalInfo(user)) {
                showAdditionalInfoPrompt();
            }
        }
    }

    private Boolean needsAdditionalInfo(User user) {
        // Needs the partner's request for more information, partner linking not yet added, and an
        // insurer other than the fixed name that needsIdentityPrompt checks.
        return user.getBusinessPartnerMetadata().getRequestAdditionalInformation() && !userPropertiesTracker.isPartnerLinkingAdded() && !Objects.equals(user.getBusinessPartnerMetadata().getInsurer(), "Helan");
    }

    private Boolean needsIdentityPrompt(User user) {
        // Needs the request for more information, no confirmed identity date, and the insurer
        // equal to the fixed name, so the two prompts never apply to the same user.
        return user.getBusinessPartnerMetadata().getRequestAdditionalInformation()
                && user.getConfirmedIdentityAt() == null
                && Objects.equals(user.getBusinessPartnerMetadata().getInsurer(), "Helan");
    }
}
