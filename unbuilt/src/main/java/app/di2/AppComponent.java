package app.di2;

// unbuilt: import velvazo.ui.FolderFilterViewModel;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.braze.Braze;
import com.draretro.data.local.database.CookieManagerInterface;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.TinyDB;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;
// unbuilt: import com.draretro.domain.billingDropin.data.repository.PaymentRepository;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.permissions.PermissionDialogFragment;
// unbuilt: import com.draretro.ui.domains.assessment.flow.review.automatic.ReviewAutomaticPictureFragment;
// unbuilt: import com.draretro.ui.domains.assessment.flow.review.manual.ManualReviewViewModel;
// unbuilt: import com.draretro.ui.domains.assessment.flow.review.manual.ParkingPhotoFragment;
// unbuilt: import com.draretro.ui.domains.assessment.flow.review.manual.ReviewManualPictureFragment;
// unbuilt: import com.draretro.ui.domains.assessment.flow.review.manual.ReviewParkedPhotoFragment;
// unbuilt: import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckCallback;
// unbuilt: import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckReadMoreActivity;
// unbuilt: import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultOutcomeFragment;
// unbuilt: import com.draretro.ui.domains.awareness.questionnaire.ProfileQuestionnaireResultActivity;
// unbuilt: import com.draretro.ui.domains.awareness.questionnaire.riskProfile.RiskProfileQuestionnaireActivity;
// unbuilt: import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneResultViewModel;
// unbuilt: import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneViewModel;
// unbuilt: import com.draretro.ui.domains.awareness.questionnaire.skinType.SkinTypeProfileQuestionnaireActivity;
// unbuilt: import com.draretro.ui.domains.awareness.uv.UVIndexFragment;
// unbuilt: import com.draretro.ui.domains.camera.onboarding.CameraOnBoardingActivity;
// unbuilt: import com.draretro.ui.domains.check.CheckSpotActivity;
// unbuilt: import com.draretro.ui.domains.check.CheckTutorialFragment;
// unbuilt: import com.draretro.ui.domains.compliance.terms.TermsAndConditionsUpdatedActivity;
// unbuilt: import com.draretro.ui.domains.folders.FolderContentActivity;
// unbuilt: import com.draretro.ui.domains.folders.FolderContentFragment;
// unbuilt: import com.draretro.ui.domains.folders.edit.EditFolderFragment;
// unbuilt: import com.draretro.ui.domains.folders.shareAssessment.ShareAssessmentInterstitialActivity;
// unbuilt: import com.draretro.ui.domains.health.question.ZendeDexQuestionFragment;
// unbuilt: import com.draretro.ui.domains.health.question.ZendeDexResultFragment;
// unbuilt: import com.draretro.ui.domains.home.HomeActivity;
// unbuilt: import com.draretro.ui.domains.home.HomeFragment;
// unbuilt: import com.draretro.ui.domains.home.bodymap.BodyMapActivity;
// unbuilt: import com.draretro.ui.domains.inbox.InboxFragment;
// unbuilt: import com.draretro.ui.domains.inbox.detail.InboxDetailFragment;
// unbuilt: import com.draretro.ui.domains.onboarding.signup.SignUpInfoActivity;
// unbuilt: import com.draretro.ui.domains.payment.dropin.DrareTroDropInService;
// unbuilt: import com.draretro.ui.domains.reports.FileUploadFragment;
// unbuilt: import com.draretro.ui.domains.reports.VelvazoReportsViewModel;
// unbuilt: import com.draretro.ui.domains.settings.SettingsActivity;
// unbuilt: import com.draretro.ui.domains.settings.SettingsFragment;
// unbuilt: import com.draretro.ui.domains.settings.account.AccountDetailsActivity;
// unbuilt: import com.draretro.ui.domains.settings.password.ChangePasswordEmailActivity;
// unbuilt: import com.draretro.ui.domains.settings.password.ChangePasswordInAppActivity;
// unbuilt: import com.draretro.ui.domains.settings.phone.AddNumberActivity;
// unbuilt: import com.draretro.ui.domains.settings.promoCode.AddPromoCodeActivity;
// unbuilt: import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity;
// unbuilt: import com.draretro.ui.domains.settings.reminderView.journey.ReminderJourneyWelcomeActivity;
// unbuilt: import account.AccountViewModel;
// unbuilt: import account.ResetPasswordViewModel;
// unbuilt: import app.analysis.AnalysisUploadViewModel;
// unbuilt: import app.analysis.StudyViewModel;
// unbuilt: import app.analysis.UserSessionViewModel;
import analytics.AnalyticsTracker;
// unbuilt: import tracking.AnalyticsViewModel;
// unbuilt: import assessment.AssessmentViewModel;
// unbuilt: import com.draretro.ui.domains.camera.onboarding.CameraUsOnboardingViewModel;
// unbuilt: import app.checkflow.CheckFlowViewModel;
// unbuilt: import app.bodymap.ReviewViewModel;
// unbuilt: import app.base.BaseFragment;
// unbuilt: import consent.ConsentFragment;
// unbuilt: import consent.SpanishStudyInfoFragment;
import consent.SpanishStudyScreenViewModel;
// unbuilt: import consent.SpanishStudyViewModel;
// unbuilt: import ui.ActionItemViewModel;
// unbuilt: import ui.DashboardViewModel;
// unbuilt: import ui.DueDateViewModel;
import ui.NavigationViewModel;
import deeplink.DeeplinkRouter;
// unbuilt: import deleteaccount.DeleteAccountDialogFragment;
// unbuilt: import com.draretro.ui.domains.settings.account.DeleteAccountViewModel;
import ui.deletespot.SkinSpotViewModel;
// unbuilt: import app.onboarding2.DescriptionFragment;
// unbuilt: import app.dialogs.LinkifyPopup;
import com.squareup.otto.Bus;
// unbuilt: import feedback.FeedbackHelper;
// unbuilt: import questionnaire2.FileCache;
// unbuilt: import zendedex.ZendeDexInfoDialogFragment;
// unbuilt: import zendedex.ZendeDexViewModel;
// unbuilt: import velvazo.ui.VelvazoReportViewModel;
// unbuilt: import velvazo.ui.VelvazoViewModel;
// unbuilt: import velvazo.ui.PartsReportViewModel;
// unbuilt: import velvazo.ui.ReportFragment;
// unbuilt: import app.imagestore.ImageStorage;
// unbuilt: import ui.dialog.InfoDialogFragment;
// unbuilt: import app.injection.InputViewModel;
// unbuilt: import insurers.InsurerOnboardingViewModel;
// unbuilt: import app.insurers.TermsViewModel;
// unbuilt: import interceptor.AuthInterceptor;
// unbuilt: import app.onboarding3.CloseDialogFragment;
// unbuilt: import app.onboarding3.DescriptionDialogFragment;
// unbuilt: import app.onboarding3.LinkingViewModel;
import auth.AuthenticationApi;
import network.NetworkChecker;
// unbuilt: import com.draretro.ui.domains.onboarding.signup.InsuredViewModel;
// unbuilt: import onboarding.HelpDialogFragment;
// unbuilt: import onboarding.PartnerLinkViewModel;
// unbuilt: import app.onboarding.PartnerWelcomeFragment;
// unbuilt: import onboarding.SpannableTextViewModel;
// unbuilt: import onboarding.WelcomeDialogFragment;
// unbuilt: import onboarding.WelcomeViewModel;
import app.onboarding.OnboardingViewModel;
// unbuilt: import app.paywall.PaywallViewModel;
import app.screen.PermissionEventScreen;
// unbuilt: import app.permission.PermissionScreen;
// unbuilt: import com.draretro.ui.domains.folders.pictureDetails.PictureDetailsViewModel;
// unbuilt: import privacy.AnalyticsConsent;
// unbuilt: import app.privacy.PrivacySettingsViewModel;
// unbuilt: import profile.CheckRepository;
// unbuilt: import com.draretro.ui.domains.onboarding.signup.SignUpMainViewModel;
// unbuilt: import questionnaire.ProfileViewModel;
// unbuilt: import questionnaire.QuestionnaireActivity;
// unbuilt: import questionnaire2.QuestionnaireFragment;
import questionnaire.QuestionnaireViewModel;
// unbuilt: import richstrings.RichStringsViewModel;
import richtext.TypefaceProvider;
// unbuilt: import app.riskprofile.RiskProfileViewModel;
import io.branch.referral.Branch;
// unbuilt: import app.signup.AccountConfirmationViewModel;
// unbuilt: import app.signup.ChangeEmailViewModel;
// unbuilt: import app.signup.SignUpViewModel;
// unbuilt: import app.signup.SupportChat;
import app.utm.UtmPartnerStore;
import app.appconfig.ZendeskHelper;
import usersession.AnalysisService;

