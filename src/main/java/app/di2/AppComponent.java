/*
 * Declares the app-wide injection surface. It has void methods, each taking one screen, fragment,
 * view model or helper as the injection target, and getters that return shared services such as
 * preferences, persistence, network and analytics objects. Every getter type except ZendeskHelper
 * has a matching builder in AppModule. Java picks among the same-named inject overloads by the
 * compile-time type of the argument. Several simple class names exist in more than one package, so
 * the full name in each signature decides which method applies.
 */
package app.di2;

import velvazo.ui.FolderFilterViewModel;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.braze.Braze;
import com.draretro.data.local.database.CookieManagerInterface;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.prefs.TinyDB;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.domain.billingDropin.data.repository.PaymentRepository;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.permissions.PermissionDialogFragment;
import com.draretro.ui.domains.assessment.flow.review.automatic.ReviewAutomaticPictureFragment;
import com.draretro.ui.domains.assessment.flow.review.manual.ManualReviewViewModel;
import com.draretro.ui.domains.assessment.flow.review.manual.ParkingPhotoFragment;
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewManualPictureFragment;
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewParkedPhotoFragment;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckCallback;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckReadMoreActivity;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultOutcomeFragment;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultViewModel;
import com.draretro.ui.domains.awareness.questionnaire.ProfileQuestionnaireResultActivity;
import com.draretro.ui.domains.awareness.questionnaire.riskProfile.RiskProfileQuestionnaireActivity;
import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneViewModel2;
import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneViewModel;
import com.draretro.ui.domains.awareness.questionnaire.skinType.SkinTypeProfileQuestionnaireActivity;
import com.draretro.ui.domains.awareness.uv.UVIndexFragment;
import com.draretro.ui.domains.camera.onboarding.CameraOnBoardingActivity;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.check.CheckTutorialFragment;
import com.draretro.ui.domains.compliance.terms.TermsAndConditionsUpdatedActivity;
import com.draretro.ui.domains.folders.FolderContentActivity;
import com.draretro.ui.domains.folders.FolderContentFragment;
import com.draretro.ui.domains.folders.edit.EditFolderFragment;
import com.draretro.ui.domains.folders.shareAssessment.ShareAssessmentInterstitialActivity;
import com.draretro.ui.domains.health.question.ZendeDexQuestionFragment;
import com.draretro.ui.domains.health.question.ZendeDexResultFragment;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.home.HomeFragment;
import com.draretro.ui.domains.home.bodymap.BodyMapActivity;
import com.draretro.ui.domains.inbox.InboxFragment;
import com.draretro.ui.domains.inbox.detail.InboxDetailFragment;
import com.draretro.ui.domains.onboarding.signup.SignUpInfoActivity;
import com.draretro.ui.domains.payment.dropin.DrareTroDropInService;
import com.draretro.ui.domains.reports.FileUploadFragment;
import com.draretro.ui.domains.reports.VelvazoReportsViewModel;
import com.draretro.ui.domains.settings.SettingsActivity;
import com.draretro.ui.domains.settings.SettingsFragment;
import com.draretro.ui.domains.settings.account.AccountDetailsActivity;
import com.draretro.ui.domains.settings.password.ChangePasswordEmailActivity;
import com.draretro.ui.domains.settings.password.ChangePasswordInAppActivity;
import com.draretro.ui.domains.settings.phone.AddNumberActivity;
import com.draretro.ui.domains.settings.promoCode.AddPromoCodeActivity;
import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity;
import com.draretro.ui.domains.settings.reminderView.journey.ReminderJourneyWelcomeActivity;
import account.AccountViewModel;
import account.ResetPasswordViewModel;
import app.analysis.AnalysisUploadViewModel;
import app.analysis.StudyViewModel;
import com.draretro.ui.domains.assessment.flow.review.us.USAssessmentResultBottomSheetViewModel;
import app.analysis.UserSessionViewModel;
import analytics.AnalyticsTracker;
import tracking.AnalyticsViewModel;
import assessment.AssessmentViewModel;
import com.draretro.ui.domains.camera.onboarding.CameraUsOnboardingViewModel;
import com.draretro.ui.domains.home.bodymap.BodyMapViewModel;
import app.checkflow.CheckFlowViewModel;
import app.base.BaseFragment;
import consent.ConsentFragment;
import consent.SpanishStudyInfoFragment;
import consent.SpanishStudyScreenViewModel;
import consent.SpanishStudyViewModel;
import ui.ActionItemViewModel;
import ui.DashboardViewModel;
import ui.DueDateViewModel;
import ui.NavigationViewModel;
import deeplink.DeeplinkRouter;
// unbuilt: import deleteaccount.DeleteAccountDialogFragment;
import com.draretro.ui.domains.settings.account.DeleteAccountViewModel;
import ui.deletespot.SkinSpotViewModel;
import app.onboarding2.DescriptionFragment;
import app.dialogs.LinkifyPopup;
import com.squareup.otto.Bus;
import questionnaire2.FileCache;
import zendedex.ZendeDexViewModel;
import velvazo.ui.VelvazoReportViewModel;
import velvazo.ui.VelvazoViewModel;
import velvazo.ui.PartsReportViewModel;
import velvazo.ui.ReportFragment;
import app.imagestore.ImageStorage;
import ui.dialog.InfoDialogFragment;
import app.injection.InputViewModel;
import app.insurers.TermsViewModel;
import followup.AuthInterceptor;
import app.onboarding3.CloseDialogFragment;
import app.onboarding3.DescriptionDialogFragment;
import app.onboarding3.LinkingViewModel;
import auth.AuthenticationApi;
import network.NetworkChecker;
import com.draretro.ui.domains.onboarding.signup.InsuredViewModel;
import onboarding.HelpDialogFragment;
import onboarding.PartnerLinkViewModel;
import app.onboarding.PartnerWelcomeFragment;
import onboarding.SpannableTextViewModel;
// unbuilt: import onboarding.WelcomeDialogFragment;
import onboarding.WelcomeViewModel;
import app.onboarding.OnboardingViewModel;
import app.paywall.PaywallViewModel;
import app.screen.PermissionEventScreen;
import app.permission.PermissionScreen;
import com.draretro.ui.domains.folders.pictureDetails.PictureDetailsViewModel;
// unbuilt: import privacy.AnalyticsConsent;
import app.privacy.PrivacySettingsViewModel;
import profile.CheckRepository;
import com.draretro.ui.domains.onboarding.signup.SignUpMainViewModel;
import questionnaire.ProfileViewModel;
import questionnaire.QuestionnaireActivity;
import questionnaire2.QuestionnaireFragment;
import questionnaire.QuestionnaireViewModel;
// unbuilt: import richstrings.RichStringsViewModel;
import richtext.TypefaceProvider;
import app.riskprofile.RiskProfileViewModel;
import io.branch.referral.Branch;
import app.signup.AccountConfirmationViewModel;
import app.signup.ChangeEmailViewModel;
import app.signup.SignUpViewModel;
// unbuilt: import app.signup.SupportChat;
import app.utm.UtmPartnerStore;
import app.appconfig.ZendeskHelper;
import usersession.AnalysisService;

