/*
 * Hands out the app's dependencies in two ways: getters that return objects, and inject methods
 * that fill a screen's or view model's fields from those getters, private helpers and module
 * providers. Getters backed by a field build their object on the first call and return it
 * afterwards; each of them locks the component. Because one getter often calls others, a first
 * call can build a whole chain. Private helpers such as trackEventRepository and appStore build a
 * new object on every call. Some inject methods set nothing, because their types declare no
 * injected members.
 */
package app.di2;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.draretro.data.leanplum.LeanplumVars;
import com.draretro.domain.billingDropin.data.repository.PaymentRepository;
import com.draretro.ui.base.BaseViewModel;
import com.draretro.ui.domains.assessment.flow.review.ReviewPictureFragment;
import com.draretro.ui.domains.assessment.flow.review.automatic.ReviewAutomaticPictureFragment;
import com.draretro.ui.domains.assessment.flow.review.automatic.ReviewAutomaticPictureFragmentInjector;
import com.draretro.ui.domains.assessment.flow.review.manual.ManualReviewViewModel;
import com.draretro.ui.domains.assessment.flow.review.manual.ParkingPhotoFragment;
import com.draretro.ui.domains.assessment.flow.review.manual.ParkingPhotoFragmentInjector;
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewManualPictureFragment;
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewParkedPhotoFragment;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckCallback;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckReadMoreActivity;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckReadMoreActivityInjector;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultFragment;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultFragment_MembersInjector;
import com.draretro.ui.domains.awareness.questionnaire.ProfileQuestionnaireActivity;
import com.draretro.ui.domains.awareness.questionnaire.ProfileQuestionnaireActivity_MembersInjector;
import com.draretro.ui.domains.awareness.questionnaire.ProfileQuestionnaireResultActivity;
import com.draretro.ui.domains.awareness.questionnaire.riskProfile.RiskProfileQuestionnaireActivity;
import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneViewModel;
import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneViewModel2;
import com.draretro.ui.domains.awareness.questionnaire.skinType.SkinTypeProfileQuestionnaireActivity;
import com.draretro.ui.domains.awareness.uv.UVIndexFragment;
import com.draretro.ui.domains.camera.onboarding.CameraUsOnboardingViewModel;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.check.CheckSpotActivityInjector;
import com.draretro.ui.domains.check.CheckTutorialFragment;
import com.draretro.ui.domains.check.CheckTutorialFragmentInjector;
import com.draretro.ui.domains.compliance.terms.TermsAndConditionsUpdatedActivity;
import com.draretro.ui.domains.compliance.terms.TermsAndConditionsUpdatedActivityInjector;
import com.draretro.ui.domains.folders.FolderActivityInjector;
import com.draretro.ui.domains.folders.FolderContentActivity;
import com.draretro.ui.domains.folders.FolderContentFragment;
import com.draretro.ui.domains.folders.FolderContentFragment_MembersInjector;
import com.draretro.ui.domains.folders.edit.EditFolderFragment;
import com.draretro.ui.domains.folders.pictureDetails.PictureDetailsViewModel;
import com.draretro.ui.domains.folders.saveTo.SaveToFolderActivity;
import com.draretro.ui.domains.folders.saveTo.SaveToFolderActivity_MembersInjector;
import com.draretro.ui.domains.folders.saveTo.SaveToFolderPresenter;
import com.draretro.ui.domains.folders.shareAssessment.ShareAssessmentInterstitialActivity;
import com.draretro.ui.domains.folders.shareAssessment.ShareAssessmentMembersInjector;
import com.draretro.ui.domains.health.ZendeDexViewModel_MembersInjector;
import com.draretro.ui.domains.health.question.ZendeDexQuestionFragment;
import com.draretro.ui.domains.health.question.ZendeDexQuestionFragmentInjector;
import com.draretro.ui.domains.health.question.ZendeDexResultFragment;
import com.draretro.ui.domains.health.question.ZendeDexResultFragmentInjector;
import com.draretro.ui.domains.home.ActionBarViewModel;
import com.draretro.ui.domains.home.ActionBarViewModel_MembersInjector;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.home.HomeActivityMembersInjector;
import com.draretro.ui.domains.home.HomeFragment;
import com.draretro.ui.domains.home.HomeFragmentMembersInjector;
import com.draretro.ui.domains.home.bodymap.BodyMapActivity;
import com.draretro.ui.domains.inbox.InboxFragment;
import com.draretro.ui.domains.inbox.detail.InboxDetailFragment;
import com.draretro.ui.domains.insurance.InsuranceDetailsFragment;
import com.draretro.ui.domains.insurance.InsurancePartnersLinkActivity;
import com.draretro.ui.domains.insurance.Insurance_MembersInjector;
import com.draretro.ui.domains.onboarding.signup.InsuredViewModel;
import com.draretro.ui.domains.onboarding.signup.SignUpMainViewModel;
import com.draretro.ui.domains.reports.VelvazoReportsViewModel;
import com.draretro.ui.domains.settings.SettingsActivity;
import com.draretro.ui.domains.settings.SettingsActivityMembersInjector;
import com.draretro.ui.domains.settings.SettingsFragment;
import com.draretro.ui.domains.settings.SettingsFragmentMembersInjector;
import com.draretro.ui.domains.settings.SettingsViewModel;
import com.draretro.ui.domains.settings.account.AccountDetailsActivity;
import com.draretro.ui.domains.settings.account.AccountDetailsInjector;
import com.draretro.ui.domains.settings.account.DeleteAccountInfoFragment;
import com.draretro.ui.domains.settings.account.DeleteAccountSurveyFragment;
import com.draretro.ui.domains.settings.account.DeleteAccountViewModel;
import com.draretro.ui.domains.settings.password.ChangePasswordEmailActivity;
import com.draretro.ui.domains.settings.password.ChangePasswordEmailActivity_MembersInjector;
import com.draretro.ui.domains.settings.password.ChangePasswordInAppActivity;
import com.draretro.ui.domains.settings.password.ChangePasswordInAppActivity_MembersInjector;
import com.draretro.ui.domains.settings.phone.AddNumberActivity;
import com.draretro.ui.domains.settings.phone.AddNumberActivity_MembersInjector;
import com.draretro.ui.domains.settings.promoCode.AddPromoCodeActivity;
import com.draretro.ui.domains.settings.promoCode.AddPromoCodeMembersInjector;
import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity;
import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity_MembersInjector;
import com.draretro.ui.domains.settings.reminderView.journey.ReminderJourneyWelcomeActivity;
import com.draretro.ui.domains.settings.wallet.WalletViewModel;

import com.braze.Braze;
import com.draretro.data.local.database.CookieManagerInterface;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.TinyDB;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.permissions.PermissionDialogFragment;
import com.draretro.ui.components.permissions.PermissionDialogInjector;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import analytics.AnalyticsTracker;
import app.appconfig.ZendeskHelper;
import app.auth.ConfigurationUseCase;
import app.base.BaseActivityInjector;
import app.base.BaseTrackingViewModel;
import app.base.FeatureInjector;
import app.base.ViewInjector;
import app.dialogs.LinkifyPopup;
import app.dialogs.LinkifyPopupBinder;
import app.local.LocalDataSource;
import app.onboarding.FieldInjector;
import app.onboarding.OnboardingViewModel;
import app.screen.PermissionEventScreen;
import app.store.AppStore;
import app.utm.UtmPartnerStore;
import account.AccountViewModel;
import account.ResetPasswordViewModel;
import app.auth2.ForgotPasswordUseCase;
import app.auth2.LoginUseCase;
import app.card.CardService;
import app.country.SimCountryProvider;
import app.country.UserCountryUseCase;
import app.onboarding.PartnerWelcomeFragment;
import app.onboarding2.DescriptionFragment;
import app.paywall.PaywallViewModel;
import app.profile.usecase.UpdateProfileUseCase;
import app.insurers.TermsViewModel;
import insurance.InsurersUseCase;
import auth.AuthenticationApi;
import consent.SpanishStudyScreenViewModel;
import consent.ConsentFragment;
import consent.SpanishStudyInfoFragment;
import dagger.internal.Preconditions;
import data.tracking.TrackEventRepository;
import deeplink.DeeplinkRouter;
import di.CacheManager;
import io.branch.referral.Branch;
import network.NetworkChecker;
import questionnaire.QuestionnaireViewModel;
import questionnaire.QuestionnaireActivity;
import richtext.TypefaceProvider;
import storage.DeepLinkStore;
import ui.NavigationViewModel;
import ui.NavigationViewModelInjector;
import ui.deletespot.SkinSpotViewModel;
import usersession.AnalysisService;