/**
 * Every method here either returns an object from the graph or takes one object and returns
 * nothing. Go by the types, not the method names: getSchedulerProvider returns an EventBus,
 * getSettingsStore returns a ZendeskHelper, and injectLocaleManager takes a PaywallViewModel.
 */
public interface AppComponent {
    /**
     * A void method that takes one object cannot create it. The caller passes an instance it has
     * already built.
     */
// unbuilt:     void injectAssessmentCacheStore(AnalysisUploadViewModel analysisUploadViewModel);

    /**
     * AppModule builds this as a ConnectivityNetworkChecker over the CONNECTIVITY_SERVICE system
     * service.
     */
    NetworkChecker getNetworkStatusMonitor();

// unbuilt:     void injectLocaleManager(PaywallViewModel paywallViewModel);

// unbuilt:     void injectReminderJourneyWelcome(ReminderJourneyWelcomeActivity reminderJourneyWelcomeActivity);

// unbuilt:     void injectEventLogger(VelvazoReportViewModel velvazoReportViewModel);

// unbuilt:     void injectCrashReporter(PrivacySettingsViewModel privacySettingsViewModel);

// unbuilt:     void injectUtmHandler(AccountViewModel accountViewModel);

    /**
     * TinyDB wraps whichever SharedPreferences the graph binds. AppModule has four methods that
     * return SharedPreferences: the deep-link file, the UTM partner file, the promo code file and
     * the default file.
     */
    TinyDB getTinyDb();

