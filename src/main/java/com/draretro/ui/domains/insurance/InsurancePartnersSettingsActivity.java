/*
 * Settings screen for insurance partners. It shows a partner list fragment, forwards that
 * fragment's user actions to an injected presenter, and passes the presenter's results back to the
 * fragment, which it finds by tag. Entering details starts the web linking activity for a result.
 * A RESULT_OK return is tracked, forces a Leanplum content update and opens a non-cancelable
 * success dialog whose Continue closes this screen. A FAQ link launcher lives from onStart to
 * onStop, and each onResume records a screen-opened event.
 */
package com.draretro.ui.domains.insurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsTracker;
import analytics.AnalyticsEventType;
import analytics.ScreenCode;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.format.DateFormats;

import dialogs.TitledDialogFragment;

import insurancepartners.InsurancePartnersModule;
import insurancepartners.InsurancePartnersPresenter;
import insurancepartners.InsurancePartnersView;

import com.leanplum.Leanplum;
import com.draretro.data.model.Insurer;
import com.lorretec.draretro.ac.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;

import data.tracking.TrackEventRequestModel;
import data.tracking.TrackEventRepository;

import app.auth.ApiError;
import app.auth.UseCaseCallback;

import java.util.List;

import javax.inject.Inject;

import app.imagestore.DateUtils;
import utils.LinkLauncher;