/**
 * Holds only abstract methods, with no defaults or constants, so every call depends on the
 * implementing component.
 */
public interface AppComponent {
    void injectAssessmentCacheStore(AnalysisUploadViewModel analysisUploadViewModel);

    /**
     * AppModule builds this type as a ConnectivityNetworkChecker over the system
     * ConnectivityManager.
     */
    NetworkChecker getNetworkStatusMonitor();

    void injectLocaleManager(PaywallViewModel paywallViewModel);

    void injectReminderJourneyWelcome(ReminderJourneyWelcomeActivity reminderJourneyWelcomeActivity);

    void injectEventLogger(VelvazoReportViewModel velvazoReportViewModel);

    void injectCrashReporter(PrivacySettingsViewModel privacySettingsViewModel);

    void injectUtmHandler(AccountViewModel accountViewModel);

    /**
     * AppModule's TinyDB wraps whichever SharedPreferences it is handed; SharedPreferencesFactory
     * answers that type with the DEEPLINK_SP file.
     */
    TinyDB getTinyDb();

    /**
     * AppModule returns Braze.getInstance(context), the SDK's shared instance, rather than a new
     * object.
     */
    Braze getBraze();

    void injectImageUploader(StudyViewModel studyViewModel);

    /**
     * This is the first inject overload. A call such as inject(this) compiles only if the
     * argument's static type picks out one most specific parameter type among the overloads. If it
     * matches two unrelated ones, the call is ambiguous.
     */
    void inject(USAssessmentResultBottomSheetViewModel usAssessmentResultBottomSheetViewModel);