    /**
     * AppModule.provideBraze calls new Braze on the Context it receives each time it runs.
     */
    Braze getBraze();

// unbuilt:     void injectImageUploader(StudyViewModel studyViewModel);

// unbuilt:     void injectChangePasswordEmail(ChangePasswordEmailActivity changePasswordEmailActivity);

// unbuilt:     void injectHome(HomeActivity homeActivity);

// unbuilt:     void injectUvIndex(UVIndexFragment uVIndexFragment);

// unbuilt:     void injectSessionListener(ActionItemViewModel actionItemViewModel);

// unbuilt:     void injectInsurerTerms(TermsViewModel termsViewModel);

    /**
     * Typed on BaseFragment, so any subclass can be passed here.
     */
// unbuilt:     void injectBillingHelper(BaseFragment baseFragment);

// unbuilt:     void injectAppointmentHelper(PermissionScreen permissionScreen);

    void injectPermissionDialog(PermissionDialogFragment permissionDialogFragment);

// unbuilt:     void injectSkinToneScreen(SkinToneViewModel skinToneViewModel);

// unbuilt:     void injectCameraOnboarding(CameraOnBoardingActivity cameraOnBoardingActivity);

// unbuilt:     void injectJobScheduler(ConsentFragment consentFragment);

// unbuilt:     void injectZendeDexResult(ZendeDexResultFragment zendeDexResultFragment);