import actions.ActionItemManager;
import app.analysis.UserSessionViewModel;
import app.analysis2.AnalysisPresenter;
import app.auth.QuestionnaireSubmitUseCase;
import app.auth.QuestionnaireUseCase;
import app.auth.ZendeskIdsFetcher;
import app.auth2.ChangeEmailUseCase;
import app.auth2.LogoutUseCase;
import app.base.BaseFragment;
import app.base.TrackingAndroidViewModel;
import app.billing.dropin.PaymentMethodsUseCase;
import app.checkflow.CheckFlowViewModel;
import app.data.assessment.AssessmentApi;
import app.imagestore.ImageStorage;
import app.inbox.injection.InboxFragmentInjector;
import app.injection.InputViewModel;
import app.injection.ServiceInjector;
import app.partner.PartnerCodeView;
import app.permission.PermissionScreen;
import app.privacy.PrivacySettingsViewModel;
import app.profile.usecase.DeleteAccountUseCase;
import app.profile.usecase.FetchProfileMetadataUseCase;
import app.profile.usecase.FetchUserProfileUseCase;
import app.profile.usecase.FetchProfileUseCase;
import app.profile.usecase.UpdateProfileMetadataUseCase;
import app.review.binding.ManualReviewBinder;
import app.riskprofile.RiskProfileViewModel;
import app.signup.AccountConfirmationViewModel;
import app.signup.ChangeEmailViewModel;
import app.studies.GetStudiesUseCase;
import app.auth2.AcceptTermsUseCase;
import app.auth2.SignUpUseCase;
import app.onboarding3.CloseDialogFragment;
import app.onboarding3.DescriptionDialogFragment;
import app.onboarding3.LinkingViewModel;
import followup.AuthInterceptor;
import app.signup.SignUpViewModel;
import com.draretro.ui.domains.onboarding.signup.InsuredFragment;
import com.draretro.ui.domains.onboarding.signup.SignUpInfoActivity;
import insurance.InsuranceLinkUseCase;
import repository.InsuranceRepository;
import app.viewmodel.InfoDialogFragment2;
import app.viewmodel.InfoDialogFragmentInjector;
import assessment.AssessmentViewModel;
import consent.SpanishStudyViewModel;
import eltanix.CreateManualAnalysisUseCase;
import eltanix.CreateParkedAnalysisUseCase;
import eltanix.FetchAnalysesUseCase;
import onboarding.SpannableTextViewModel;
import onboarding.WelcomeViewModel;
import profile.CheckRepository;
import questionnaire.ProfileViewModel;
import questionnaire.ZendeDexUseCase;
import questionnaire2.FileCache;
import questionnaire2.QuestionnaireFragment;
import questionnaire2.QuestionnaireFragmentInjector;
import questionnaire2.ResultsFragmentInjector;
import questionnaire2.ResultFragmentInjector;
import questionnaire2.SkinToneFragmentInjector;
import studies.FeedbackRequester;
import ui.ActionItemViewModel;
import ui.ActionItemViewModelInjector;
import ui.DashboardViewModel;
import ui.DueDateViewModel;
import ui.DueDateViewModelInjector;
import usecase.ActionUseCase;
import usecase.FetchUseCase;
import userprofile.StandardCheckUseCase;
import tracking.AnalyticsViewModel;
import velvazo.ui.PartsReportViewModel;
import velvazo.ui.VelvazoReportViewModel;
import velvazo.ui.VelvazoViewModel;
import zendedex.ZendeDexViewModel;
import zendedex.ZendeDexViewModelInjector;
import app.analysis.AnalysisUploadViewModel;
import app.analysis.StudyViewModel;
import com.draretro.ui.domains.assessment.flow.review.us.USAssessmentResultBottomSheetViewModel;
import app.billing.dropin.SubmitPaymentDetailsUseCase;
import app.billing.dropin.SubmitPaymentUseCase;
import com.draretro.ui.domains.home.bodymap.BodyMapViewModel;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultOutcomeFragment;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultViewModel;
import com.draretro.ui.domains.camera.onboarding.CameraOnBoardingActivity;
import com.draretro.ui.domains.payment.dropin.DrareTroDropInService;
import com.draretro.ui.domains.reports.FileUploadFragment;
import eltanix.CreateAnalysisUseCase;
import eltanix.DeleteAnalysisUseCase;
import eltanix.DeleteStudyUseCase;
import eltanix.FetchStudyUseCase;
import insurance.RealtimePartnerLinkUseCase;
import onboarding.HelpDialogFragment;
import onboarding.PartnerLinkViewModel;
import ui.dialog.InfoDialogFragment;
import velvazo.ui.FolderFilterViewModel;
import velvazo.ui.ReportFragment;

/**
 * The application graph over one AppModule, written out by hand the way Dagger would generate it.
 * Objects the app shares (persistence, the analytics tracker, the API provider, the stores, the
 * buses, the session) are made once, on first use: the component is built before Realm.init, so
 * nothing here may touch Realm until a caller asks for it. The rest is made anew on each request,
 * as the module's providers do.
 *
 * Which SharedPreferences file backs what: the deep-link store reads DEEPLINK_SP, the UTM partner
 * store UTM_PARTNER_SP, the local data source (promo code) PROMO_CODE_SP, and TinyDB the default
 * file.
 */
public final class DaggerDrareTroComponent implements AppComponent {

    /**
     * Every provider call goes through this module; the Builder makes sure it is non-null.
     */
    private final AppModule appModule;

    /**
     * These fields start null and are written only inside synchronized getters, so each is built
     * at most once per component even when threads race.
     */
    private PersistenceProviderInterface persistenceProvider;
    private CacheManager cacheManager;
    private AnalyticsTracker analyticsTracker;
    private NetworkApiProviderInterface networkApiProvider;
    private AuthenticationApi authenticationApi;
    private NetworkChecker networkChecker;
    private UserPropertiesTracker userPropertiesTracker;
    private TinyDB tinyDb;
    private UtmPartnerStore utmPartnerStore;
    private Gson gson;
    private DeepLinkStore deepLinkStore;
    private DeeplinkRouter deeplinkRouter;
    private LocalDataSource localDataSource;
    private AnalysisService analysisService;
    private TypefaceProvider typefaceProvider;
    private ZendeskHelper zendeskHelper;