    void injectChangePasswordEmail(ChangePasswordEmailActivity changePasswordEmailActivity);

    void injectHome(HomeActivity homeActivity);

    void injectUvIndex(UVIndexFragment uVIndexFragment);

    void injectSessionListener(ActionItemViewModel actionItemViewModel);

    void injectInsurerTerms(TermsViewModel termsViewModel);

    /**
     * Takes the shared fragment base type, so any BaseFragment subclass can be passed; the
     * declared parameter type, not the runtime class, is what this method sees.
     */
    void injectBillingHelper(BaseFragment baseFragment);

    void injectAppointmentHelper(PermissionScreen permissionScreen);

    void injectPermissionDialog(PermissionDialogFragment permissionDialogFragment);

    void injectSkinToneScreen(SkinToneViewModel skinToneViewModel);

    void injectCameraOnboarding(CameraOnBoardingActivity cameraOnBoardingActivity);

    void injectJobScheduler(ConsentFragment consentFragment);

    void injectZendeDexResult(ZendeDexResultFragment zendeDexResultFragment);

    /**
     * AppModule builds this as a ProfileRepositoryImpl over the AuthenticationApi and the network
     * API provider.
     */
    CheckRepository getProfileRepository();

    void injectChangePasswordInApp(ChangePasswordInAppActivity changePasswordInAppActivity);

    void injectBodyMap(BodyMapActivity bodyMapActivity);

    void injectRemoteConfig(PictureDetailsViewModel pictureDetailsViewModel);

    void inject(com.draretro.ui.domains.health.ChatViewModel chatViewModel);

    void inject(viewmodel.PreQuestionnaireViewModel preQuestionnaireViewModel);

    void injectWebViewClient(SignUpViewModel signUpViewModel);

    void injectImageCache(AssessmentViewModel assessmentViewModel);

    void injectAssessmentService(QuestionnaireActivity questionnaireActivity);

    void injectResetPassword(ResetPasswordViewModel resetPasswordViewModel);

    void injectPaywall(HelpDialogFragment helpDialogFragment);

    /**
     * Looked up from the module's Context with getSystemService(TELEPHONY_SERVICE) and cast to
     * TelephonyManager.
     */
    TelephonyManager getTelephonyManager();

    void injectLifecycleObserver(InputViewModel inputViewModel);

    void injectAssessmentSync(UserSessionViewModel userSessionViewModel);

    /**
     * Backed by the "draretroUserProperties" preferences file, opened in mode 0.
     */
    UserPropertiesTracker getUserPropertiesTracker();

    /**
     * Typed as an Otto Bus. AppModule has two Bus builders: provideSchedulerProvider returns the
     * bus held by RxSchedulers.INSTANCE, and provideMainScheduler creates a new main-thread Bus.
     * SchedulerProviderFactory supplies the first.
     */
    Bus getSchedulerProvider();

    void injectLocationHelper(RiskProfileViewModel riskProfileViewModel);

    /**
     * Takes zendedex.ZendeDexViewModel, one of three ZendeDexViewModel types here. The ones in
     * app.viewmodel and com.draretro.ui.domains.health go through the inject overloads near the
     * end.
     */
    void injectSessionTimeout(ZendeDexViewModel zendeDexViewModel);

    void injectCrashHandler(LinkifyPopup linkifyPopup);

    /**
     * SkinToneViewModel2 is imported separately from SkinToneViewModel, which goes to
     * injectSkinToneScreen.
     */
    void injectSkinToneResult(SkinToneViewModel2 skinToneViewModel2);

    /**
     * Comes from Branch.getInstance() rather than a constructor.
     */
    Branch getBranch();

    void injectInbox(InboxFragment inboxFragment);

    void injectCheckTutorial(CheckTutorialFragment checkTutorialFragment);

    void injectUserRepository(QuestionnaireFragment questionnaireFragment);

    void injectProfileResult(ProfileQuestionnaireResultActivity profileQuestionnaireResultActivity);