    /**
     * A CheckRepository that AppModule builds as ProfileRepositoryImpl from AuthenticationApi and
     * the network API provider.
     */
// unbuilt:     CheckRepository getProfileRepository();

// unbuilt:     void injectChangePasswordInApp(ChangePasswordInAppActivity changePasswordInAppActivity);

// unbuilt:     void injectBodyMap(BodyMapActivity bodyMapActivity);

// unbuilt:     void injectRemoteConfig(PictureDetailsViewModel pictureDetailsViewModel);

// unbuilt:     void injectWebViewClient(SignUpViewModel signUpViewModel);

// unbuilt:     void injectImageCache(AssessmentViewModel assessmentViewModel);

// unbuilt:     void injectAssessmentService(QuestionnaireActivity questionnaireActivity);

// unbuilt:     void injectResetPassword(ResetPasswordViewModel resetPasswordViewModel);

// unbuilt:     void injectPaywall(HelpDialogFragment helpDialogFragment);

    /**
     * Comes from getSystemService(TELEPHONY_SERVICE) on the module's context.
     */
    TelephonyManager getTelephonyManager();

// unbuilt:     void injectLifecycleObserver(InputViewModel inputViewModel);

// unbuilt:     void injectAssessmentSync(UserSessionViewModel userSessionViewModel);

    /**
     * Backed by the "draretroUserProperties" preferences file, opened in mode 0.
     */
    UserPropertiesTracker getUserPropertiesTracker();

    /**
     * AppModule has two EventBus sources. provideMainScheduler builds a new one with
     * Schedulers.DEFAULT on every call. provideSchedulerProvider, which SchedulerProviderFactory
     * wraps, returns RxSchedulers.INSTANCE.getEventBus().
     */
    Bus getSchedulerProvider();

// unbuilt:     void injectLocationHelper(RiskProfileViewModel riskProfileViewModel);

// unbuilt:     void injectSessionTimeout(ZendeDexViewModel zendeDexViewModel);

// unbuilt:     void injectCrashHandler(LinkifyPopup linkifyPopup);

// unbuilt:     void injectSkinToneResult(SkinToneResultViewModel skinToneResultViewModel);

    /**
     * Comes from RxBus.getInstance() rather than a constructor.
     */
    Branch getRxBus();

// unbuilt:     void injectInbox(InboxFragment inboxFragment);

// unbuilt:     void injectCheckTutorial(CheckTutorialFragment checkTutorialFragment);

// unbuilt:     void injectUserRepository(QuestionnaireFragment questionnaireFragment);

// unbuilt:     void injectProfileResult(ProfileQuestionnaireResultActivity profileQuestionnaireResultActivity);

// unbuilt:     void injectPaywallTracker(PartnerLinkViewModel partnerLinkViewModel);

// unbuilt:     void injectAnalyticsEvents(SpanishStudyInfoFragment spanishStudyInfoFragment);

    void injectTrackingService(SpanishStudyScreenViewModel spanishStudyScreenViewModel);

    /**
     * A ServerApiProvider built from RetrofitNetworkServiceImpl.getInstance() and
     * getInstanceMySv().
     */
    NetworkApiProviderInterface getNetworkApiProvider();

// unbuilt:     void injectSettings(SettingsActivity settingsActivity);

// unbuilt:     void injectParkingPhoto(ParkingPhotoFragment parkingPhotoFragment);

    ZendeskHelper getSettingsStore();

// unbuilt:     void injectAccountSync(ProfileViewModel profileViewModel);

// unbuilt:     void injectHomeFragment(HomeFragment homeFragment);

// unbuilt:     void injectAppVersionChecker(AccountConfirmationViewModel accountConfirmationViewModel);

    void injectDiagnostics(SkinSpotViewModel skinSpotViewModel);

// unbuilt:     void injectReminderView(ReminderViewActivity reminderViewActivity);

// unbuilt:     void injectEditFolder(EditFolderFragment editFolderFragment);

// unbuilt:     void injectBodyMapService(ReportFragment reportFragment);

    /**
     * Returns the AnalyticsTracker from AppModule.provideUserRepository. Each get() on
     * PersistenceRepositoryFactory builds a new AnalyticsTrackerImpl.
     */
    AnalyticsTracker getPersistenceRepository();

