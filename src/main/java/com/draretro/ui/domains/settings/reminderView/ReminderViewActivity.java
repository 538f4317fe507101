/*
 * Screen that hosts ReminderViewFragment, copying two intent extras into the fragment's arguments,
 * and sets a toolbar with an up arrow. It injects an analytics tracker and an event repository
 * through the app component. On creation it sets the tracker's current screen and sends a
 * screen-opened tracking event whose success and error callbacks do nothing.
 */
package com.draretro.ui.domains.settings.reminderView;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ScreenCode;

import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansTextView;

public class ReminderViewActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    OpenSansTextView toolbarTv;
    @Inject
    AnalyticsTracker reminderPresenter;
    @Inject
    TrackEventRepository reminderUseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_view);
        ButterKnife.bind(this);

        DrareTroApp app = (DrareTroApp) getApplicationContext();
        // Injection must come before the tracker and repository are used at the end of onCreate.
        app.getAppComponent().injectReminderView(this);

        // When the extras are absent, isJourney is false and parentPage is null; both are still
        // put into the arguments.
        boolean isJourney = getIntent().getBooleanExtra("param_extra_is_journey", false);
        String parentPage = getIntent().getStringExtra("opened_from");
        Fragment reminderFragment = new ReminderViewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("param_extra_is_journey", isJourney);
        bundle.putString("opened_from", parentPage);
        reminderFragment.setArguments(bundle);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the earlier one, and adding again would show two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, reminderFragment)
                    .commit();
        }
        setupToolbar();
        reminderPresenter.setScreen(ScreenCode.SET03);
        // The event is sent on every onCreate, including when the activity is recreated after a
        // configuration change.
        trackEvent(ScreenCode.SET03.getScreenIdentifier(),  AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        // Views are checked for null before use; if either is missing, no action bar is set up.
        if (toolbar != null && toolbarTv != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                toolbarTv.setText(getResources().getString(R.string.reminder_menu));
            }
        }
    }

    // The result of the tracking call is ignored.
    public void trackEvent(String screen, String event, int source) {
        // The request's fourth argument is passed as null.
        TrackEventRequestModel requestModel = new TrackEventRequestModel(screen, event, source, null);
        reminderUseCase.sendEvent(requestModel, new UseCaseCallback() {
            @Override
            public void onSuccess(UseCase.ApiSuccess response) {
                // The response is cast to TrackEventRepository.Success; any other ApiSuccess type
                // would throw ClassCastException.
                handleSuccess((TrackEventRepository.Success) response);
            }

            @Override
            public void onError(ApiError error) {

            }

            public void handleSuccess(TrackEventRepository.Success response) {
            }
        });
    }
}