    void injectPaywallTracker(PartnerLinkViewModel partnerLinkViewModel);

    void injectAnalyticsEvents(SpanishStudyInfoFragment spanishStudyInfoFragment);

    void injectTrackingService(SpanishStudyScreenViewModel spanishStudyScreenViewModel);

    /**
     * AppModule builds this as a ServerApiProvider holding both Retrofit instances from
     * RetrofitNetworkServiceImpl, the default one and the MySv one.
     */
    NetworkApiProviderInterface getNetworkApiProvider();

    void injectSettings(SettingsActivity settingsActivity);

    void injectParkingPhoto(ParkingPhotoFragment parkingPhotoFragment);

    ZendeskHelper getSettingsStore();

    void injectAccountSync(ProfileViewModel profileViewModel);

    void injectHomeFragment(HomeFragment homeFragment);

    void injectAppVersionChecker(AccountConfirmationViewModel accountConfirmationViewModel);

    void inject(SkinSpotViewModel skinSpotViewModel);

    void injectReminderView(ReminderViewActivity reminderViewActivity);

    void injectEditFolder(EditFolderFragment editFolderFragment);

    void injectBodyMapService(ReportFragment reportFragment);

    /**
     * Returns an AnalyticsTracker. PersistenceRepositoryFactory builds it as an
     * AnalyticsTrackerImpl from a persistence provider and a CacheManager, resolving one of each
     * per call.
     */
    AnalyticsTracker getPersistenceRepository();

    /**
     * Takes questionnaire.QuestionnaireViewModel; the app.questionnaire type with the same simple
     * name goes to injectProfileHelper instead.
     */
    void injectFlowManager(QuestionnaireViewModel questionnaireViewModel);

    void injectFolderContent(FolderContentFragment folderContentFragment);

    void injectFeatureFlags(DeleteAccountViewModel deleteAccountViewModel);

    /**
     * AppModule builds this as a MemoryPaymentRepository from the AuthenticationApi and the
     * network API provider.
     */
    PaymentRepository getPaymentRepository();

    void injectReviewParked(ReviewParkedPhotoFragment reviewParkedPhotoFragment);

    /**
     * Typed as ImageStorage; AssessmentCacheFactory returns a new ImageStorage over the module's
     * Context on every get().
     */
    ImageStorage getAssessmentCache();

    void injectCloseDialog(CloseDialogFragment closeDialogFragment);

    void injectDescription(DescriptionFragment descriptionFragment);

    void injectSubscriptionManager(DashboardViewModel dashboardViewModel);

    /**
     * Takes ui.dialog.InfoDialogFragment. app.viewmodel.InfoDialogFragment2 is a different type
     * with two methods of its own: injectRiskModule and an inject overload.
     */
    void inject(InfoDialogFragment infoDialogFragment);

    void injectSmartCheckCallback(SmartCheckResultViewModel smartCheckResultViewModel);

    void injectRiskProfile(RiskProfileQuestionnaireActivity riskProfileQuestionnaireActivity);

    void injectSkinTypeProfile(SkinTypeProfileQuestionnaireActivity skinTypeProfileQuestionnaireActivity);

    /**
     * Spelled with its full package because a second import of the same simple name would clash
     * with the imported questionnaire.QuestionnaireViewModel.
     */
    void injectProfileHelper(app.questionnaire.QuestionnaireViewModel questionnaireViewModel);

    void injectDeleteAccountInfoFragment(com.draretro.ui.domains.settings.account.DeleteAccountInfoFragment deleteAccountInfoFragment);

    void injectDeleteAccountSurveyFragment(com.draretro.ui.domains.settings.account.DeleteAccountSurveyFragment deleteAccountSurveyFragment);

    /**
     * ContextFactory hands out the same Context the AppModule was constructed with, and throws
     * NullPointerException if that Context is null.
     */
    Context getContext();

    void injectInboxDetail(InboxDetailFragment inboxDetailFragment);

    void injectReviewAutomatic(ReviewAutomaticPictureFragment reviewAutomaticPictureFragment);

    /**
     * The imported OnboardingViewModel is the one from app.onboarding. The app.insurers and
     * app.onboarding3 types of that name go to injectUploadTask and to an inject overload.
     */
    void injectNotificationHandler(OnboardingViewModel onboardingViewModel);