    void injectFlowManager(QuestionnaireViewModel questionnaireViewModel);

// unbuilt:     void injectFolderContent(FolderContentFragment folderContentFragment);

// unbuilt:     void injectFeatureFlags(DeleteAccountViewModel deleteAccountViewModel);

    /**
     * A MemoryPaymentRepository built from AuthenticationApi and the network API provider.
     */
// unbuilt:     PaymentRepository getPaymentRepository();

// unbuilt:     void injectReviewParked(ReviewParkedPhotoFragment reviewParkedPhotoFragment);

    /**
     * AppModule builds a new ImageStorage from its context on every call.
     */
// unbuilt:     ImageStorage getAssessmentCache();

// unbuilt:     void injectCloseDialog(CloseDialogFragment closeDialogFragment);

// unbuilt:     void injectDescription(DescriptionFragment descriptionFragment);

// unbuilt:     void injectSubscriptionManager(DashboardViewModel dashboardViewModel);

// unbuilt:     void injectInfo(InfoDialogFragment infoDialogFragment);

// unbuilt:     void injectSmartCheckCallback(SmartCheckCallback smartCheckCallback);

// unbuilt:     void injectRiskProfile(RiskProfileQuestionnaireActivity riskProfileQuestionnaireActivity);

// unbuilt:     void injectSkinTypeProfile(SkinTypeProfileQuestionnaireActivity skinTypeProfileQuestionnaireActivity);

    /**
     * The Context handed to the AppModule constructor. The module never reassigns it.
     */
    Context getContext();

// unbuilt:     void injectInboxDetail(InboxDetailFragment inboxDetailFragment);

// unbuilt:     void injectReviewAutomatic(ReviewAutomaticPictureFragment reviewAutomaticPictureFragment);

    void injectNotificationHandler(OnboardingViewModel onboardingViewModel);

// unbuilt:     void injectPushReceiver(PartnerWelcomeFragment partnerWelcomeFragment);

// unbuilt:     void injectReviewManual(ReviewManualPictureFragment reviewManualPictureFragment);

// unbuilt:     void injectLocaleHelper(SpannableTextViewModel spannableTextViewModel);

// unbuilt:     void injectFolderActivity(FolderContentActivity folderContentActivity);

// unbuilt:     void injectShareAssessmentInterstitial(ShareAssessmentInterstitialActivity shareAssessmentInterstitialActivity);

    /**
     * An AnalysisService backed by UserSessionImpl. It takes a LocalDataSource, the DeepLinkStore,
     * the ConsentStore and the AnalyticsTracker.
     */
    AnalysisService getUserSession();

// unbuilt:     void injectSmartCheckResult(SmartCheckResultOutcomeFragment smartCheckResultOutcomeFragment);

// unbuilt:     void injectMetricsCollector(AnalyticsViewModel analyticsViewModel);

// unbuilt:     void injectPaywallCallback(WelcomeViewModel welcomeViewModel);

// unbuilt:     void injectRichStrings(RichStringsViewModel richStringsViewModel);

// unbuilt:     void injectPhotoStore(DescriptionDialogFragment descriptionDialogFragment);

// unbuilt:     void injectAnalyticsTracker(CheckFlowViewModel checkFlowViewModel);

// unbuilt:     void injectUploadTask(InsurerOnboardingViewModel insurerOnboardingViewModel);

// unbuilt:     void injectFolderVisibility(FolderFilterViewModel folderFilterViewModel);

// unbuilt:     void injectSmartCheckReadMore(SmartCheckReadMoreActivity smartCheckReadMoreActivity);

// unbuilt:     void injectTerms(TermsAndConditionsUpdatedActivity termsAndConditionsUpdatedActivity);

    /**
     * FileCache, AnalyticsConsent, PushManager, AuthInterceptor, SupportChat and FeedbackHelper
     * are passed in the same way as screens. Whoever constructs one of them must make the matching
     * call.
     */
// unbuilt:     void injectFileCache(FileCache fileCache);

// unbuilt:     void injectAddNumber(AddNumberActivity addNumberActivity);

// unbuilt:     void injectEventBus(PartsReportViewModel partsReportViewModel);

// unbuilt:     void injectRiskModule(ZendeDexInfoDialogFragment zendeDexInfoDialogFragment);

