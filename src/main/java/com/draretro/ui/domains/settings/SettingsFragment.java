/*
 * Builds the account settings screen. After injection in onCreate, it reads its launch arguments
 * either to finish an account deletion or to open insurance linking. It then inflates the layout,
 * fills the texts, shows or hides optional rows from app config and the stored profile, and wires
 * the click handlers. Most handlers record an analytics event through trackAccountEvent and the
 * view model, then start an activity, open help content or swap a fragment into the host's content
 * frame. Sign-out and a completed deletion share one reset: wipe the local database, clear the
 * terms flag and restart at the splash screen in a fresh task.
 */
package com.draretro.ui.domains.settings;

import app.appconfig.AppConfigAccessor;
import app.appconfig.StringUtils;
import app.appconfig.ZendeskHelper;
import app.base.BaseFragment;
import app.binding2.ScreenBindingBase;
import app.dialogs.ChoiceDialog;
import app.dialogs.ConfirmDialog;
import app.imagestore.DateUtils;

import analytics.AnalyticsElement;
import analytics.AnalyticsEventType;
import analytics.ButtonId;
import analytics.ButtonMetaData;
import analytics.ScreenCode;

import com.draretro.ui.domains.settings.SettingsViewModel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.draretro.R;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.local.database.RealmComponent;
import com.draretro.data.local.prefs.SingleTinyDB;
import com.draretro.data.model.User;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.webView.WebViewActivity;
import com.draretro.ui.domains.awareness.questionnaire.ProfileQuestionnaireResultActivity;
import com.draretro.ui.domains.awareness.questionnaire.riskProfile.RiskProfileQuestionnaireActivity;
import com.draretro.ui.domains.awareness.questionnaire.skinType.SkinTypeProfileQuestionnaireActivity;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.onboarding.signup.InsuredFragment;
import com.draretro.ui.domains.reports.VelvazoReportActivity;
import com.draretro.ui.domains.settings.account.AccountDetailsActivity;
import com.draretro.ui.domains.settings.account.DeleteAccountInfoFragment;
import com.draretro.ui.domains.settings.debugScreen.DebugActivity;
import com.draretro.ui.domains.settings.partnerLinking.PartnerLinkingSettingsActivity;
import com.draretro.ui.domains.settings.password.ChangePasswordInAppActivity;
import com.draretro.ui.domains.settings.personalprofile.PersonalProfileSettingsActivity;
import com.draretro.ui.domains.settings.privacySettings.PrivacySettingsActivity;
import com.draretro.ui.domains.settings.promoCode.AddPromoCodeActivity;
import com.draretro.ui.domains.settings.realtimePartnerLinking.RealtimePartnerLinkingSettingsActivity;
import com.draretro.ui.domains.settings.referral.ReferralCodeActivity;
import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity;
import com.draretro.ui.domains.settings.wallet.WalletActivity;