    /**
     * Private: components come only from Builder.build.
     */
    private DaggerDrareTroComponent(AppModule appModule) {
        this.appModule = appModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // Preconditions.checkNotNull throws NullPointerException here, so a null module fails
            // at the setter rather than at build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Throws when appModule was never set.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Each build returns a new component whose cached fields are all null, so it builds
            // its own shared objects on first use.
            return new DaggerDrareTroComponent(appModule);
        }
    }

    // ---- shared objects, made on first use ----

    @Override
    public synchronized PersistenceProviderInterface getPersistenceProvider() {
        if (persistenceProvider == null) {
            // Both Realm providers are called only inside the null check, so once per component;
            // later calls return the stored provider without asking the module again.
            persistenceProvider = appModule.provideRealmPersistence(appModule.provideRealm(), appModule.provideRealmProvider());
        }
        return persistenceProvider;
    }

    /**
     * Every getter here locks the same component, and Java monitors are reentrant, so a getter
     * that calls another, as this one calls getPersistenceProvider, does not block itself.
     */
    private synchronized CacheManager cacheManager() {
        if (cacheManager == null) {
            cacheManager = appModule.provideCacheManager(getPersistenceProvider());
        }
        return cacheManager;
    }

    @Override
    public synchronized AnalyticsTracker getPersistenceRepository() {
        if (analyticsTracker == null) {
            // getPersistenceRepository returns the AnalyticsTracker that provideUserRepository
            // builds. On the first call it builds up to three objects in order: the persistence
            // provider, then the cache manager (which finds the provider already made), then the
            // tracker.
            analyticsTracker = appModule.provideUserRepository(getPersistenceProvider(), cacheManager());
        }
        return analyticsTracker;
    }

    @Override
    public synchronized NetworkApiProviderInterface getNetworkApiProvider() {
        if (networkApiProvider == null) {
            // The Retrofit and MySv services are asked for only when this provider is first built.
            networkApiProvider = appModule.provideNetworkApiProvider(appModule.provideRetrofitService(), appModule.provideMySvService());
        }
        return networkApiProvider;
    }

    @Override
    public synchronized AuthenticationApi getLocalRepository() {
        if (authenticationApi == null) {
            // getLocalRepository hands out an AuthenticationApi built over the shared persistence
            // provider, so asking for it first also builds that provider.
            authenticationApi = appModule.provideLocalRepository(getPersistenceProvider());
        }
        return authenticationApi;
    }

    @Override
    public synchronized NetworkChecker getNetworkStatusMonitor() {
        if (networkChecker == null) {
            // The connectivity manager is fetched once, for the first monitor, and never again.
            networkChecker = appModule.provideNetworkMonitor(appModule.provideConnectivityManager());
        }
        return networkChecker;
    }

    @Override
    public synchronized UserPropertiesTracker getUserPropertiesTracker() {
        if (userPropertiesTracker == null) {
            userPropertiesTracker = appModule.provideUserPropertiesTracker();
        }
        return userPropertiesTracker;
    }

    @Override
    public synchronized TinyDB getTinyDb() {
        if (tinyDb == null) {
            // TinyDB wraps the default preferences file; the logout and accept-terms use cases
            // receive this same instance.
            tinyDb = appModule.provideTinyDb(appModule.provideDefaultPreferences());
        }
        return tinyDb;
    }

    @Override
    public synchronized UtmPartnerStore getSessionStore() {
        if (utmPartnerStore == null) {
            // getSessionStore returns the UtmPartnerStore built over the UTM preferences. The
            // onboarding view model, the partner welcome fragment, the configuration use case and
            // the user session all receive this one store.
            utmPartnerStore = appModule.provideSessionStore(appModule.provideUtmPreferences());
        }
        return utmPartnerStore;
    }

    private synchronized Gson gson() {
        if (gson == null) {
            // Shared, so the deep-link store gets one Gson for the component's lifetime.
            gson = appModule.provideGson();
        }
        return gson;
    }

    private synchronized DeepLinkStore deepLinkStore() {
        if (deepLinkStore == null) {
            // Building the store also builds Gson if it is not there yet.
            deepLinkStore = appModule.provideDeepLinkStore(appModule.provideDeepLinkPreferences(), gson());
        }
        return deepLinkStore;
    }

    @Override
    public synchronized DeeplinkRouter getDeepLinkRepository() {
        if (deeplinkRouter == null) {
            // getDeepLinkRepository returns a DeeplinkRouter over the shared deep-link store;
            // BaseActivity receives it through injectProgressDialog.
            deeplinkRouter = appModule.provideDeepLinkRepository(deepLinkStore());
        }
        return deeplinkRouter;
    }

    private synchronized LocalDataSource localDataSource() {
        if (localDataSource == null) {
            // Built with the Bus from getSchedulerProvider. Every screen that receives the local
            // data source, such as HomeActivity and SignUpViewModel, gets this one instance.
            localDataSource = appModule.provideNavigationStore(appModule.providePromoCodePreferences(), getSchedulerProvider());
        }
        return localDataSource;
    }

    @Override
    public synchronized AnalysisService getUserSession() {
        if (analysisService == null) {
            // The session depends on four shared objects. Java evaluates arguments left to right,
            // so a first call builds the local data source, then the deep-link store and Gson,
            // then the UTM store, then the tracker chain, and only then the session.
            analysisService = appModule.provideUserSession(localDataSource(), deepLinkStore(), getSessionStore(), getPersistenceRepository());
        }
        return analysisService;
    }

    @Override
    public synchronized TypefaceProvider getAssessmentStorage() {
        if (typefaceProvider == null) {
            // getAssessmentStorage returns the TypefaceProvider; most fontService and textStyles
            // fields in the inject methods receive this one provider.
            typefaceProvider = appModule.provideAssessmentStorage(appModule.provideContext());
        }
        return typefaceProvider;
    }

    /**
     * One helper over the Zendesk ids DataStore: a DataStore file may be opened only once per
     * process.
     */
    @Override
    public synchronized ZendeskHelper getSettingsStore() {
        if (zendeskHelper == null) {
            // Both DataStoreModule calls sit inside the null check, so this getter creates the
            // Zendesk DataStore at most once per component.
            zendeskHelper = DataStoreModule.INSTANCE.provideZendeskHelper(
                    DataStoreModule.INSTANCE.provideZendeskDataStore(appModule.provideContext()));
        }
        return zendeskHelper;
    }

    /**
     * The bus held by RxSchedulers, the same one on every call.
     */
    @Override
    public Bus getSchedulerProvider() {
        // Unsynchronized, because nothing is stored here.
        return appModule.provideSchedulerProvider();
    }

    /**
     * Branch keeps its own single instance.
     */
    @Override
    public Branch getBranch() {
        return appModule.provideBranch();
    }

    // ---- made on each request ----

    @Override
    public Context getContext() {
        return appModule.provideContext();
    }

    @Override
    public TelephonyManager getTelephonyManager() {
        return appModule.provideTelephonyManager();
    }

    @Override
    public Braze getBraze() {
        // Not cached: the module is asked for Braze, with the context, on every call.
        return appModule.provideBraze(appModule.provideContext());
    }

    @Override
    public CookieManagerInterface getCookieManager() {
        return appModule.provideCookieManager();
    }

    private TrackEventRepository trackEventRepository() {
        // A new repository per call, so each injected screen gets its own, while all of them share
        // the network provider, local repository, persistence provider and tracker passed in. The
        // first call may build all four of those.
        return new TrackEventRepository(getNetworkApiProvider(), getLocalRepository(), getPersistenceProvider(),
                getPersistenceRepository(), getBraze());
    }

    private ConfigurationUseCase configurationUseCase() {
        // A new use case per call, over the shared network provider, local repository and UTM
        // store plus the telephony manager.
        return new ConfigurationUseCase(getNetworkApiProvider(), getLocalRepository(), getTelephonyManager(), getSessionStore());
    }

    private AppStore appStore() {
        // A new AppStore per call; many view models receive it in their checkFeatureFlag field.
        return new AppStore(getPersistenceProvider(), getTelephonyManager());
    }

    // ---- member injection ----

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
        // Every BaseActivity receives the shared persistence provider and, through
        // injectProgressDialog, the shared DeeplinkRouter.
        BaseActivityInjector.injectPersistence(baseActivity, getPersistenceProvider());
        BaseActivityInjector.injectProgressDialog(baseActivity, getDeepLinkRepository());
    }

    @Override
    public void injectPermissionDialog(PermissionDialogFragment permissionDialogFragment) {
        // The presenter slot gets the shared AnalyticsTracker.
        PermissionDialogInjector.injectPresenter(permissionDialogFragment, getPersistenceRepository());
    }

    @Override
    public void injectCrashHandler(LinkifyPopup linkifyPopup) {
        // setSettings receives the shared TypefaceProvider and setLinkHandler the shared
        // ZendeskHelper.
        LinkifyPopupBinder.setSettings(linkifyPopup, getAssessmentStorage());
        LinkifyPopupBinder.setLinkHandler(linkifyPopup, getSettingsStore());
    }

    @Override
    public void injectNotificationHandler(OnboardingViewModel onboardingViewModel) {
        // Seven fields. The tracker, UTM store, typeface provider and local data source are
        // shared, while the AppStore, ConfigurationUseCase and TrackEventRepository are built for
        // this view model.
        FieldInjector.setAnalyticsApi(onboardingViewModel, getPersistenceRepository());
        FieldInjector.setAppStore(onboardingViewModel, appStore());
        FieldInjector.setFetchAppConfigurationUseCase(onboardingViewModel, configurationUseCase());
        FieldInjector.setFontService(onboardingViewModel, getAssessmentStorage());
        FieldInjector.setPromoCodeRepository(onboardingViewModel, localDataSource());
        FieldInjector.setTrackEvent(onboardingViewModel, trackEventRepository());
        FieldInjector.setUtmPartnerRepository(onboardingViewModel, getSessionStore());
    }

    @Override
    public void injectPushReceiver(PartnerWelcomeFragment partnerWelcomeFragment) {
        // Assigned directly from another package, so these fields are public in
        // PartnerWelcomeFragment.
        partnerWelcomeFragment.utmPartnerRepository = getSessionStore();
        partnerWelcomeFragment.fontService = getAssessmentStorage();
    }

    @Override
    public void injectDescription(DescriptionFragment descriptionFragment) {
        descriptionFragment.fontService = getAssessmentStorage();
    }

    @Override
    public void injectResetPassword(ResetPasswordViewModel resetPasswordViewModel) {
        // A fresh ForgotPasswordUseCase per view model, over the shared network provider.
        resetPasswordViewModel.resetPassword = new ForgotPasswordUseCase(getNetworkApiProvider());
    }

    @Override
    public void injectUtmHandler(AccountViewModel accountViewModel) {
        // Login and profile update each get their own use case, built over the same shared
        // network, persistence, tracker and user-properties objects.
        accountViewModel.login = new LoginUseCase(getNetworkApiProvider(), getLocalRepository(), getPersistenceProvider(),
                getPersistenceRepository(), getUserPropertiesTracker());
        // The country use case wraps a new SimCountryProvider over the telephony manager.
        accountViewModel.updateUserCountry = new UserCountryUseCase(new SimCountryProvider(getTelephonyManager()));
        accountViewModel.updateProfile = new UpdateProfileUseCase(getLocalRepository(), getNetworkApiProvider(),
                getPersistenceProvider(), getUserPropertiesTracker());
        accountViewModel.persistenceProviderInterface = getPersistenceProvider();
        // The userSession field receives a new AppStore.
        accountViewModel.userSession = appStore();
        accountViewModel.analyticsApi = getPersistenceRepository();
    }

    @Override
    public void injectLocaleManager(PaywallViewModel paywallViewModel) {
        // CardService runs over a profile repository asked from the module here, built the same
        // way getProfileRepository builds one.
        paywallViewModel.fetchProductList = new CardService(appModule.provideProfileRepository(getLocalRepository(), getNetworkApiProvider()));
        paywallViewModel.trackEvent = trackEventRepository();
        paywallViewModel.analyticsApi = getPersistenceRepository();
        // A new SimCountryProvider, separate from any other view model's.
        paywallViewModel.fetchUserCountry = new SimCountryProvider(getTelephonyManager());
    }

    @Override
    public void injectInsurerTerms(TermsViewModel termsViewModel) {
        termsViewModel.fontService = getAssessmentStorage();
        termsViewModel.analyticsApi = getPersistenceRepository();
    }

    @Override
    public void injectUploadTask(app.insurers.OnboardingViewModel insurerOnboardingViewModel) {
        insurerOnboardingViewModel.analyticsApi = getPersistenceRepository();
        // InsurersUseCase takes no dependencies.
        insurerOnboardingViewModel.fetchInsurer = new InsurersUseCase();
        insurerOnboardingViewModel.fetchUserCountry = new SimCountryProvider(getTelephonyManager());
        insurerOnboardingViewModel.trackEvent = trackEventRepository();
    }

    @Override
    public void injectTrackingService(SpanishStudyScreenViewModel spanishStudyScreenViewModel) {
        // This and the next three inject methods only set the tracking pair. Each argument is
        // accepted by injectTracking, so each type is a BaseTrackingViewModel.
        injectTracking(spanishStudyScreenViewModel);
    }

    @Override
    public void inject(SkinSpotViewModel skinSpotViewModel) {
        injectTracking(skinSpotViewModel);
    }

    @Override
    public void injectFlowManager(QuestionnaireViewModel questionnaireViewModel) {
        injectTracking(questionnaireViewModel);
    }

    @Override
    public void injectReviewStore(PermissionEventScreen permissionEventScreen) {
        injectTracking(permissionEventScreen);
    }

    @Override
    public void injectSubscriptionStatus(NavigationViewModel navigationViewModel) {
        // NavigationViewModel gets the tracking pair through ViewInjector and a new
        // ConfigurationUseCase as its navigator.
        ViewInjector.injectDependency(navigationViewModel, getPersistenceRepository());
        ViewInjector.injectSecondaryDependency(navigationViewModel, trackEventRepository());
        NavigationViewModelInjector.injectNavigator(navigationViewModel, configurationUseCase());
    }

    private void injectTracking(BaseTrackingViewModel viewModel) {
        // The tracker is shared; the TrackEventRepository is new for each view model.
        FeatureInjector.injectDependency(viewModel, getPersistenceRepository());
        FeatureInjector.injectSecondaryDependency(viewModel, trackEventRepository());
    }

    // ---- objects made on each request for the screens below ----

    @Override
    public CheckRepository getProfileRepository() {
        // Nothing is stored here; each call asks the module again with the shared local repository
        // and network provider.
        return appModule.provideProfileRepository(getLocalRepository(), getNetworkApiProvider());
    }

    @Override
    public PaymentRepository getPaymentRepository() {
        // Each call asks the module; DrareTroDropInService calls this twice, once for each payment
        // use case.
        return appModule.provideMemoryPaymentRepository(getLocalRepository(), getNetworkApiProvider());
    }

    @Override
    public ImageStorage getAssessmentCache() {
        return appModule.provideAssessmentCache();
    }

    /**
     * Built per call. HomeActivity, CheckFlowViewModel, ProfileViewModel, the onboarding view
     * model and the analysis view models each get their own.
     */
    private FetchUserProfileUseCase fetchUserProfileUseCase() {
        return new FetchUserProfileUseCase(getNetworkApiProvider(), getLocalRepository(), getPersistenceProvider(),
                getUserPropertiesTracker());
    }

    private UpdateProfileUseCase updateProfileUseCase() {
        return new UpdateProfileUseCase(getLocalRepository(), getNetworkApiProvider(), getPersistenceProvider(),
                getUserPropertiesTracker());
    }

    private LogoutUseCase logoutUseCase() {
        // Logout also needs TinyDB and the cookie manager, so building it builds TinyDB on first
        // use and asks the module for a cookie manager.
        return new LogoutUseCase(getNetworkApiProvider(), getPersistenceProvider(), getTinyDb(), getUserPropertiesTracker(),
                getCookieManager(), getPersistenceRepository());
    }

    private AssessmentApi assessmentApi() {
        // The Retrofit service is asked from the module on every call; the local repository is
        // shared.
        return appModule.provideRemoteRepository(appModule.provideRetrofitService(), getLocalRepository());
    }

    private FetchAnalysesUseCase fetchAnalysesUseCase() {
        // FetchAnalysesUseCase comes from the module's provideDataManager.
        return appModule.provideDataManager(getNetworkApiProvider(), getLocalRepository());
    }

    private CreateParkedAnalysisUseCase createParkedAnalysisUseCase() {
        // The parking-photo path and ManualReviewViewModel each get a new one.
        return new CreateParkedAnalysisUseCase(getNetworkApiProvider(), getLocalRepository());
    }

    private ActionItemManager actionItemManager() {
        // New per call; ActionItemViewModel, ActionBarViewModel and InboxFragment each get their
        // own.
        return new ActionItemManager(getNetworkApiProvider(), getLocalRepository());
    }

    private PartnerCodeView partnerCodeView() {
        // Builds a sync repository and a ConfigurationUseCase on each call, alongside the shared
        // tracker, local data source and persistence provider. HomeActivity and
        // AddPromoCodeActivity receive the result.
        return appModule.provideSubscriptionRepository(getPersistenceRepository(), localDataSource(),
                appModule.provideSyncRepository(getNetworkApiProvider(), getLocalRepository()), configurationUseCase(),
                getPersistenceProvider());
    }

    // ---- member injection of the screens and view models ----

    private void injectBaseViewModel(BaseViewModel viewModel) {
        // The base pair for BaseViewModel subclasses: a new TrackEventRepository and the shared
        // tracker.
        viewModel.trackEvent = trackEventRepository();
        viewModel.analyticsApi = getPersistenceRepository();
    }

    private void injectTrackingAndroid(TrackingAndroidViewModel viewModel) {
        // The same pair for TrackingAndroidViewModel subclasses, set through ViewInjector.
        ViewInjector.injectDependency(viewModel, getPersistenceRepository());
        ViewInjector.injectSecondaryDependency(viewModel, trackEventRepository());
    }

    private void injectReviewPicture(ReviewPictureFragment fragment) {
        // The common review-picture fields. The automatic review fragment starts with this call,
        // and so does the parking path, which the manual and parked review fragments also take.
        fragment.fontProvider = getAssessmentStorage();
        fragment.networkApiProvider = getNetworkApiProvider();
        fragment.persistenceProvider = getPersistenceProvider();
        // photoUploader receives a new TrackEventRepository and permissions the shared
        // AnalyticsTracker.
        fragment.photoUploader = trackEventRepository();
        fragment.permissions = getPersistenceRepository();
    }

    @Override
    public void injectReminderJourneyWelcome(ReminderJourneyWelcomeActivity reminderJourneyWelcomeActivity) {
        // Only the typeface provider.
        reminderJourneyWelcomeActivity.fontProvider = getAssessmentStorage();
    }

    @Override
    public void injectEventLogger(VelvazoReportViewModel velvazoReportViewModel) {
        // The tracking pair first, then a new AssessmentApi and the shared local repository.
        injectTracking(velvazoReportViewModel);
        velvazoReportViewModel.velvazoReportRepository = assessmentApi();
        velvazoReportViewModel.authenticationApi = getLocalRepository();
    }

    @Override
    public void injectCrashReporter(PrivacySettingsViewModel privacySettingsViewModel) {
        // UpdateProfileUseCase is new here; the other four fields are shared.
        privacySettingsViewModel.updateProfile = updateProfileUseCase();
        privacySettingsViewModel.persistenceProviderInterface = getPersistenceProvider();
        privacySettingsViewModel.fontService = getAssessmentStorage();
        privacySettingsViewModel.analyticsApi = getPersistenceRepository();
        privacySettingsViewModel.userPropertiesTracker = getUserPropertiesTracker();
    }

    @Override
    public void injectChangePasswordEmail(ChangePasswordEmailActivity changePasswordEmailActivity) {
        // Network and persistence providers only.
        ChangePasswordEmailActivity_MembersInjector.injectNetworkApiProvider(changePasswordEmailActivity, getNetworkApiProvider());
        ChangePasswordEmailActivity_MembersInjector.injectPersistenceProvider(changePasswordEmailActivity, getPersistenceProvider());
    }

    @Override
    public void injectHome(HomeActivity homeActivity) {
        // Twelve fields. The router gets the Bus and the navigator the NetworkChecker, while
        // StandardCheckUseCase, FeedbackRequester, the profile use case and the partner code view
        // are built for this activity.
        HomeActivityMembersInjector.injectRouter(homeActivity, getSchedulerProvider());
        HomeActivityMembersInjector.injectNavigator(homeActivity, getNetworkStatusMonitor());
        HomeActivityMembersInjector.injectSessionService(homeActivity, new StandardCheckUseCase(getNetworkApiProvider(), getLocalRepository()));
        HomeActivityMembersInjector.injectFoldersService(homeActivity, fetchUserProfileUseCase());
        HomeActivityMembersInjector.injectAnalyticsService(homeActivity, new FeedbackRequester(getNetworkApiProvider(), getLocalRepository()));
        HomeActivityMembersInjector.injectPreferences(homeActivity, DataStoreModule.INSTANCE.provideZendeskIdsFetcher(
                DataStoreModule.INSTANCE.provideZendeskDataStore(appModule.provideContext())));
        HomeActivityMembersInjector.injectSettings(homeActivity, appModule.provideAssessmentCache());
        HomeActivityMembersInjector.injectNetworkApi(homeActivity, getNetworkApiProvider());
        HomeActivityMembersInjector.injectTracker(homeActivity, partnerCodeView());
        HomeActivityMembersInjector.injectUserService(homeActivity, localDataSource());
        HomeActivityMembersInjector.injectUserPropertiesTracker(homeActivity, getUserPropertiesTracker());
        HomeActivityMembersInjector.injectAppSettings(homeActivity, getSettingsStore());
    }

    @Override
    public void injectSessionListener(ActionItemViewModel actionItemViewModel) {
        // A new ActionItemManager per view model, plus the shared tracker and typeface provider.
        ActionItemViewModelInjector.injectRouter(actionItemViewModel, actionItemManager());
        ActionItemViewModelInjector.injectAnalytics(actionItemViewModel, getPersistenceRepository());
        ActionItemViewModelInjector.injectTextTheme(actionItemViewModel, getAssessmentStorage());
    }

    /**
     * Opens the Realm only when a fragment asks for it, never while the graph is built.
     */
    @Override
    public void injectBillingHelper(BaseFragment baseFragment) {
        baseFragment.realm = appModule.provideRealm();
    }

    @Override
    public void injectAppointmentHelper(PermissionScreen permissionScreen) {
        // The tracking pair, then uvIndexRepository from provideRemoteDataSource over the Retrofit
        // service, the local repository and Braze.
        injectTracking(permissionScreen);
        permissionScreen.authenticationApi = getLocalRepository();
        permissionScreen.uvIndexRepository = appModule.provideRemoteDataSource(appModule.provideRetrofitService(), getLocalRepository());
        permissionScreen.braze = getBraze();
    }

    @Override
    public void injectSkinToneScreen(SkinToneViewModel skinToneViewModel) {
        injectTracking(skinToneViewModel);
        // Questionnaire fetch and submit use cases, each new, over the shared network provider and
        // local repository.
        QuestionnaireFragmentInjector.injectFetchQuestionnaireUseCase(skinToneViewModel,
                new QuestionnaireUseCase(getNetworkApiProvider(), getLocalRepository()));
        QuestionnaireFragmentInjector.injectSubmitSkinToneQuestionnaireUseCase(skinToneViewModel,
                new QuestionnaireSubmitUseCase(getNetworkApiProvider(), getLocalRepository()));
    }

    @Override
    public void injectZendeDexResult(ZendeDexResultFragment zendeDexResultFragment) {
        // Tracker, TypefaceProvider and a new TrackEventRepository.
        ZendeDexResultFragmentInjector.injectAnalyticsTracker(zendeDexResultFragment, getPersistenceRepository());
        ZendeDexResultFragmentInjector.injectTextStyles(zendeDexResultFragment, getAssessmentStorage());
        ZendeDexResultFragmentInjector.injectRequestManager(zendeDexResultFragment, trackEventRepository());
    }

    @Override
    public void injectChangePasswordInApp(ChangePasswordInAppActivity changePasswordInAppActivity) {
        ChangePasswordInAppActivity_MembersInjector.injectNetworkApiProvider(changePasswordInAppActivity, getNetworkApiProvider());
        ChangePasswordInAppActivity_MembersInjector.injectPersistenceProvider(changePasswordInAppActivity, getPersistenceProvider());
        // The change-password slot takes an UpdateProfileUseCase, and a logout use case is built
        // as well.
        ChangePasswordInAppActivity_MembersInjector.injectChangePasswordUseCase(changePasswordInAppActivity, updateProfileUseCase());
        ChangePasswordInAppActivity_MembersInjector.injectLogoutUseCase(changePasswordInAppActivity, logoutUseCase());
    }

    /**
     * BodyMapActivity declares no injected members of its own; BaseActivity injects its own.
     */
    @Override
    public void injectBodyMap(BodyMapActivity bodyMapActivity) {
    }

    @Override
    public void injectRemoteConfig(PictureDetailsViewModel pictureDetailsViewModel) {
        // Only the base pair.
        injectBaseViewModel(pictureDetailsViewModel);
    }

    @Override
    public void inject(com.draretro.ui.domains.health.ChatViewModel chatViewModel) {
        // The same four fields as PreQuestionnaireViewModel below; the chat repository comes from
        // provideAccountRepository.
        injectBaseViewModel(chatViewModel);
        chatViewModel.chatRepository = appModule.provideAccountRepository(appModule.provideRetrofitService(), getLocalRepository());
        chatViewModel.retrofitService = appModule.provideRetrofitService();
        chatViewModel.authenticationApi = getLocalRepository();
    }

    @Override
    public void inject(viewmodel.PreQuestionnaireViewModel preQuestionnaireViewModel) {
        injectBaseViewModel(preQuestionnaireViewModel);
        preQuestionnaireViewModel.chatRepository = appModule.provideAccountRepository(appModule.provideRetrofitService(), getLocalRepository());
        preQuestionnaireViewModel.retrofitService = appModule.provideRetrofitService();
        preQuestionnaireViewModel.authenticationApi = getLocalRepository();
    }

    /**
     * AssessmentViewModel declares no injected members.
     */
    @Override
    public void injectImageCache(AssessmentViewModel assessmentViewModel) {
    }

    @Override
    public void injectLifecycleObserver(InputViewModel inputViewModel) {
        // An AppStore and two profile-metadata use cases, all new, plus the shared persistence
        // provider.
        ServiceInjector.setHandler(inputViewModel, appStore());
        ServiceInjector.setGateway(inputViewModel, new FetchProfileMetadataUseCase(getNetworkApiProvider(), getLocalRepository()));
        ServiceInjector.setPersistence(inputViewModel, getPersistenceProvider());
        ServiceInjector.setFactory(inputViewModel, new UpdateProfileMetadataUseCase(getNetworkApiProvider(), getLocalRepository()));
    }

    @Override
    public void injectAssessmentSync(UserSessionViewModel userSessionViewModel) {
        // The tracking pair plus user properties and the typeface provider.
        injectTracking(userSessionViewModel);
        userSessionViewModel.userProperties = getUserPropertiesTracker();
        userSessionViewModel.fontService = getAssessmentStorage();
    }

    @Override
    public void injectLocationHelper(RiskProfileViewModel riskProfileViewModel) {
        // The tracking pair plus the shared network provider and local repository.
        injectTracking(riskProfileViewModel);
        riskProfileViewModel.networkApiProviderInterface = getNetworkApiProvider();
        riskProfileViewModel.authenticationApi = getLocalRepository();
    }

    @Override
    public void injectSessionTimeout(ZendeDexViewModel zendeDexViewModel) {
        // ZendeDexUseCase is new; the two repository slots get the tracker and a new
        // TrackEventRepository.
        ZendeDexViewModelInjector.setZendeDexRepository(zendeDexViewModel, getPersistenceRepository());
        ZendeDexViewModelInjector.setVisitRepository(zendeDexViewModel, trackEventRepository());
        ZendeDexViewModelInjector.setQuestionnaireUseCase(zendeDexViewModel, new ZendeDexUseCase(getNetworkApiProvider(), getLocalRepository()));
    }

    @Override
    public void injectCheckTutorial(CheckTutorialFragment checkTutorialFragment) {
        // The tracker and user properties, both shared.
        CheckTutorialFragmentInjector.injectTutorialTracker(checkTutorialFragment, getPersistenceRepository());
        CheckTutorialFragmentInjector.injectUserProperties(checkTutorialFragment, getUserPropertiesTracker());
    }

    @Override
    public void injectSettings(SettingsActivity settingsActivity) {
        SettingsActivityMembersInjector.injectNetworkApi(settingsActivity, getNetworkApiProvider());
        SettingsActivityMembersInjector.injectPersistence(settingsActivity, getPersistenceProvider());
    }

    @Override
    public void injectParkingPhoto(ParkingPhotoFragment parkingPhotoFragment) {
        // The review-picture fields come first, then a new AnalysisPresenter and parked-analysis
        // use case. ReviewParkedPhotoFragment and ReviewManualPictureFragment are injected through
        // this method.
        injectReviewPicture(parkingPhotoFragment);
        ParkingPhotoFragmentInjector.injectParkingController(parkingPhotoFragment,
                new AnalysisPresenter(getNetworkApiProvider(), getPersistenceProvider()));
        ParkingPhotoFragmentInjector.injectAnalysisService(parkingPhotoFragment, createParkedAnalysisUseCase());
    }

    @Override
    public void injectAccountSync(ProfileViewModel profileViewModel) {
        // The tracking pair plus a new profile use case and the shared persistence provider.
        injectTracking(profileViewModel);
        profileViewModel.fetchProfile = fetchUserProfileUseCase();
        profileViewModel.persistor = getPersistenceProvider();
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
        // The same shared persistence provider fills both the database and user-data slots, and
        // GetStudiesUseCase is new.
        HomeFragmentMembersInjector.injectDatabaseProvider(homeFragment, getPersistenceProvider());
        HomeFragmentMembersInjector.injectUserDataProvider(homeFragment, getPersistenceProvider());
        HomeFragmentMembersInjector.injectFoldersService(homeFragment, new GetStudiesUseCase(getNetworkApiProvider(), getLocalRepository()));
    }

    @Override
    public void injectAppVersionChecker(AccountConfirmationViewModel accountConfirmationViewModel) {
        // The tracking pair through ViewInjector, then seven fields; logout, AppStore and
        // ConfigurationUseCase are new.
        injectTrackingAndroid(accountConfirmationViewModel);
        accountConfirmationViewModel.networkApiProviderInterface = getNetworkApiProvider();
        accountConfirmationViewModel.fontService = getAssessmentStorage();
        accountConfirmationViewModel.logout = logoutUseCase();
        accountConfirmationViewModel.persistenceProviderInterface = getPersistenceProvider();
        accountConfirmationViewModel.appStore = appStore();
        accountConfirmationViewModel.userPropertiesTracker = getUserPropertiesTracker();
        accountConfirmationViewModel.fetchAppConfigurationUseCase = configurationUseCase();
    }

    @Override
    public void injectReminderView(ReminderViewActivity reminderViewActivity) {
        // The tracker and a new TrackEventRepository.
        ReminderViewActivity_MembersInjector.injectTracker(reminderViewActivity, getPersistenceRepository());
        ReminderViewActivity_MembersInjector.injectLogger(reminderViewActivity, trackEventRepository());
    }

    /**
     * EditFolderFragment declares no injected members.
     */
    @Override
    public void injectEditFolder(EditFolderFragment editFolderFragment) {
    }

    @Override
    public void injectFolderContent(FolderContentFragment folderContentFragment) {
        // A single injectMembers call takes the tracker, the context, the persistence provider and
        // a new FetchAnalysesUseCase, in that order.
        FolderContentFragment_MembersInjector.injectMembers(folderContentFragment, getPersistenceRepository(),
                appModule.provideContext(), getPersistenceProvider(), fetchAnalysesUseCase());
    }

    @Override
    public void injectFeatureFlags(DeleteAccountViewModel deleteAccountViewModel) {
        injectBaseViewModel(deleteAccountViewModel);
        // The base pair plus a new DeleteAccountUseCase.
        deleteAccountViewModel.deleteAccount = new DeleteAccountUseCase(getNetworkApiProvider(), getLocalRepository());
    }

    @Override
    public void injectReviewParked(ReviewParkedPhotoFragment reviewParkedPhotoFragment) {
        // Accepted by injectParkingPhoto, so the parked fragment is a ParkingPhotoFragment and
        // gets all seven of its fields.
        injectParkingPhoto(reviewParkedPhotoFragment);
    }

    @Override
    public void injectSubscriptionManager(DashboardViewModel dashboardViewModel) {
        // The tracking pair only; AnalyticsViewModel below gets the same.
        injectTrackingAndroid(dashboardViewModel);
    }

    @Override
    public void inject(AnalyticsViewModel analyticsViewModel) {
        injectTrackingAndroid(analyticsViewModel);
    }

    @Override
    public void injectSmartCheckCallback(SmartCheckResultViewModel smartCheckResultViewModel) {
        // The tracking pair plus six fields; checkFeatureFlag gets a new AppStore and zendeskUtils
        // the shared ZendeskHelper.
        injectTrackingAndroid(smartCheckResultViewModel);
        smartCheckResultViewModel.fontService = getAssessmentStorage();
        smartCheckResultViewModel.persistenceProvider = getPersistenceProvider();
        smartCheckResultViewModel.networkApiProviderInterface = getNetworkApiProvider();
        smartCheckResultViewModel.userPropertiesTracker = getUserPropertiesTracker();
        smartCheckResultViewModel.checkFeatureFlag = appStore();
        smartCheckResultViewModel.zendeskUtils = getSettingsStore();
    }

    @Override
    public void injectReviewAutomatic(ReviewAutomaticPictureFragment reviewAutomaticPictureFragment) {
        // The review-picture fields plus Braze, the context, a logout use case as auth manager,
        // and user properties. Unlike the parking path, this one adds no AnalysisPresenter.
        injectReviewPicture(reviewAutomaticPictureFragment);
        ReviewAutomaticPictureFragmentInjector.setBraze(reviewAutomaticPictureFragment, getBraze());
        ReviewAutomaticPictureFragmentInjector.setContext(reviewAutomaticPictureFragment, appModule.provideContext());
        ReviewAutomaticPictureFragmentInjector.setAuthManager(reviewAutomaticPictureFragment, logoutUseCase());
        ReviewAutomaticPictureFragmentInjector.setUserPropertiesTracker(reviewAutomaticPictureFragment, getUserPropertiesTracker());
    }

    @Override
    public void injectReviewManual(ReviewManualPictureFragment reviewManualPictureFragment) {
        // The same seven fields as the parked review fragment.
        injectParkingPhoto(reviewManualPictureFragment);
    }

    @Override
    public void injectLocaleHelper(SpannableTextViewModel spannableTextViewModel) {
        // The tracking pair plus the typeface provider.
        injectTrackingAndroid(spannableTextViewModel);
        spannableTextViewModel.fontService = getAssessmentStorage();
    }

    @Override
    public void injectFolderActivity(FolderContentActivity folderContentActivity) {
        // The picture saver is the module's ImageStorage.
        FolderActivityInjector.setPictureSaver(folderContentActivity, appModule.provideAssessmentCache());
    }

    @Override
    public void injectShareAssessmentInterstitial(ShareAssessmentInterstitialActivity shareAssessmentInterstitialActivity) {
        ShareAssessmentMembersInjector.injectTracker(shareAssessmentInterstitialActivity, getPersistenceRepository());
    }

    @Override
    public void injectPaywallCallback(WelcomeViewModel welcomeViewModel) {
        // The tracking pair, the typeface provider and a new AppStore.
        injectTrackingAndroid(welcomeViewModel);
        welcomeViewModel.fontService = getAssessmentStorage();
        welcomeViewModel.checkFeatureFlag = appStore();
    }

    @Override
    public void injectAnalyticsTracker(CheckFlowViewModel checkFlowViewModel) {
        // No tracking pair here, only the profile use case and a new AnalysisPresenter.
        checkFlowViewModel.fetchProfile = fetchUserProfileUseCase();
        checkFlowViewModel.updateAnalysisUseCase = new AnalysisPresenter(getNetworkApiProvider(), getPersistenceProvider());
    }

    @Override
    public void injectSmartCheckReadMore(SmartCheckReadMoreActivity smartCheckReadMoreActivity) {
        // Tracker, typeface provider and a new TrackEventRepository as the use case.
        SmartCheckReadMoreActivityInjector.injectPresenter(smartCheckReadMoreActivity, getPersistenceRepository());
        SmartCheckReadMoreActivityInjector.injectTextStyles(smartCheckReadMoreActivity, getAssessmentStorage());
        SmartCheckReadMoreActivityInjector.injectUseCase(smartCheckReadMoreActivity, trackEventRepository());
    }

    @Override
    public void injectTerms(TermsAndConditionsUpdatedActivity termsAndConditionsUpdatedActivity) {
        // Four fields; termsUseCase receives a new TrackEventRepository.
        TermsAndConditionsUpdatedActivityInjector.injectEventTracker(termsAndConditionsUpdatedActivity, getPersistenceRepository());
        TermsAndConditionsUpdatedActivityInjector.injectNetworkApi(termsAndConditionsUpdatedActivity, getNetworkApiProvider());
        TermsAndConditionsUpdatedActivityInjector.injectPersistence(termsAndConditionsUpdatedActivity, getPersistenceProvider());
        TermsAndConditionsUpdatedActivityInjector.injectTermsUseCase(termsAndConditionsUpdatedActivity, trackEventRepository());
    }

    @Override
    public void injectFileCache(FileCache fileCache) {
        // The tracking pair, then the TypefaceProvider through ResultsFragmentInjector.
        injectTracking(fileCache);
        ResultsFragmentInjector.injectFontService(fileCache, getAssessmentStorage());
    }

    @Override
    public void injectAddNumber(AddNumberActivity addNumberActivity) {
        AddNumberActivity_MembersInjector.injectNetworkApiProvider(addNumberActivity, getNetworkApiProvider());
    }

    @Override
    public void injectEventBus(PartsReportViewModel partsReportViewModel) {
        // No tracking pair, only a new AssessmentApi and the shared local repository.
        partsReportViewModel.velvazoReportRepository = assessmentApi();
        partsReportViewModel.authenticationApi = getLocalRepository();
    }

    @Override
    public void injectRiskModule(InfoDialogFragment2 infoDialogFragment2) {
        // The same single field as inject(InfoDialogFragment2).
        InfoDialogFragmentInjector.injectStyles(infoDialogFragment2, getAssessmentStorage());
    }

    @Override
    public void injectNotificationChannel(InsuredViewModel notificationChannelViewModel) {
        // The base pair plus the persistence provider.
        injectBaseViewModel(notificationChannelViewModel);
        notificationChannelViewModel.persistenceProvider = getPersistenceProvider();
    }

    @Override
    public void injectNetworkListener(CameraUsOnboardingViewModel cameraUsOnboardingViewModel) {
        injectBaseViewModel(cameraUsOnboardingViewModel);
    }

    @Override
    public void injectReportsScreen(VelvazoReportsViewModel velvazoReportsViewModel) {
        // The tracking pair, a new AssessmentApi, the local repository and a new
        // FetchAnalysesUseCase.
        injectTracking(velvazoReportsViewModel);
        velvazoReportsViewModel.velvazoReportRepository = assessmentApi();
        velvazoReportsViewModel.authenticationApi = getLocalRepository();
        velvazoReportsViewModel.fetchAnalysesInStudy = fetchAnalysesUseCase();
    }

    @Override
    public void injectConfigLoader(VelvazoViewModel velvazoViewModel) {
        // The tracking pair, a new AssessmentApi and the local repository.
        injectTracking(velvazoViewModel);
        velvazoViewModel.velvazoReportRepository = assessmentApi();
        velvazoViewModel.authenticationApi = getLocalRepository();
    }

    @Override
    public void injectCheckSpot(CheckSpotActivity checkSpotActivity) {
        // The typeface provider and a new TrackEventRepository.
        CheckSpotActivityInjector.injectSpotDependency(checkSpotActivity, getAssessmentStorage());
        CheckSpotActivityInjector.injectSpotTermsUseCase(checkSpotActivity, trackEventRepository());
    }

    @Override
    public void injectWidgetHandler(SpanishStudyViewModel spanishStudyViewModel) {
        // obroVoRepository comes from provideAccountRepository, after the tracking pair.
        injectTracking(spanishStudyViewModel);
        spanishStudyViewModel.obroVoRepository = appModule.provideAccountRepository(appModule.provideRetrofitService(), getLocalRepository());
        spanishStudyViewModel.authenticationApi = getLocalRepository();
    }

    @Override
    public void injectPushManager(SignUpMainViewModel pushManager) {
        // The base pair, a new AppStore and a logout use case.
        injectBaseViewModel(pushManager);
        pushManager.checkFeatureFlag = appStore();
        pushManager.logout = logoutUseCase();
    }

    @Override
    public void injectAddPromoCode(AddPromoCodeActivity addPromoCodeActivity) {
        // A new partner code view as the presenter.
        AddPromoCodeMembersInjector.injectPresenter(addPromoCodeActivity, partnerCodeView());
    }

    @Override
    public void injectTrackingHelper(ChangeEmailViewModel changeEmailViewModel) {
        // No base-pair call, but the same two tracking fields are set directly alongside a new
        // ChangeEmailUseCase.
        changeEmailViewModel.networkApiProviderInterface = getNetworkApiProvider();
        changeEmailViewModel.changeEmail = new ChangeEmailUseCase(getNetworkApiProvider(), getLocalRepository());
        changeEmailViewModel.trackEvent = trackEventRepository();
        changeEmailViewModel.analyticsApi = getPersistenceRepository();
    }

    @Override
    public void injectAccountDetails(AccountDetailsActivity accountDetailsActivity) {
        // Tracker, context and network provider.
        AccountDetailsInjector.injectAnalytics(accountDetailsActivity, getPersistenceRepository());
        AccountDetailsInjector.injectContext(accountDetailsActivity, appModule.provideContext());
        AccountDetailsInjector.injectNetworkApi(accountDetailsActivity, getNetworkApiProvider());
    }

    @Override
    public void injectReminderScheduler(DueDateViewModel dueDateViewModel) {
        DueDateViewModelInjector.injectAnalytics(dueDateViewModel, getPersistenceRepository());
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
        SettingsFragmentMembersInjector.injectNetworkApiProvider(settingsFragment, getNetworkApiProvider());
        SettingsFragmentMembersInjector.injectPersistenceProvider(settingsFragment, getPersistenceProvider());
        // helpLinks receives the shared ZendeskHelper.
        SettingsFragmentMembersInjector.injectHelpLinks(settingsFragment, getSettingsStore());
    }

    @Override
    public void inject(ManualReviewViewModel manualReviewViewModel) {
        // Six fields: the manual-analysis, payment-methods, CardService, profile and
        // parked-analysis use cases, all new, plus the shared user properties.
        ManualReviewBinder.injectCreateManualAnalysisUseCase(manualReviewViewModel,
                new CreateManualAnalysisUseCase(getNetworkApiProvider(), getLocalRepository()));
        // PaymentMethodsUseCase and CardService each ask the module for their own repository.
        ManualReviewBinder.injectPaymentMethodsUseCase(manualReviewViewModel, new PaymentMethodsUseCase(getPaymentRepository()));
        ManualReviewBinder.injectCardService(manualReviewViewModel, new CardService(getProfileRepository()));
        ManualReviewBinder.injectFetchUserProfileUseCase(manualReviewViewModel, fetchUserProfileUseCase());
        ManualReviewBinder.injectCreateParkedAnalysisUseCase(manualReviewViewModel, createParkedAnalysisUseCase());
        ManualReviewBinder.injectUserPropertiesTracker(manualReviewViewModel, getUserPropertiesTracker());
    }

    @Override
    public void injectZendeDexQuestion(ZendeDexQuestionFragment zendeDexQuestionFragment) {
        ZendeDexQuestionFragmentInjector.injectAnalyticsTracker(zendeDexQuestionFragment, getPersistenceRepository());
        ZendeDexQuestionFragmentInjector.injectTextStyles(zendeDexQuestionFragment, getAssessmentStorage());
    }

    @Override
    public void injectFeedbackHelper(SettingsViewModel settingsViewModel) {
        // The base pair, the persistence provider and a new AppStore.
        injectBaseViewModel(settingsViewModel);
        settingsViewModel.persistor = getPersistenceProvider();
        settingsViewModel.checkFeatureFlag = appStore();
    }

    @Override
    public void injectViewModel(WalletViewModel walletViewModel) {
        injectBaseViewModel(walletViewModel);
    }

    @Override
    public void inject(app.onboarding3.OnboardingViewModel onboardingViewModel) {
        // Five fields set directly, without the base-pair helper, though trackEvent and
        // analyticsApi are among them.
        onboardingViewModel.fetchProfile = fetchUserProfileUseCase();
        onboardingViewModel.trackEvent = trackEventRepository();
        onboardingViewModel.fontService = getAssessmentStorage();
        onboardingViewModel.analyticsApi = getPersistenceRepository();
        onboardingViewModel.checkFeatureFlag = appStore();
    }

    @Override
    public void inject(InfoDialogFragment2 infoDialogFragment2) {
        InfoDialogFragmentInjector.injectStyles(infoDialogFragment2, getAssessmentStorage());
    }

    @Override
    public void inject(app.viewmodel.ZendeDexViewModel zendeDexViewModel) {
        // The journey repository gets the tracker; the fetch and action use cases are new.
        app.viewmodel.ZendeDexViewModelInjector.injectJourneyRepository(zendeDexViewModel, getPersistenceRepository());
        app.viewmodel.ZendeDexViewModelInjector.injectFetchUseCase(zendeDexViewModel, new FetchUseCase(getNetworkApiProvider(), getLocalRepository()));
        app.viewmodel.ZendeDexViewModelInjector.injectFeedbackUseCase(zendeDexViewModel, trackEventRepository());
        app.viewmodel.ZendeDexViewModelInjector.injectActionUseCase(zendeDexViewModel, new ActionUseCase(getNetworkApiProvider(), getLocalRepository()));
    }

    @Override
    public void inject(com.draretro.ui.domains.health.ZendeDexViewModel zendeDexViewModel) {
        // The tracker and a new TrackEventRepository.
        ZendeDexViewModel_MembersInjector.injectAnalyticsTracker(zendeDexViewModel, getPersistenceRepository());
        ZendeDexViewModel_MembersInjector.injectEventRepository(zendeDexViewModel, trackEventRepository());
    }

    @Override
    public void inject(SmartCheckResultFragment smartCheckResultFragment) {
        // persistenceProvider is set directly; the remaining five fields go through injectMembers.
        smartCheckResultFragment.persistenceProvider = getPersistenceProvider();
        SmartCheckResultFragment_MembersInjector.injectMembers(smartCheckResultFragment, getPersistenceRepository(),
                trackEventRepository(), getAssessmentStorage(), getUserPropertiesTracker(), getNetworkApiProvider());
    }

    @Override
    public void inject(ProfileQuestionnaireActivity profileQuestionnaireActivity) {
        ProfileQuestionnaireActivity_MembersInjector.injectMembers(profileQuestionnaireActivity, trackEventRepository(),
                getPersistenceRepository());
    }

    @Override
    public void inject(ActionBarViewModel actionBarViewModel) {
        // A new ActionItemManager, the TypefaceProvider and the tracker.
        ActionBarViewModel_MembersInjector.injectMembers(actionBarViewModel, actionItemManager(), getAssessmentStorage(),
                getPersistenceRepository());
    }

    @Override
    public void inject(InsuranceDetailsFragment insuranceDetailsFragment) {
        // A new LeanplumVars per fragment.
        Insurance_MembersInjector.injectLeanplumVars(insuranceDetailsFragment, new LeanplumVars());
    }

    @Override
    public void inject(InsurancePartnersLinkActivity insurancePartnersLinkActivity) {
        Insurance_MembersInjector.injectMembers(insurancePartnersLinkActivity, getNetworkApiProvider(), getPersistenceRepository());
    }

    /**
     * Sets the analytics tracker and the presenter.
     */
    @Override
    public void inject(SaveToFolderActivity saveToFolderActivity) {
        saveToFolderActivity.analytics = getPersistenceRepository();
        // The presenter wraps the context, the network and persistence providers, a new
        // AnalysisPresenter and a new TrackEventRepository.
        SaveToFolderActivity_MembersInjector.injectPresenter(saveToFolderActivity, new SaveToFolderPresenter(getContext(),
                getNetworkApiProvider(), getPersistenceProvider(),
                new AnalysisPresenter(getNetworkApiProvider(), getPersistenceProvider()), trackEventRepository()));
    }

    @Override
    public void injectLink(LinkingViewModel linkingViewModel) {
        // InsuranceLinkUseCase, the logout use case and InsuranceRepository are new; the tracker
        // is shared.
        linkingViewModel.updateInsurance = new InsuranceLinkUseCase(getNetworkApiProvider(), getLocalRepository());
        linkingViewModel.logout = logoutUseCase();
        linkingViewModel.insuranceRepository = new InsuranceRepository();
        linkingViewModel.analyticsApi = getPersistenceRepository();
    }

    @Override
    public void injectAuthInterceptor(AuthInterceptor authInterceptor) {
        // The interceptor gets the same shared network provider and local repository as the
        // screens.
        authInterceptor.networkApiProvider = getNetworkApiProvider();
        authInterceptor.authenticationApi = getLocalRepository();
    }

    @Override
    public void injectCloseDialog(CloseDialogFragment closeDialogFragment) {
        closeDialogFragment.analyticsApi = getPersistenceRepository();
        closeDialogFragment.trackEvent = trackEventRepository();
    }

    @Override
    public void injectPhotoStore(DescriptionDialogFragment descriptionDialogFragment) {
        // The typeface provider, the tracker, a new TrackEventRepository and the shared
        // ZendeskHelper.
        descriptionDialogFragment.fontService = getAssessmentStorage();
        descriptionDialogFragment.analyticsApi = getPersistenceRepository();
        descriptionDialogFragment.trackEvent = trackEventRepository();
        descriptionDialogFragment.zendeskUtils = getSettingsStore();
    }

    /**
     * InsuredFragment declares no injected members; its view model is injected through
     * injectNotificationChannel.
     */
    @Override
    public void inject(InsuredFragment insuredFragment) {
    }

    @Override
    public void injectWebViewClient(SignUpViewModel signUpViewModel) {
        // Nine fields. The login, sign-up, country, accept-terms and tracking objects are new,
        // built over the shared network provider, local repository, persistence provider and
        // tracker.
        signUpViewModel.analyticsApi = getPersistenceRepository();
        signUpViewModel.networkApiProviderInterface = getNetworkApiProvider();
        signUpViewModel.signUp = new SignUpUseCase(getNetworkApiProvider(), getLocalRepository(), getPersistenceProvider(),
                getPersistenceRepository());
        signUpViewModel.login = new LoginUseCase(getNetworkApiProvider(), getLocalRepository(), getPersistenceProvider(),
                getPersistenceRepository(), getUserPropertiesTracker());
        signUpViewModel.updateUserCountry = new UserCountryUseCase(new SimCountryProvider(getTelephonyManager()));
        signUpViewModel.trackEvent = trackEventRepository();
        // AcceptTermsUseCase takes six shared objects, among them TinyDB, the local data source
        // and the UTM store.
        signUpViewModel.initApplicationWithNewUser = new AcceptTermsUseCase(getLocalRepository(), getPersistenceRepository(),
                getUserPropertiesTracker(), getTinyDb(), localDataSource(), getSessionStore());
        signUpViewModel.promoCodeRepository = localDataSource();
        // The profileRepository field receives the TypefaceProvider.
        signUpViewModel.profileRepository = getAssessmentStorage();
    }

    @Override
    public void injectSignUpInfo(SignUpInfoActivity signUpInfoActivity) {
        signUpInfoActivity.fontService = getAssessmentStorage();
    }

    /**
     * ProfileQuestionnaireResultActivity declares no injected members of its own; BaseActivity
     * injects its own.
     */
    @Override
    public void injectProfileResult(ProfileQuestionnaireResultActivity profileQuestionnaireResultActivity) {
    }

    /**
     * QuestionnaireActivity declares no injected members of its own; its view model is injected
     * through injectFlowManager.
     */
    @Override
    public void injectAssessmentService(QuestionnaireActivity questionnaireActivity) {
    }

    /**
     * RiskProfileQuestionnaireActivity declares no injected members; its view model is injected
     * through injectLocationHelper.
     */
    @Override
    public void injectRiskProfile(RiskProfileQuestionnaireActivity riskProfileQuestionnaireActivity) {
    }

    /**
     * SkinTypeProfileQuestionnaireActivity declares no injected members; its view model is injected
     * through injectProfileHelper.
     */
    @Override
    public void injectSkinTypeProfile(SkinTypeProfileQuestionnaireActivity skinTypeProfileQuestionnaireActivity) {
    }

    @Override
    public void injectProfileHelper(app.questionnaire.QuestionnaireViewModel questionnaireViewModel) {
        // The tracking pair, the network provider and the local repository.
        injectTracking(questionnaireViewModel);
        questionnaireViewModel.networkApiProviderInterface = getNetworkApiProvider();
        questionnaireViewModel.authenticationApi = getLocalRepository();
    }

    @Override
    public void injectSkinToneResult(SkinToneViewModel2 skinToneViewModel2) {
        // A new FetchProfileUseCase after the tracking pair.
        injectTracking(skinToneViewModel2);
        SkinToneFragmentInjector.injectFetchPersonalProfileUseCase(skinToneViewModel2,
                new FetchProfileUseCase(getNetworkApiProvider(), getLocalRepository()));
    }

    /**
     * UVIndexFragment declares no injected members of its own; BaseFragment injects its own.
     */
    @Override
    public void injectUvIndex(UVIndexFragment uVIndexFragment) {
    }

    @Override
    public void injectInbox(InboxFragment inboxFragment) {
        // The API provider and a new ActionItemManager.
        InboxFragmentInjector.injectApiProvider(inboxFragment, getNetworkApiProvider());
        InboxFragmentInjector.injectActionProcessor(inboxFragment, actionItemManager());
    }

    @Override
    public void injectInboxDetail(InboxDetailFragment inboxDetailFragment) {
        // userSession gets the AuthenticationApi.
        inboxDetailFragment.userSession = getLocalRepository();
    }

    @Override
    public void injectUserRepository(QuestionnaireFragment questionnaireFragment) {
        // ResultFragmentInjector sets the TypefaceProvider.
        ResultFragmentInjector.injectFontService(questionnaireFragment, getAssessmentStorage());
    }

    @Override
    public void injectJobScheduler(ConsentFragment consentFragment) {
        consentFragment.fontService = getAssessmentStorage();
    }

    @Override
    public void injectAnalyticsEvents(SpanishStudyInfoFragment spanishStudyInfoFragment) {
        spanishStudyInfoFragment.fontService = getAssessmentStorage();
    }

    /**
     * DeleteAccountInfoFragment declares no injected members; its view model is injected through
     * injectFeatureFlags.
     */
    @Override
    public void injectDeleteAccountInfoFragment(DeleteAccountInfoFragment deleteAccountInfoFragment) {
    }

    /**
     * DeleteAccountSurveyFragment declares no injected members; its view model is injected through
     * injectFeatureFlags.
     */
    @Override
    public void injectDeleteAccountSurveyFragment(DeleteAccountSurveyFragment deleteAccountSurveyFragment) {
    }

    @Override
    public void injectAssessmentCacheStore(AnalysisUploadViewModel analysisUploadViewModel) {
        // The tracking pair plus seven fields; the AnalysisPresenter and the three use cases are
        // new, and Braze is asked from the module.
        injectTracking(analysisUploadViewModel);
        analysisUploadViewModel.trackingService = new AnalysisPresenter(getNetworkApiProvider(), getPersistenceProvider());
        analysisUploadViewModel.fontService = getAssessmentStorage();
        analysisUploadViewModel.braze = getBraze();
        analysisUploadViewModel.authenticationApi = getLocalRepository();
        analysisUploadViewModel.createAutomaticAnalysis = new CreateAnalysisUseCase(getNetworkApiProvider(), getLocalRepository());
        analysisUploadViewModel.createManualAnalysis = new CreateManualAnalysisUseCase(getNetworkApiProvider(), getLocalRepository());
        analysisUploadViewModel.fetchProfile = fetchUserProfileUseCase();
    }

    @Override
    public void injectImageUploader(StudyViewModel studyViewModel) {
        injectTracking(studyViewModel);
        // Three study and analysis use cases, each new, plus the module's ImageStorage and the
        // persistence provider.
        studyViewModel.fetchStudy = new FetchStudyUseCase(getNetworkApiProvider(), getLocalRepository());
        studyViewModel.deleteStudy = new DeleteStudyUseCase(getNetworkApiProvider(), getLocalRepository());
        studyViewModel.deleteAnalysis = new DeleteAnalysisUseCase(getNetworkApiProvider(), getLocalRepository());
        studyViewModel.imageSaver = appModule.provideAssessmentCache();
        studyViewModel.persistenceProviderInterface = getPersistenceProvider();
    }

    @Override
    public void inject(USAssessmentResultBottomSheetViewModel usAssessmentResultBottomSheetViewModel) {
        // The base pair, then the tracker again as analyticsTracker, plus Braze, the local
        // repository and the same three new use cases as AnalysisUploadViewModel, but no
        // AnalysisPresenter.
        injectBaseViewModel(usAssessmentResultBottomSheetViewModel);
        usAssessmentResultBottomSheetViewModel.fontService = getAssessmentStorage();
        usAssessmentResultBottomSheetViewModel.analyticsTracker = getPersistenceRepository();
        usAssessmentResultBottomSheetViewModel.braze = getBraze();
        usAssessmentResultBottomSheetViewModel.authenticationApi = getLocalRepository();
        usAssessmentResultBottomSheetViewModel.createAutomaticAnalysis = new CreateAnalysisUseCase(getNetworkApiProvider(), getLocalRepository());
        usAssessmentResultBottomSheetViewModel.createManualAnalysis = new CreateManualAnalysisUseCase(getNetworkApiProvider(), getLocalRepository());
        usAssessmentResultBottomSheetViewModel.fetchProfile = fetchUserProfileUseCase();
    }

    @Override
    public void injectCameraOnboarding(CameraOnBoardingActivity cameraOnBoardingActivity) {
        // The tracker and a new TrackEventRepository.
        cameraOnBoardingActivity.analyticsApi = getPersistenceRepository();
        cameraOnBoardingActivity.trackEvent = trackEventRepository();
    }

    /**
     * HelpDialogFragment declares no injected members; its view model is injected through
     * injectLocaleHelper.
     */
    @Override
    public void injectPaywall(HelpDialogFragment helpDialogFragment) {
    }

    @Override
    public void injectPaywallTracker(PartnerLinkViewModel partnerLinkViewModel) {
        // The tracking pair through ViewInjector; RealtimePartnerLinkUseCase and AppStore are new.
        injectTrackingAndroid(partnerLinkViewModel);
        partnerLinkViewModel.realtimePartnerLink = new RealtimePartnerLinkUseCase(getNetworkApiProvider(), getLocalRepository(),
                getPersistenceProvider());
        partnerLinkViewModel.persistenceProviderInterface = getPersistenceProvider();
        partnerLinkViewModel.fontService = getAssessmentStorage();
        partnerLinkViewModel.checkFeatureFlag = appStore();
    }

    @Override
    public void injectBodyMapService(ReportFragment reportFragment) {
        reportFragment.fontService = getAssessmentStorage();
    }

    /**
     * InfoDialogFragment declares no injected members.
     */
    @Override
    public void inject(InfoDialogFragment infoDialogFragment) {
    }

    @Override
    public void injectSmartCheckResult(SmartCheckResultOutcomeFragment smartCheckResultOutcomeFragment) {
        // Only the shared ZendeskHelper.
        smartCheckResultOutcomeFragment.zendeskUtils = getSettingsStore();
    }

    @Override
    public void injectFolderVisibility(FolderFilterViewModel folderFilterViewModel) {
        // The tracking pair, a new GetStudiesUseCase and the persistence provider.
        injectTracking(folderFilterViewModel);
        folderFilterViewModel.studiesUseCase = new GetStudiesUseCase(getNetworkApiProvider(), getLocalRepository());
        folderFilterViewModel.persistenceProviderInterface = getPersistenceProvider();
    }

    @Override
    public void injectSyncService(BodyMapViewModel bodyMapViewModel) {
        injectBaseViewModel(bodyMapViewModel);
        bodyMapViewModel.networkApi = getNetworkApiProvider();
        bodyMapViewModel.persistenceProviderInterface = getPersistenceProvider();
        // imageSaver and imageFiles each come from a separate provideAssessmentCache call.
        bodyMapViewModel.imageSaver = appModule.provideAssessmentCache();
        bodyMapViewModel.imageFiles = appModule.provideAssessmentCache();
        bodyMapViewModel.userPropertiesTracker = getUserPropertiesTracker();
        bodyMapViewModel.checkFeatureFlag = appStore();
        bodyMapViewModel.fetchPersonalProfileUseCase = new FetchProfileUseCase(getNetworkApiProvider(), getLocalRepository());
    }

    @Override
    public void injectReportsDetail(FileUploadFragment fileUploadFragment) {
        fileUploadFragment.fontService = getAssessmentStorage();
    }

    @Override
    public void injectDropInService(DrareTroDropInService drareTroDropInService) {
        // Each payment use case gets its repository from its own getPaymentRepository call.
        drareTroDropInService.submitPayment = new SubmitPaymentUseCase(getPaymentRepository());
        drareTroDropInService.submitPaymentDetails = new SubmitPaymentDetailsUseCase(getPaymentRepository());
    }
}