    /**
     * A RealmPersistenceProvider over a Realm from Realm.getDefaultInstance() and a RealmProvider.
     */
    PersistenceProviderInterface getPersistenceProvider();

    void injectReviewStore(PermissionEventScreen permissionEventScreen);

    /**
     * AppModule builds a new CookieManagerInterfaceImp from its context on every call.
     */
    CookieManagerInterface getCookieManager();

// unbuilt:     void injectNotificationChannel(InsuredViewModel notificationChannelViewModel);

// unbuilt:     void injectNetworkListener(CameraUsOnboardingViewModel cameraUsOnboardingViewModel);

// unbuilt:     void injectReportsScreen(VelvazoReportsViewModel velvazoReportsViewModel);

// unbuilt:     void injectSignUpInfo(SignUpInfoActivity signUpInfoActivity);

    /**
     * A DeeplinkDispatcher over the DeepLinkStore. DeeplinkStorage builds that store from
     * SharedPreferences and a Gson.
     */
    DeeplinkRouter getDeepLinkRepository();

// unbuilt:     void injectConfigLoader(VelvazoViewModel velvazoViewModel);

// unbuilt:     void injectAnalyticsConsent(AnalyticsConsent analyticsConsent);

// unbuilt:     void injectSyncService(ReviewViewModel reviewViewModel);

// unbuilt:     void injectWelcomeDialog(WelcomeDialogFragment welcomeDialogFragment);

// unbuilt:     void injectCheckSpot(CheckSpotActivity checkSpotActivity);

// unbuilt:     void injectWidgetHandler(SpanishStudyViewModel spanishStudyViewModel);

// unbuilt:     void injectPushManager(SignUpMainViewModel pushManager);

// unbuilt:     void injectAddPromoCode(AddPromoCodeActivity addPromoCodeActivity);

// unbuilt:     void injectReportsDetail(FileUploadFragment fileUploadFragment);

// unbuilt:     void injectTrackingHelper(ChangeEmailViewModel changeEmailViewModel);

    /**
     * An AuthenticationApi implemented by LocalRepositoryImpl. AppModule passes it to the payment,
     * profile, account, session and velvazo builders.
     */
    AuthenticationApi getLocalRepository();

// unbuilt:     void injectAccountDetails(AccountDetailsActivity accountDetailsActivity);

    /**
     * Returns a TypefaceProvider, built as AppFonts, despite the method name.
     */
    TypefaceProvider getAssessmentStorage();

// unbuilt:     void injectDeleteAccount(DeleteAccountDialogFragment deleteAccountDialogFragment);

// unbuilt:     void injectReminderScheduler(DueDateViewModel dueDateViewModel);

// unbuilt:     void injectSettingsFragment(SettingsFragment settingsFragment);

// unbuilt:     void injectDropInService(DrareTroDropInService drareTroDropInService);

// unbuilt:     void injectLink(LinkingViewModel linkingViewModel);

// unbuilt:     void injectAuthInterceptor(AuthInterceptor authInterceptor);

    /**
     * A ConsentStore implemented by UtmPartnerStore over the injected SharedPreferences.
     */
    UtmPartnerStore getSessionStore();

    /**
     * Typed on BaseActivity, so any subclass can be passed here.
     */
    void injectBaseActivity(BaseActivity baseActivity);

// unbuilt:     void injectReviewManualHelper(ManualReviewViewModel manualReviewViewModel);

// unbuilt:     void injectSupportChat(SupportChat supportChat);

    void injectSubscriptionStatus(NavigationViewModel navigationViewModel);

// unbuilt:     void injectZendeDexQuestion(ZendeDexQuestionFragment zendeDexQuestionFragment);

// unbuilt:     void injectFeedbackHelper(FeedbackHelper feedbackHelper);
}