public class InsurancePartnersSettingsActivity extends BaseActivity
        implements InsurancePartnersView, InsurancePartnersFragment.Listener, InsurancePartnerLinkSuccessFragment.ContinueListener {

    /**
     * Request code for the link activity; onActivityResult reacts only to this code combined with
     * RESULT_OK.
     */
    private static final int LINK_USER_PROFILE_FLOW_REQUEST = 0;
    /**
     * Also the tag the partner list fragment is added under, which partnersFragment relies on to
     * find it again.
     */
    private static final String TAG = "InsurancePartners";
    private static final String INSURANCE_LINK_SUCCESS_DIALOG_TAG = "INSURANCE_LINK_SUCCESS_DIALOG_TAG";

    @Inject
    InsurancePartnersPresenter presenter;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    TrackEventRepository insuranceLinkService;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created and bound anew in each onStart and unbound in onStop, so onFaqClicked only works
     * while the activity is started.
     */
    private LinkLauncher faqViewer;

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showInsuranceDetailsFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        final InsurancePartnersFragment detailsFragment = InsurancePartnersFragment.newInstance(false, R.string.insuranceEnterDetailsButton);

        // Added under TAG so that later presenter callbacks can look the fragment up instead of
        // holding a reference to it.
        fragmentManager
                .beginTransaction()
                .add(com.zendesk.sdk.R.id.fragment_container, detailsFragment, TAG)
                .commit();
    }

    private void showLinkSuccessDialog() {

        // Reads the user that the link flow saved before returning RESULT_OK, so the expiry date
        // shown is the new subscription's. Its date is moved from the ISO form to the wallet's.
        final String subscriptionExpiry = DateUtils.reformat(
                persistenceProvider.getUser().getSubscriptionExpireAt(),
                DateFormats.isoDateFormat,
                DateFormats.DATE_FORMAT_WALLET_SUBSCRIPTION);

        final TitledDialogFragment dialog = TitledDialogFragment.newInstance(
                getString(R.string.insuranceLinkedConfirmationPopUpTitle),
                true);
        // Back or an outside tap cannot dismiss the dialog, so its continue button, which leads to
        // onContinueClicked, is the way out.
        dialog.setCancelable(false);

        final InsurancePartnerLinkSuccessFragment contentFragment = InsurancePartnerLinkSuccessFragment.newInstance(subscriptionExpiry);

        dialog.setContentFragment(contentFragment);
        showDialogFragment(dialog, INSURANCE_LINK_SUCCESS_DIALOG_TAG);
    }

    /**
     * Sends a tracking event with the given screen id, action and page position, with null as the
     * model's last argument. Both callbacks are empty, so a failed send is neither retried nor
     * shown to the user.
     */
    private void trackScreenEvent(
            final String screenId,
            final String eventAction,
            final int pagePosition) {
        insuranceLinkService.sendEvent(
                new TrackEventRequestModel(
                        screenId,
                        eventAction,
                        pagePosition,
                        null),
                new UseCaseCallback<TrackEventRepository.Success>() {
                    @Override
                    public void onSuccess(final TrackEventRepository.Success response) {
                    }

                    @Override
                    public void onError(final ApiError error) {

                    }
                });
    }

    private void trackLinkSuccess() {
        analytics.linkInsurance();
    }

    private void trackLinkStarted() {
        analytics.initiateInsuranceLinking();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_insurance_partners);

        // Binding follows setContentView and comes before setupToolbar, which needs the toolbar
        // field; the injection below must finish before attachView uses the presenter.
        ButterKnife.bind(this);

        DaggerInsurancePartnersComponent
                .builder()
                .appComponent(DrareTroApp.getInstance()
                        .getAppComponent())
                .insurancePartnersModule(new InsurancePartnersModule())
                .build()
                .inject(this);

        setupToolbar();

        presenter.attachView(this);

        showInsuranceDetailsFragment();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRetryRequested() {
        presenter.retry();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other outcome ends here with nothing shown, such as up navigation from the link
        // screen or a failed profile fetch, both of which finish with RESULT_CANCELED.
        if (requestCode == LINK_USER_PROFILE_FLOW_REQUEST && resultCode == Activity.RESULT_OK) {
            trackLinkSuccess();
            Leanplum.forceContentUpdate();
            showLinkSuccessDialog();
        }
    }

    @Override
    public void onEnterDetailsClicked() {
        trackLinkStarted();
        startActivityForResult(
                new Intent(this, InsurancePartnersLinkActivity.class),
                LINK_USER_PROFILE_FLOW_REQUEST);
    }

    @Override
    public void onFaqClicked() {
        faqViewer.launch();
    }

    @Override
    public void onPartnerSelected() {
        presenter.selectPartner();
    }

    @Override
    public void onPartnersShown() {
    }

    /**
     * The partner list's fragment, or null once this screen is gone.
     */
    private InsurancePartnersFragment partnersFragment() {
        return (InsurancePartnersFragment) getSupportFragmentManager().findFragmentByTag(TAG);
    }

    @Override
    public void showPartners(final List<Insurer> partners) {
        // The fragment may already be gone when the presenter answers, so both list callbacks
        // check for null before using it.
        if (partnersFragment() != null) {
            partnersFragment().showPartners(partners);
        }
    }

    @Override
    public void showPartnersLoadFailed() {
        if (partnersFragment() != null) {
            partnersFragment().showLoadFailed();
        }
    }

    @Override
    public void showEnterDetails() {
        partnersFragment().showEnterDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the link activity, so one visit can
        // record several screen-opened events, each with -1 as the page position.
        analytics.setScreen(ScreenCode.INS03);

        trackScreenEvent(
                ScreenCode.INS03.getScreenIdentifier(),
                AnalyticsEventType.SCREEN_OPENED.getEventName(),
                -1);
    }

    @Override
    protected void onStart() {
        super.onStart();

        final String faqUrl = getString(R.string.insurancePartnerInfoFAQLink);
        faqViewer = new LinkLauncher(this, faqUrl);
        faqViewer.bind();

        faqViewer.warmUp();
    }

    @Override
    protected void onStop() {
        super.onStop();
        faqViewer.unbind();
    }

    @Override
    public void onContinueClicked() {
        // Dismisses the success dialog by the tag it was shown under, then closes this screen and
        // returns to whatever launched it.
        this.dismissDialogFragment(INSURANCE_LINK_SUCCESS_DIALOG_TAG);
        finish();
    }
}