    void injectPushReceiver(PartnerWelcomeFragment partnerWelcomeFragment);

    void injectReviewManual(ReviewManualPictureFragment reviewManualPictureFragment);

    void injectLocaleHelper(SpannableTextViewModel spannableTextViewModel);

    void injectFolderActivity(FolderContentActivity folderContentActivity);

    void injectShareAssessmentInterstitial(ShareAssessmentInterstitialActivity shareAssessmentInterstitialActivity);

    /**
     * AppModule assembles this as a UserSessionImpl from a LocalDataSource, a DeepLinkStore, a
     * UtmPartnerStore and an AnalyticsTracker, in that order.
     */
    AnalysisService getUserSession();

    void injectSmartCheckResult(SmartCheckResultOutcomeFragment smartCheckResultOutcomeFragment);

    void inject(AnalyticsViewModel analyticsViewModel);

    void injectPaywallCallback(WelcomeViewModel welcomeViewModel);

// unbuilt:     void injectRichStrings(RichStringsViewModel richStringsViewModel);

    void injectPhotoStore(DescriptionDialogFragment descriptionDialogFragment);

    void injectAnalyticsTracker(CheckFlowViewModel checkFlowViewModel);

    /**
     * Qualified because the simple name is already taken by the imported
     * app.onboarding.OnboardingViewModel.
     */
    void injectUploadTask(app.insurers.OnboardingViewModel insurerOnboardingViewModel);

    void injectFolderVisibility(FolderFilterViewModel folderFilterViewModel);

    void injectSmartCheckReadMore(SmartCheckReadMoreActivity smartCheckReadMoreActivity);

    void injectTerms(TermsAndConditionsUpdatedActivity termsAndConditionsUpdatedActivity);

    void injectFileCache(FileCache fileCache);

    void injectAddNumber(AddNumberActivity addNumberActivity);

    void injectEventBus(PartsReportViewModel partsReportViewModel);

    /**
     * Same parameter type as inject(app.viewmodel.InfoDialogFragment2) further down; the class has
     * two separate entry points.
     */
    void injectRiskModule(app.viewmodel.InfoDialogFragment2 infoDialogFragment2);

    /**
     * AppModule builds this as a RealmPersistenceProvider over Realm.getDefaultInstance(), so the
     * value is tied to the thread that opened that Realm.
     */
    PersistenceProviderInterface getPersistenceProvider();

    void injectReviewStore(PermissionEventScreen permissionEventScreen);

    /**
     * CookieManagerFactory yields a new CookieManagerInterfaceImp over the module's Context on
     * each get().
     */
    CookieManagerInterface getCookieManager();

    void injectNotificationChannel(InsuredViewModel notificationChannelViewModel);

    void injectNetworkListener(CameraUsOnboardingViewModel cameraUsOnboardingViewModel);

    void injectReportsScreen(VelvazoReportsViewModel velvazoReportsViewModel);

    void injectSignUpInfo(SignUpInfoActivity signUpInfoActivity);

    /**
     * AppModule builds this DeeplinkRouter as a DeeplinkDispatcher over a DeepLinkStore. That
     * store is a DeeplinkStorage of preferences plus a Gson that handles only fields carrying the
     * Expose annotation.
     */
    DeeplinkRouter getDeepLinkRepository();

    void injectConfigLoader(VelvazoViewModel velvazoViewModel);

// unbuilt:     void injectAnalyticsConsent(AnalyticsConsent analyticsConsent);

    void injectSyncService(BodyMapViewModel bodyMapViewModel);

// unbuilt:     void injectWelcomeDialog(WelcomeDialogFragment welcomeDialogFragment);

    void injectCheckSpot(CheckSpotActivity checkSpotActivity);

    /**
     * SpanishStudyViewModel, SpanishStudyScreenViewModel (via injectTrackingService) and
     * SpanishStudyInfoFragment (via injectAnalyticsEvents) are three consent types, each with a
     * separate method.
     */
    void injectWidgetHandler(SpanishStudyViewModel spanishStudyViewModel);

    void injectPushManager(SignUpMainViewModel pushManager);

    void injectAddPromoCode(AddPromoCodeActivity addPromoCodeActivity);

    void injectReportsDetail(FileUploadFragment fileUploadFragment);