import io.realm.RealmObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class SettingsFragment extends BaseFragment {

    /**
     * Package-private so the members injector can assign it, during the app component call in
     * onCreate; used only by the logout request.
     */
    NetworkApiProviderInterface networkApiProvider;
    /**
     * Source of the stored auth record, which supplies the profile id, the logout token, the login
     * check and the partner profile.
     */
    PersistenceProviderInterface persistenceProvider;
    /**
     * Help-link helper set during injection; the FAQ and skin cancer info handlers open content
     * through it.
     */
    ZendeskHelper helpLinks;

    /**
     * Assigned in onCreateView; every setup and visibility method reads views through it, so none
     * of them may run before that.
     */
    private ScreenBindingBase binding;
    /**
     * Created in onCreate, which runs before onCreateView, so setupViews can already query it.
     */
    private SettingsViewModel viewModel;

    public static final String TAG = "SettingsFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DrareTroApp) getActivity().getApplication()).getAppComponent().injectSettingsFragment(this);
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        // Scoped to this fragment, so a fragment recreated after a configuration change gets the
        // same view model back; its feedback helper is injected again on each onCreate.
        DrareTroApp.getInstance().getAppComponent().injectFeedbackHelper(viewModel);
        // A deletion result arrives as a boolean under this key: true finishes the deletion
        // locally, false shows the error dialog, and a missing key skips both branches.
        if (getArguments() != null && getArguments().containsKey("deleteAccountBundleKey")) {
            if (getArguments().getBoolean("deleteAccountBundleKey")) {
                // clear all the realm instances
                RealmComponent.getInstance().clearRealm();
                // set TACs to false
                SingleTinyDB.tinyDB.putBoolean("termsConditionsAccepted", false);
                // Local data is already wiped before this dialog appears, and its OK button is
                // what restarts the app at the splash screen.
                showDeleteAccountDialog();
            } else {
                // The account was NOT successfully deleted
                showDeleteAccountErrorDialog();
            }
        }
        // Objects.equals keeps a null extraNavigation from throwing; only the exact value
        // startInsuranceLinking, as passed to newInstance, opens the insurance fragment.
        if (getArguments() != null && getArguments().containsKey("extraNavigation") && Objects.equals(requireArguments().getString("extraNavigation"), "startInsuranceLinking")) {
            showInsuredFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

        // Setup and listener binding both finish before the root is returned, so the screen is
        // complete when it is first shown.
        setupViews();
        bindClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Screen-open event with value -1 and null metadata, unlike click events, which carry
        // ButtonMetaData.
        viewModel.trackEvent(ScreenCode.ACC01, AnalyticsEventType.SCREEN_OPENED, -1, null);

    }

    /**
     * Applies texts and row visibility once per view creation; nothing here is recomputed later,
     * so config or profile changes appear only when the view is rebuilt.
     */
    private void setupViews() {
        updateTitleText();
        setupTextViews();
        setupBanner();
        updatePersonalProfileVisibility();
        updateInsuranceLinkVisibility();
        updatePartnerLinkingVisibility();
        setupPlaceholder();

        // The partner-linking heading is found by id under the root and gets its title here.
        OpenSansBoldTextView textView = binding.getRoot().findViewById(R.id.heading_title_partner_linking);
        textView.setText(R.string.partner_linking_title);
    }

    /**
     * The banner needs branding enabled and non-blank menu text; if either check fails, the
     * container is hidden and the method returns before the logo loads.
     */
    private void setupBanner() {
        if (!AppConfigAccessor.isBusinessPartnerBrandingEnabled()) {
            binding.bannerContainer.setVisibility(View.GONE);
            return;
        }
        String accountScreenLogoUrl = AppConfigAccessor.getBusinessPartnerExtendedLogo();
        String menuText = AppConfigAccessor.getBusinessPartnerSettingsMenuText();
        String menuUrl = AppConfigAccessor.getBusinessPartnerSettingsMenuUrl();

        if (StringUtils.isBlank(menuText)) {
            binding.bannerContainer.setVisibility(View.GONE);
            return;
        }
        AppConfigAccessor.loadImage(accountScreenLogoUrl, binding.bannerLogo);
        String displayText = menuText;
        // The menu text marks its link with <url> and </url>. With URL U, "Read <url>more</url>"
        // becomes "Read <a href="U">more</a>"; a blank URL leaves the markers as they are.
        if (!StringUtils.isBlank(menuUrl)) {
            displayText = menuText.replace("<url>", "<a href=\"" + menuUrl + "\">").replace("</url>", "</a>");
        }

        // Html.fromHtml turns the anchor into a link span, and LinkMovementMethod makes taps on it
        // open the link.
        binding.bannerText.setText(Html.fromHtml(displayText));
        binding.bannerText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.bannerContainer.setVisibility(View.VISIBLE);
    }

    private void setupPlaceholder() {

    }

    /**
     * A resource id of 0 from the view model means no title, so the title is left empty instead of
     * passing 0 to getString.
     */
    private void updateTitleText() {
        String title;
        if (viewModel.getSkinTypeStringRes() != 0) {
            title = getString(viewModel.getSkinTypeStringRes());
        } else {
            title = "";
        }
        binding.titleText.setText(title);
    }


    /**
     * These texts depend only on resources and fixed values, not on the signed-in user.
     */
    private void setupTextViews() {
        setDisclaimerText();
        setLastUpdatedText();
        showVersionInfo();
    }

    /**
     * Rows that setupViews hides are wired too; a GONE view receives no clicks, so their handlers
     * never fire.
     */
    private void bindClickListeners() {
        binding.skinTypeButton.setOnClickListener(this::onSkinTypeClick);
        binding.riskProfileButton.setOnClickListener(this::onRiskProfileClick);
        binding.contactUsButton.setOnClickListener(this::onContactUsClick);
        binding.deleteAccountButton.setOnClickListener(this::onDeleteAccountClick);
        binding.privacyPolicyButton.setOnClickListener(this::onPrivacyPolicyClick);
        binding.remindersButton.setOnClickListener(this::onRemindersClick);
        binding.velvazoButton.setOnClickListener(this::onVelvazoClick);
        binding.termsButton.setOnClickListener(this::onTermsClick);
        binding.privacySettingsButton.setOnClickListener(this::onPrivacySettingsClick);
        binding.signOutButton.setOnClickListener(this::onSignOutClick);

        binding.insuranceLinkButton.setOnClickListener(this::onInsuranceLinkClick);
        binding.personalProfileButton.setOnClickListener(this::onPersonalProfileClick);
        binding.partnerLinkingButton.setOnClickListener(this::onPartnerLinkingClick);
        binding.myPlanButton.setOnClickListener(this::onMyPlanClick);
        binding.myProfileButton.setOnClickListener(this::onMyProfileClick);
        binding.changePasswordButton.setOnClickListener(this::onChangePasswordClick);

        binding.faqButton.setOnClickListener(this::onFaqClick);
        binding.supportButton.setOnClickListener(this::onSupportClick);
        binding.instructionsForUseButton.setOnClickListener(this::onInstructionsForUseClick);
        binding.userGuideButton.setOnClickListener(this::onUserGuideClick);

        binding.skinCancerInfoButton.setOnClickListener(this::onSkinCancerInfoClick);

        binding.addPromoCodeButton.setOnClickListener(this::onAddPromoCodeClick);
        binding.referralButton.setOnClickListener(this::onReferralClick);
        binding.debugButton.setOnClickListener(this::onDebugClick);
    }

    private void updateInsuranceLinkVisibility() {
        // Depends on app config alone; login state is not consulted for this row.
        binding.insuranceLinkButton.setVisibility(AppConfigAccessor.isShowInsuranceLinking() ? View.VISIBLE : View.GONE);
    }

    private void updatePersonalProfileVisibility() {
        binding.personalProfileButton.setVisibility(viewModel.isSkinToneQuestionnaireEnabled() ? View.VISIBLE : View.GONE);
    }

    private void updatePartnerLinkingVisibility() {
        // Goes through canLinkPartner, so the row needs a valid login, the config flag and a
        // profile with partner data.
        binding.partnerLinkingButton.setVisibility(canLinkPartner() ? View.VISIBLE : View.GONE);
    }

    /**
     * Completion callback of the review request; a failed task is ignored silently, and a
     * successful one launches the review flow over the host activity.
     */
    private void onSupportTaskComplete(ReviewManager manager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            manager.launchReviewFlow(getActivity(), reviewInfo);
        }
    }

    private void onSkinTypeClick(View v) {
        trackAccountEvent(ButtonId.ACC_SKIN_TYPE.getValue(), AnalyticsElement.ACC_SKIN_TYPE.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        Intent intent;
        // With no stored skin type, the questionnaire opens; otherwise the result screen opens
        // with kResultType 0.
        if (!viewModel.hasSkinType()) {
            intent = new Intent(getActivity(), SkinTypeProfileQuestionnaireActivity.class);
        } else {
            intent = new Intent(getActivity(), ProfileQuestionnaireResultActivity.class);
            intent.putExtra("kResultType", 0);
        }
        startActivity(intent);
    }

    private void onRiskProfileClick(View v) {
        trackAccountEvent(ButtonId.ACC_RISK_PROFILE.getValue(), AnalyticsElement.ACC_RISK_PROFILE.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        Intent intent;
        if (!viewModel.hasRiskProfile()) {
            intent = new Intent(getActivity(), RiskProfileQuestionnaireActivity.class);
        } else {
            intent = new Intent(getActivity(), ProfileQuestionnaireResultActivity.class);
            // 1 selects the risk-profile result, where the skin type handler passes 0.
            intent.putExtra("kResultType", 1);
        }
        startActivity(intent);
    }

    private void onInsuranceLinkClick(View v) {
        trackAccountEvent(ButtonId.ACC_INSURANCE_LINK.getValue(), AnalyticsElement.ACC_INSURANCE_LINK.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        // Same destination as launching with startInsuranceLinking, but a click event is recorded
        // first.
        showInsuredFragment();
    }

    private void onPersonalProfileClick(View v) {
        startActivity(new Intent(getActivity(), PersonalProfileSettingsActivity.class));
    }

    private void onPartnerLinkingClick(View v) {
        trackAccountEvent(ButtonId.ACC_PARTNER_LINKING.getValue(), AnalyticsElement.ACC_PARTNER_LINKING.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        // The tap is tracked even when openPartnerLinking returns early because partner data is
        // missing.
        openPartnerLinking();
    }

    private void onMyPlanClick(View v) {
        trackAccountEvent(ButtonId.ACC_MY_PLAN.getValue(), AnalyticsElement.ACC_MY_PLAN.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        Intent intent = new Intent(getActivity(), WalletActivity.class);
        // The wallet screen receives its title as an extra taken from this string resource.
        intent.putExtra("title", getString(R.string.res_wallet_my_plan));
        startActivity(intent);
    }

    private void onMyProfileClick(View v) {
        trackAccountEvent(ButtonId.ACC_MY_PROFILE.getValue(), AnalyticsElement.ACC_MY_PROFILE.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        this.startActivity(new Intent(getActivity(), AccountDetailsActivity.class));
    }

    private void onChangePasswordClick(View v) {
        trackAccountEvent(ButtonId.ACC_CHANGE_PASS.getValue(), AnalyticsElement.ACC_CHANGE_PASS.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        startActivity(ChangePasswordInAppActivity.createIntentWithBack(getActivity()));
    }

    private void onFaqClick(View v) {
        trackAccountEvent(ButtonId.ACC_FAQ.getValue(), AnalyticsElement.ACC_FAQ.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        // Opens the help category whose id helpLinks reports as the latest.
        helpLinks.showCategory(getActivity(), helpLinks.getLatestCategoryId());
    }

    private void onSupportClick(View v) {
        // Starts the in-app review request; this handler records no analytics event.
        loadSupportInfo();
    }

    private void onInstructionsForUseClick(View v) {
        trackAccountEvent(ButtonId.ACC_IFU.getValue(), AnalyticsElement.ACC_IFU.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        openExternalUrl();
    }

    private void onUserGuideClick(View v) {
        // Records the same button id and element as the instructions-for-use handler and opens the
        // same manual URL.
        trackAccountEvent(ButtonId.ACC_IFU.getValue(), AnalyticsElement.ACC_IFU.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        openExternalUrl();
    }

    private void onContactUsClick(View v) {
        trackAccountEvent(ButtonId.ACC_CONTACT_US.getValue(), AnalyticsElement.ACC_CONTACT_US.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        // Precondition: a stored auth record must exist, because its profile id is read directly.
        int profileId = persistenceProvider.getAuth().getProfileId();
        DateUtils.openContactUs(requireContext(), profileId);
    }

    private void onSkinCancerInfoClick(View v) {
        trackAccountEvent(ButtonId.ACC_SKIN_CANCER_INFO.getValue(), AnalyticsElement.ACC_SKIN_CANCER_INFO.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        // Passes the latest article id to showCategory.
        helpLinks.showCategory(getActivity(), helpLinks.getLatestArticleId());
    }

    private void onAddPromoCodeClick(View v) {
        trackAccountEvent(ButtonId.ACC_ADD_PROMO_CODE.getValue(), AnalyticsElement.ACC_ADD_PROMO_CODE.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        startActivity(new Intent(getActivity(), AddPromoCodeActivity.class));
    }

    private void onReferralClick(View v) {
        startActivity(new Intent(getActivity(), ReferralCodeActivity.class));
    }

    private void onDebugClick(View v) {
        startActivity(new Intent(getActivity(), DebugActivity.class));
    }

    private void onDeleteAccountClick(View v) {
        trackAccountEvent(ButtonId.ACC_DELETE.getValue(), AnalyticsElement.ACC_DELETE.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        // Only shows the deletion info screen in the content frame; no account data changes here.
        showDeleteAccountInfo();
    }

    private void onPrivacyPolicyClick(View v) {
        trackAccountEvent(ButtonId.ACC_PP.getValue(), AnalyticsElement.ACC_PP.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        startActivity(WebViewActivity.createPrivacyPolicyIntent(getActivity()));
    }

    private void onRemindersClick(View v) {
        trackAccountEvent(ButtonId.ACC_REMINDERS.getValue(), AnalyticsElement.ACC_REMINDERS.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        startActivity(new Intent(getActivity(), ReminderViewActivity.class));
    }

    private void onVelvazoClick(View v) {
        startActivity(new Intent(getActivity(), VelvazoReportActivity.class));
    }

    private void onTermsClick(View v) {
        trackAccountEvent(ButtonId.ACC_TC.getValue(), AnalyticsElement.ACC_TC.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        startActivity(WebViewActivity.createTermsIntent(getActivity()));
    }

    private void onPrivacySettingsClick(View v) {
        trackAccountEvent(ButtonId.ACC_PRIVACY_SETTINGS.getValue(), AnalyticsElement.ACC_PRIVACY_SETTINGS.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        startActivity(new Intent(getActivity(), PrivacySettingsActivity.class));
    }

    private void onSignOutClick(View v) {
        trackAccountEvent(ButtonId.ACC_SIGN_OUT.getValue(), AnalyticsElement.ACC_SIGN_OUT.getValue(), AnalyticsEventType.BUTTON_CLICKED, -1);
        showSignOutDialog();
    }

    private void loadSupportInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(getContext());

        // The request is asynchronous; the listener carries the same manager so that the
        // ReviewInfo is launched by the instance that produced it.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> onSupportTaskComplete(reviewManager, task));
    }

    /**
     * Stores the value under extraNavigation for onCreate to read, where only
     * startInsuranceLinking has an effect and null is accepted.
     */
    public static SettingsFragment newInstance(String extraNavigation) {

        Bundle args = new Bundle();
        args.putString("extraNavigation", extraNavigation);

        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void showDeleteAccountDialog() {
        // Not cancelable, so the OK action is the only way to leave the dialog.
        ConfirmDialog dialog = ConfirmDialog.newInstance(R.string.delete_account_dialog_title, R.string.delete_account_dialog_description, R.string.button_ok, confirmDialog -> onDeleteAccountConfirmed(confirmDialog));
        dialog.setCancelable(false);
        dialog.show(requireActivity().getSupportFragmentManager(), ConfirmDialog.TAG);
    }

    /**
     * Reuses a DeleteAccountInfoFragment already registered under its tag, so repeated taps don't
     * create a second instance; otherwise it creates one.
     */
    private void showDeleteAccountInfo() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        DeleteAccountInfoFragment.Companion companion = DeleteAccountInfoFragment.Companion;
        DeleteAccountInfoFragment fragment = (DeleteAccountInfoFragment) fragmentManager.findFragmentByTag(companion.getFragmentTag());
        replaceFragment(fragment == null ? companion.newInstance() : fragment, companion.getFragmentTag());
    }

    private void onDeleteAccountConfirmed(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        // Move to start screen
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the splash screen cannot
        // reach these screens; finishing the host ends it immediately.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
    }

    private void showDeleteAccountErrorDialog() {
        // OK only dismisses; nothing local is cleared on this path.
        ConfirmDialog dialog = ConfirmDialog.newInstance(R.string.delete_account_dialog_title, R.string.delete_account_error_dialog_description, R.string.button_ok, p -> p.dismiss());
        dialog.setCancelable(false);
        dialog.show(requireActivity().getSupportFragmentManager(), ConfirmDialog.TAG);
    }

    private void showSignOutDialog() {
        // onNegative runs the logout request, while onPositive only closes the dialog.
        ChoiceDialog.newInstance(R.string.sign_out_title, R.string.sign_out_text,
                R.string.button_cancel,
                R.string.button_sign_out_and_restart,
                new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onPositive(ChoiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(ChoiceDialog dialog) {
                        // The server logout sends the stored auth token, and local data is cleared
                        // only after it succeeds.
                        SettingsFragment.this.networkApiProvider.logout(SettingsFragment.this.persistenceProvider.getAuth().getToken(), new NetworkApiProviderObserver() {
                            public void onLogoutSuccess(Void aVoid) {
                                dialog.dismiss();
                                logoutAndRestart(SettingsFragment.this);
                            }

                            @Override
                            public void onFailure(Throwable e, int code) {
                                // On failure the error message is toasted and the dialog stays
                                // open, so the user can press sign-out again; nothing local is
                                // cleared.
                                Toast.makeText(SettingsFragment.this.getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(Object result) {
                                // Routes the generic success callback into onLogoutSuccess; the
                                // result is cast to Void and otherwise unused.
                                onLogoutSuccess((Void) result);
                            }
                        });
                    }
                }).show(getFragmentManager(), ChoiceDialog.TAG);
    }

    /**
     * Static bridge that lets the anonymous observer reach the private reset on the given
     * fragment.
     */
    static void logoutAndRestart(SettingsFragment settingsFragment) {
        settingsFragment.clearDataAndRestart();
    }

    /**
     * The database is cleared and the terms flag set to false before the splash screen starts, so
     * the new task begins with no stored session and terms not accepted.
     */
    private void clearDataAndRestart() {
        // clear all the realm instances
        RealmComponent.getInstance().clearRealm();

        // set TACs to false
        SingleTinyDB.tinyDB.putBoolean("termsConditionsAccepted", false);

        // Move to start screen
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Fills the [VERSION] and [VERSION_CODE] placeholders with fixed values, so "v[VERSION]
     * ([VERSION_CODE])" becomes "v6.36.0 (5966)".
     */
    private void showVersionInfo() {
        String versionInfo = getString(R.string.settings_version_info)
                .replace("[VERSION]", "6.36.0")
                .replace("[VERSION_CODE]", String.valueOf(5966));
        String versionText = getString(R.string.settings_version_label);
        binding.versionText.setText(versionText + "\n" + versionInfo);
    }

    /**
     * Requires a HomeActivity host, because the cast throws otherwise. commitAllowingStateLoss
     * lets the swap run even after state is saved, but the change is lost if the activity is then
     * recreated.
     */
    private void replaceFragment(BaseFragment baseFragment, String str) {
        // The given fragment replaces the content of R.id.contentFrame in the host HomeActivity.
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, baseFragment, str).commitAllowingStateLoss();
        ((HomeActivity) requireActivity()).setBottomNavVisible(false);
    }

    /**
     * Joins the four disclaimer strings, one per line.
     */
    private void setDisclaimerText() {
        String disclaimer1 = getString(R.string.disclaimer_1);
        String disclaimer2 = getString(R.string.disclaimer_2);
        String disclaimer3 = getString(R.string.disclaimer_3);
        String disclaimer4 = getString(R.string.disclaimer_4);

        binding.disclaimerText.setText(disclaimer1 + "\n" + disclaimer2 + "\n" + disclaimer3 + "\n" + disclaimer4);
    }

    private void setLastUpdatedText() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Fixed timestamp; SimpleDateFormat uses the device time zone, so the printed yyyy-MM-dd
        // date can differ by a day between zones.
        long millis = 1748941038203L;
        String formattedDate = getString(R.string.user_manual_last_updated).replace("[DATE]", sdf.format(new Date(millis)));
        binding.lastUpdatedText.setText(formattedDate);
    }

    /**
     * Like showDeleteAccountInfo, this reuses a tagged instance if one exists, but takes the tag
     * from the companion's getTag.
     */
    private void showInsuredFragment() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        InsuredFragment.Companion companion = InsuredFragment.Companion;
        InsuredFragment fragment = (InsuredFragment) fragmentManager.findFragmentByTag(companion.getTag());

        replaceFragment(fragment == null ? companion.newInstance() : fragment, companion.getTag());
    }

    public void openExternalUrl() {
        // ACTION_VIEW hands the manual URL to whichever app handles it; startActivity throws
        // ActivityNotFoundException if no app does.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.user_manual_url)));
        startActivity(intent);
    }

    /**
     * Always reports under screen ACC01. Callers pass an AnalyticsElement value as screenCode,
     * which becomes the metadata's second field, and every caller here passes -1 as the value.
     */
    private void trackAccountEvent(String buttonId, String screenCode, AnalyticsEventType analyticsEventType, int valueInt) {
        var buttonMetaData = new ButtonMetaData(buttonId, screenCode, null, null);
        viewModel.trackEvent(ScreenCode.ACC01, analyticsEventType, valueInt, buttonMetaData);
    }

    /**
     * Logged in means a stored auth record exists and Realm reports it valid, that is, not deleted
     * and its realm still open.
     */
    private boolean isUserLoggedIn() {
        RealmObject auth = persistenceProvider.getAuth();
        return auth != null && auth.isValid();
    }

    /**
     * Checks login first, so getAuth().getProfile() is reached only when a valid auth record
     * exists.
     */
    private boolean canLinkPartner() {
        if (!isUserLoggedIn()) {
            return false;
        }
        boolean isPartnerLinkingEnabled = AppConfigAccessor.isShowPartnerLinking();
        User user = persistenceProvider.getAuth().getProfile();
        return isPartnerLinkingEnabled
                && user != null
                && user.getBusinessPartner() != null
                && user.getBusinessPartnerMetadata() != null;
    }

    /**
     * True when additional info is requested and the insurer differs from the literal compared
     * here; a null insurer counts as different.
     */
    private boolean isAdditionalInfoRequiredForOtherInsurer(User user) {
        return user.getBusinessPartnerMetadata().getRequestAdditionalInformation()
                && !Objects.equals(user.getBusinessPartnerMetadata().getInsurer(), "Helan");
    }

    /**
     * Mirrors the previous check with the insurer equal to the same literal, so at most one of the
     * two holds for a user.
     */
    private boolean isAdditionalInfoRequiredForRealtimeInsurer(User user) {
        return user.getBusinessPartnerMetadata().getRequestAdditionalInformation()
                && Objects.equals(user.getBusinessPartnerMetadata().getInsurer(), "Helan");
    }

    /**
     * Re-checks the profile fields that canLinkPartner tested and returns with no feedback if any
     * is missing. With the flag set, the insurer literal chooses between the two settings
     * activities; with the flag unset, a not-eligible dialog is shown.
     */
    public void openPartnerLinking() {
        User user = persistenceProvider.getAuth().getProfile();
        if (user == null || user.getBusinessPartner() == null || user.getBusinessPartnerMetadata() == null) {
            return;
        }

        if (isAdditionalInfoRequiredForOtherInsurer(user)) {
            this.startActivity(new Intent(getActivity(), PartnerLinkingSettingsActivity.class));
        } else if (isAdditionalInfoRequiredForRealtimeInsurer(user)) {
            this.startActivity(new Intent(getActivity(), RealtimePartnerLinkingSettingsActivity.class));
        } else {
            ConfirmDialog dialog = ConfirmDialog.newInstance(R.string.not_eligible_for_partner_linking_title, R.string.not_eligible_for_partner_linking_description, R.string.button_ok, confirmDialog -> confirmDialog.dismiss());
            dialog.show(requireActivity().getSupportFragmentManager(), ConfirmDialog.TAG);
        }
    }


}
