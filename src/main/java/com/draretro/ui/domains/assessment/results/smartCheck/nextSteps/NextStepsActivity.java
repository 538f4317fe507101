/*
 * Shows one of two next-steps screens, chosen by the "kIsFromHighRisk" intent extra: a reminder
 * setup with an SMS opt-in and a skip button, or a high-risk notification prompt that hides the
 * skip button and shows a skip menu item instead. onCreate binds views, injects the presenter,
 * attaches and starts it, and only then reads the extras, which ask the presenter to load the
 * matching variant. The presenter answers through showReminderSetup or showHighRiskReminders. The
 * accept button opens AddNumberActivity; returning from it, skip, back and home all close with
 * RESULT_OK and a "Data" extra of 0.
 */
package com.draretro.ui.domains.assessment.results.smartCheck.nextSteps;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorretec.draretro.ac.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.settings.phone.AddNumberActivity;

import javax.inject.Inject;

import nextsteps.NextStepsPresenter;
import nextsteps.NextStepsView;

public class NextStepsActivity extends BaseActivity implements NextStepsView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.next_steps_title)
    OpenSansTextView nextStepsTitle;
    @BindView(R.id.next_steps_description)
    OpenSansTextView nextStepsDescription;
    @BindView(com.leanplum.fcm.R.id.accept_button)
    OpenSansButton acceptButton;
    @BindView(R.id.skip_button)
    OpenSansButton skipButton;
    @BindView(R.id.next_steps_image)
    ImageView nextStepsImage;
    @Inject
    NextStepsPresenter presenter;
    @BindView(R.id.toolbar_tv)
    OpenSansTextView toolbarTv;
    /**
     * Read by onCreateOptionsMenu to decide whether the skip menu item is visible; stays false
     * unless loadIntentExtras finds the high-risk extra set to true.
     */
    private boolean fromHighRisk = false;

    private void loadIntentExtras(){
        Bundle bundle = getIntent().getExtras();
        // Needs both the key and a true value; a missing bundle, missing key or false value all
        // fall through to the reminder setup.
        if (bundle != null && bundle.containsKey("kIsFromHighRisk")
                && bundle.getBoolean("kIsFromHighRisk")) {
            fromHighRisk = true;
            // The menu may already have been built with the skip item hidden, so it is invalidated
            // to rebuild it now that the flag is true.
            invalidateOptionsMenu();
            presenter.loadHighRiskReminders();
        } else {
            presenter.loadReminderSetup();
        }
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);

        // Guarded because the support action bar can be null; the up arrow enabled here is handled
        // by the home case in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showReminderSetup(String nextScreeningDate) {
        nextStepsImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.illu_reminders));

        // A null or empty date selects the message without a date; otherwise every "[DATE]"
        // placeholder in the other template is replaced by the given string as is.
        if (TextUtils.isEmpty(nextScreeningDate)) {
            nextStepsDescription.setText(getResources().getString(R.string.reminderActivateCenterMessageWithoutReminder));
        } else {
            nextStepsDescription.setText(getResources().getString(R.string.reminderActivateCenterMessageWithReminder).replace("[DATE]", nextScreeningDate));
        }

        acceptButton.setText(R.string.reminderActivateActionTurnOnSMS);

        // Set visible explicitly because the high-risk variant hides it.
        skipButton.setVisibility(View.VISIBLE);
        skipButton.setText(R.string.reminderActivateActionDontActivateSMS);

        toolbarTv.setText(R.string.reminderActivateScreenTitle);
    }

    @Override
    public void showHighRiskReminders() {
        nextStepsImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.illu_high_risk_reminders));
        nextStepsDescription.setText(R.string.reminderNotificationsCenterMessage);
        acceptButton.setText(R.string.reminderNotificationsAction);
        // Hidden in this variant; the skip menu item shown through fromHighRisk takes over leaving
        // the screen.
        skipButton.setVisibility(View.GONE);
        toolbarTv.setText(R.string.permissionNotificationsTitle);
        // Only this variant sets the title text; the reminder setup leaves the layout's text in
        // place.
        nextStepsTitle.setText(R.string.reminderNotificationsCenterTitle);
    }

    @OnClick(com.leanplum.fcm.R.id.accept_button)
    void goToSettings() {
        Intent intent = new Intent(this, AddNumberActivity.class);
        // This request code is matched in onActivityResult to close this screen once
        // AddNumberActivity returns.
        startActivityForResult(intent, 31227);
    }

    @OnClick(R.id.skip_button)
    void skip() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data from AddNumberActivity are ignored, so any return with this
        // request code, saved or cancelled, finishes with RESULT_OK.
        if(requestCode == 31227){
            setResult(RESULT_OK, new Intent()
                    .putExtra("Data", 0));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK with "Data" 0 instead of the default cancelled result, so the caller
        // gets the same result for skipping as for finishing setup.
        setResult(RESULT_OK, new Intent()
                .putExtra("Data", 0));
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_next_steps);
        ButterKnife.bind(this);

        NextStepsComponent.builder()
                .appComponent(DrareTroApp.getInstance().getAppComponent())
                .build()
                .inject(this);

        setupActionBar();
        presenter.attachView(this);
        presenter.start();
        // Runs after attachView and start so the presenter already has its view when it calls back
        // with the chosen variant.
        loadIntentExtras();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_skip, menu);
        MenuItem item = menu.findItem(R.id.menu_item_skip);
        if (item != null) {
            // The skip item is shown only in the high-risk flow, where the skip button is hidden.
            item.setVisible(fromHighRisk);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Home and the menu skip item share the back behaviour, so they too finish with
            // RESULT_OK and "Data" 0.
            case android.R.id.home:
            case R.id.menu_item_skip:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