    void injectTrackingHelper(ChangeEmailViewModel changeEmailViewModel);

    /**
     * An AuthenticationApi implemented by LocalRepositoryImpl. AppModule passes it to the payment,
     * profile, account, session and velvazo builders.
     */
    AuthenticationApi getLocalRepository();

    void injectAccountDetails(AccountDetailsActivity accountDetailsActivity);

    /**
     * Typed as TypefaceProvider; AppModule builds it as AppFonts from a Context.
     */
    TypefaceProvider getAssessmentStorage();

// unbuilt:     void injectDeleteAccount(DeleteAccountDialogFragment deleteAccountDialogFragment);

    void injectReminderScheduler(DueDateViewModel dueDateViewModel);

    void injectSettingsFragment(SettingsFragment settingsFragment);

    void injectDropInService(DrareTroDropInService drareTroDropInService);

    void injectLink(LinkingViewModel linkingViewModel);

    void injectAuthInterceptor(AuthInterceptor authInterceptor);

    /**
     * AppModule's UtmPartnerStore wraps whichever SharedPreferences it is given, even though the
     * module also has a builder for the UTM_PARTNER_SP file.
     */
    UtmPartnerStore getSessionStore();

    /**
     * Accepts the shared activity base type, so it can be called for any BaseActivity subclass.
     */
    void injectBaseActivity(BaseActivity baseActivity);

    /**
     * Shares the review.manual package with ParkingPhotoFragment, ReviewManualPictureFragment and
     * ReviewParkedPhotoFragment, which each have a named method instead of an overload.
     */
    void inject(ManualReviewViewModel manualReviewViewModel);

// unbuilt:     void injectSupportChat(SupportChat supportChat);

    void injectSubscriptionStatus(NavigationViewModel navigationViewModel);

    void injectZendeDexQuestion(ZendeDexQuestionFragment zendeDexQuestionFragment);

    void injectFeedbackHelper(com.draretro.ui.domains.settings.SettingsViewModel settingsViewModel);

    void injectViewModel(com.draretro.ui.domains.settings.wallet.WalletViewModel walletViewModel);

    /**
     * Screens and view models that call inject(this) with no per-type method above. Named by
     * their full type, since some simple names stand in several packages.
     */
    void inject(app.onboarding3.OnboardingViewModel onboardingViewModel);

    /**
     * Callers that use inject(this) from this dialog land here rather than in injectRiskModule.
     */
    void inject(app.viewmodel.InfoDialogFragment2 infoDialogFragment2);

    /**
     * zendedex.ZendeDexViewModel is handled by injectSessionTimeout instead of this overload or
     * the next.
     */
    void inject(app.viewmodel.ZendeDexViewModel zendeDexViewModel);

    /**
     * ZendeDexQuestionFragment and ZendeDexResultFragment, from the health.question package, use
     * named methods instead.
     */
    void inject(com.draretro.ui.domains.health.ZendeDexViewModel zendeDexViewModel);

    /**
     * Qualified inline. The imported SmartCheckResultOutcomeFragment, SmartCheckResultViewModel
     * and SmartCheckReadMoreActivity from the same package each have their own named method.
     */
    void inject(com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultFragment smartCheckResultFragment);

    /**
     * Distinct from ProfileQuestionnaireResultActivity, which goes to injectProfileResult.
     */
    void inject(com.draretro.ui.domains.awareness.questionnaire.ProfileQuestionnaireActivity profileQuestionnaireActivity);

    void inject(com.draretro.ui.domains.home.ActionBarViewModel actionBarViewModel);

    void inject(com.draretro.ui.domains.insurance.InsuranceDetailsFragment insuranceDetailsFragment);

    void inject(com.draretro.ui.domains.insurance.InsurancePartnersLinkActivity insurancePartnersLinkActivity);

    /**
     * The InsuredViewModel from the same package is taken by injectNotificationChannel.
     */
    void inject(com.draretro.ui.domains.onboarding.signup.InsuredFragment insuredFragment);

    /**
     * The other folder screens, FolderContentActivity and FolderContentFragment, use
     * injectFolderActivity and injectFolderContent.
     */
    void inject(com.draretro.ui.domains.folders.saveTo.SaveToFolderActivity saveToFolderActivity);
}
