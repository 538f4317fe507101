/*
 * Reminder settings screen that shows push and email switches, a reminder frequency spinner and
 * the phone number. It forwards user changes to a ReminderContract presenter and records analytics
 * through a PermissionEventScreen view model. onCreateView picks the journey or standard layout,
 * binds views, injects the presenter and obtains the view model, then binds and starts the
 * presenter, which drives the screen through the ReminderView methods below. The updatingSwitches
 * flag is shared between code-driven switch updates and the switch click handlers. Settings reach
 * the presenter per switch, as a full ReminderUpdate built from the controls, or after the
 * permission dialog.
 */
package com.draretro.ui.domains.settings.reminderView;

import com.draretro.R;
import adapters.ReminderIntervalAdapter;
import analytics.AnalyticsElement;
import analytics.AnalyticsEventType;
import analytics.ButtonId;
import analytics.ButtonMetaData;
import analytics.ScreenCode;
import app.base.BaseFragment;
import app.colors.StyledTypefaceSpan;
import app.di2.AppComponent;
import app.screen.PermissionEventScreen;
import app.screen.ReminderContract;
import app.screen.ReminderUpdate;
import app.screen.ReminderView;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.draretro.data.model.ReminderInterval;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.permissions.PermissionDialogFragment;
import com.draretro.ui.components.reminders.SelectSpinner;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.settings.phone.AddNumberActivity;

import java.util.List;

public class ReminderViewFragment
extends BaseFragment
implements ReminderView {
    public static final String TAG = "ReminderViewFragment";
    @BindView(R.id.activate_email_switch)
    SwitchCompat activateEmailSwitch;
    @BindView(R.id.activate_push_switch)
    SwitchCompat activatePushSwitch;
    @BindView(R.id.add_number_btn)
    RelativeLayout addNumberBtn;
    @BindView(R.id.email_container)
    RelativeLayout emailContainer;
    @BindView(R.id.header_channels)
    OpenSansTextView headerChannels;
    /**
     * Read from the arguments in onCreateView; it selects the journey layout, is passed to the
     * interval adapter, and skips the CTA visibility update.
     */
    private boolean isJourney;
    @BindView(R.id.phone_number_text)
    public TextView phoneNumberText;
    /**
     * Set by injection in onCreateView before bindView; every handler below assumes it is
     * non-null.
     */
    ReminderContract presenter;
    @BindView(R.id.reminder_cta_button)
    OpenSansBoldButton reminderCTAButton;
    @BindView(R.id.reminders_frequency_spinner)
    public SelectSpinner remindersFrequencySpinner;
    /**
     * Stays empty when there are no arguments, but becomes null when arguments exist without the
     * opened_from key.
     */
    private String openedFrom = "";
    /**
     * Obtained through ViewModelProvider, so it is scoped to this fragment; all analytics events
     * from the handlers go through it.
     */
    private PermissionEventScreen viewModel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_view_title_appbar)
    OpenSansTextView toolbarTv;
    // Set while switch states are changed from code, so the click handlers ignore those changes.
    private boolean updatingSwitches;

    public ReminderViewFragment() {
        this.updatingSwitches = false;
        this.isJourney = false;
    }

    // Opens the system notification settings when notifications or the reminder channel are disabled.
    private boolean checkNotificationsEnabled() {
        // Without an attached context, nothing is checked or opened and false is returned.
        Context context = this.getContext();
        if (context == null) {
            return false;
        }
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            this.openNotificationSettings();
            return false;
        }
        // Channels exist only from API 26; a missing channel "3", or one with importance zero or
        // below, counts as disabled.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = notificationManagerCompat.getNotificationChannel("3");
            if (notificationChannel == null || notificationChannel.getImportance() <= 0) {
                this.openNotificationSettings();
                return false;
            }
        }
        return true;
    }

    private void closeScreen() {
        FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity != null) {
            fragmentActivity.finish();
        }
    }

    private void setupToolbar() {
        // Inside ReminderViewActivity the toolbar is hidden (GONE) and left untitled. In any other
        // host, or when the toolbar view is missing, the title is set only if both the toolbar and
        // title views exist.
        if (this.getActivity() instanceof ReminderViewActivity) {
            Toolbar toolbar = this.toolbar;
            if (toolbar != null) {
                toolbar.setVisibility(8);
                return;
            }
        }
        if (this.toolbar != null) {
            OpenSansTextView toolbarTitle = this.toolbarTv;
            if (toolbarTitle != null) {
                toolbarTitle.setText((CharSequence)this.getResources().getString(R.string.reminder_view_title));
            }
        }
    }

    private void updateCtaVisibility() {
        // Called only outside the journey flow; shouldShowCta returns false, so the button is set
        // to GONE (8) and never to VISIBLE (0).
        if (this.shouldShowCta()) {
            this.reminderCTAButton.setVisibility(0);
        } else {
            this.reminderCTAButton.setVisibility(8);
        }
    }

    private static void onCancelDeleteClicked(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Confirm path of the delete dialog; the presenter, not this fragment, performs the deletion.
     */
    private void onConfirmDeleteClicked(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.presenter.deletePhoneNumber();
    }

    /**
     * Delete asks for confirmation in an AlertDialog before anything changes, while change opens
     * the add-number screen at once. Every item, known or not, is reported as handled by returning
     * true.
     */
    private boolean onMenuItemClicked(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.phone_menu_delete) {
            if (itemId == R.id.phone_menu_change) {
                this.openAddNumber();
            }
        } else {
            Context context = this.getContext();
            if (context != null) {
                new AlertDialog.Builder(context).setTitle(R.string.reminders_title).setMessage(R.string.reminder_delete_phone_text)
                        .setNegativeButton(R.string.uv_location_off_cancel, ReminderViewFragment::onCancelDeleteClicked)
                        .setPositiveButton(R.string.reminder_delete_phone_confirm, this::onConfirmDeleteClicked).create().show();
            }
        }
        return true;
    }

    /**
     * Sends a pending update unchanged; used as the second callback of the permission dialog.
     */
    private void applySettings(ReminderUpdate reminderUpdate) {
        this.presenter.update(reminderUpdate);
    }

    private void openNotificationSettings() {
        Context context = this.getContext();
        if (context == null) {
            return;
        }
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        if (packageName != null && packageManager != null) {
            // API 26 and later opens this app's own notification settings through the package
            // extra; older versions open the general application settings screen.
            Intent intent = Build.VERSION.SDK_INT >= 26 ? new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", packageName) : new Intent("android.settings.APPLICATION_SETTINGS");
            // Starts the intent only when some activity can handle it, so on a device without such
            // a screen the user stays where they are.
            if (intent.resolveActivity(packageManager) != null) {
                this.startActivity(intent);
                return;
            }
        }
    }

    private void setMenuItemListener(PopupMenu popupMenu) {
        popupMenu.setOnMenuItemClickListener(menuItem -> this.onMenuItemClicked(menuItem));
    }

    private void applyMenuFont(PopupMenu popupMenu) {
        Context context = this.getContext();
        if (context == null) {
            return;
        }
        // Loads the OpenSans font from assets on each call and wraps every item title in a span
        // from 0 to the title's length, so the whole title uses that font.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        StyledTypefaceSpan styledTypefaceSpan = new StyledTypefaceSpan("", typeface);
        Menu menu = popupMenu.getMenu();
        for (int index = 0; index < menu.size(); ++index) {
            MenuItem menuItem = menu.getItem(index);
            if (menuItem == null) continue;
            SpannableString spannableString = new SpannableString((CharSequence)menuItem.getTitle());
            spannableString.setSpan((Object)styledTypefaceSpan, 0, spannableString.length(), 33);
            menuItem.setTitle((CharSequence)spannableString);
        }
    }

    private boolean shouldShowCta() {
        return false;
    }

    private void submitSettings() {
        // Builds a full ReminderUpdate from the current controls: both switch states, the selected
        // interval's value as frequency, and no time slot. A frequency value of 0 also records the
        // "never" analytics event before the update is sent; any other value, for example 30,
        // sends only the update. A spinner selection is required, since the selected item is cast
        // and dereferenced.
        ReminderInterval currentInterval = (ReminderInterval)this.remindersFrequencySpinner.getSelectedItem();
        ReminderUpdate update = new ReminderUpdate();
        update.emailReminder = this.activateEmailSwitch.isChecked();
        update.pushReminder = this.activatePushSwitch.isChecked();
        update.timeSlot = null;
        update.frequency = currentInterval.getValue();
        if (currentInterval.getValue() == 0) {
            String buttonValue = ButtonId.REMINDERS_SET_FREQUENCY_NEVER.getValue();
            String elementValue = AnalyticsElement.REMINDERS_SET_FREQUENCY_NEVER.getValue();
            ButtonMetaData buttonMetaData = new ButtonMetaData(buttonValue, elementValue, null, null);
            this.viewModel.trackEvent(ScreenCode.SET03, AnalyticsEventType.BUTTON_CLICKED, -1, buttonMetaData);
        }
        this.presenter.update(update);
    }

    @Override
    public void setSwitchStates(boolean pushEnabled, boolean emailEnabled) {
        // The flag stays true only around the two setChecked calls, so clicks handled afterwards
        // are processed normally.
        this.updatingSwitches = true;
        this.activatePushSwitch.setChecked(pushEnabled);
        this.activateEmailSwitch.setChecked(emailEnabled);
        this.updatingSwitches = false;
    }

    @Override
    public void selectFrequency(int value) {
        // Scans the adapter linearly for the first interval whose value equals the argument; with
        // item values 0, 30 and 90, asking for 90 selects index 2. When nothing matches, the
        // current selection is left as it is.
        for (int index = 0; index < this.remindersFrequencySpinner.getCount(); ++index) {
            SelectSpinner selectSpinner = this.remindersFrequencySpinner;
            int itemValue = ((ReminderInterval)selectSpinner.getAdapter().getItem(index)).getValue();
            if (value != itemValue) continue;
            this.remindersFrequencySpinner.setSelection(index);
            break;
        }
    }

    @Override
    public void showNoPhoneNumber() {
        this.setPhoneNumber(this.getResources().getString(R.string.reminder_no_phone));
    }

    @Override
    public void showError() {
        android.widget.Toast.makeText(this.getContext(), com.draretro.R.string.something_went_wrong_error, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionGranted() {
        // Guards the refresh so that switch changes made while the flag is set are ignored by
        // emailChecked and pushNotificationChecked.
        this.updatingSwitches = true;
        this.presenter.refreshView();
        this.updatingSwitches = false;
    }

    @Override
    public void openAddNumber() {
        FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity == null) {
            return;
        }
        Intent intent = new Intent((Context)fragmentActivity, AddNumberActivity.class);
        // Request code 31227 is matched in onActivityResult, where a successful return refreshes
        // the profile.
        intent.putExtra("kUpdateMode", true);
        this.startActivityForResult(intent, 31227);
    }

    @Override
    public void setupFrequencySpinner() {
        // Registers submitSettings with the spinner, so choosing an interval sends a full update
        // built from all the controls.
        this.remindersFrequencySpinner.addSelectionAction(() -> this.submitSettings());
    }

    @Override
    public void showOverflowMenu() {
        Context context = this.getContext();
        if (context == null) {
            return;
        }
        // The themed wrapper styles the popup, which is anchored to the phone number text, filled
        // from menu_phone_number, and given its listener and font before show.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.PhonePopupMenu);
        TextView textView = this.phoneNumberText;
        PopupMenu popupMenu = new PopupMenu((Context)contextThemeWrapper, (View)textView, 17);
        popupMenu.inflate(R.menu.menu_phone_number);
        this.setMenuItemListener(popupMenu);
        this.applyMenuFont(popupMenu);
        popupMenu.show();
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumberText.setText((CharSequence)phoneNumber);
    }

    @OnClick(R.id.reminder_cta_button)
    @Optional
    void buttonCTAClicked() {
        // Sets RESULT_OK (-1) on the host before finishing it, so a caller that started the host
        // for a result sees success.
        this.getActivity().setResult(-1);
        this.closeScreen();
    }

    @Override
    public void setReminderIntervals(List list) {
        Context context = this.getContext();
        if (context != null) {
            // A new adapter replaces any earlier one each time intervals are supplied, and the
            // interval with value 90 is then preselected if present. Without a context, the list
            // is ignored.
            ReminderIntervalAdapter adapter = new ReminderIntervalAdapter(context, (List)list, this.isJourney);
            this.remindersFrequencySpinner.setAdapter(adapter);
            this.selectFrequency(90);
        }
    }

    @OnClick(R.id.activate_email_switch)
    @Optional
    void emailChecked() {
        // Ignored while switches are being set from code; otherwise it logs the new on or off
        // state, then passes that state with the selected interval to the presenter.
        if (this.updatingSwitches) {
            return;
        }
        ButtonId buttonId = this.activateEmailSwitch.isChecked() ? ButtonId.REMINDERS_EMAIL_ON : ButtonId.REMINDERS_EMAIL_OFF;
        AnalyticsElement analyticsElement = this.activateEmailSwitch.isChecked() ? AnalyticsElement.REMINDERS_EMAIL_ON : AnalyticsElement.REMINDERS_EMAIL_OFF;
        String buttonValue = buttonId.getValue();
        String elementValue = analyticsElement.getValue();
        ButtonMetaData buttonMetaData = new ButtonMetaData(buttonValue, elementValue, null, null);
        this.viewModel.trackEvent(ScreenCode.SET03, AnalyticsEventType.BUTTON_CLICKED, -1, buttonMetaData);
        ReminderInterval reminderInterval = (ReminderInterval)this.remindersFrequencySpinner.getSelectedItem();
        this.presenter.onEmailReminderChanged(this.activateEmailSwitch.isChecked(), reminderInterval);
    }

    @Override
    public void showPermissionDialog(ReminderUpdate reminderUpdate) {
        // The first callback runs onPermissionGranted, which refreshes through the presenter; the
        // second sends the pending update through applySettings. The child fragment manager ties
        // the dialog to this fragment.
        PermissionDialogFragment.newInstanceWithCallbacks(this::onPermissionGranted, () -> this.applySettings(reminderUpdate)).show(this.getChildFragmentManager(), "PermDial");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The two request codes are checked independently: 22222 with RESULT_OK only logs the
        // returned extras, and 31227, started by openAddNumber, refreshes the profile on success.
        if (requestCode == 22222 && resultCode == -1) {
            String tag = TAG;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ReminderViewActivity.onActivityResult ");
            Bundle bundle = intent.getExtras();
            stringBuilder.append(bundle);
            String message = stringBuilder.toString();
            Log.d(tag, message);
        }
        if (requestCode == 31227 && resultCode == -1) {
            this.presenter.refreshProfile();
        }
    }

    @OnClick(R.id.add_number_btn)
    @Optional
    public void onAddNumberClicked() {
        // Logged under screen code SMS01, unlike the switch events; the presenter decides what the
        // tap leads to.
        String buttonValue = ButtonId.REMINDERS_SMS.getValue();
        String elementValue = AnalyticsElement.REMINDERS_SMS.getValue();
        ButtonMetaData buttonMetaData = new ButtonMetaData(buttonValue, elementValue, null, null);
        this.viewModel.trackEvent(ScreenCode.SMS01, AnalyticsEventType.BUTTON_CLICKED, -1, buttonMetaData);
        this.presenter.onPhoneNumberClicked();
    }

    @OnClick(R.id.arrow_frequency)
    void onArrowFrequencyClick() {
        this.remindersFrequencySpinner.performClick();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        String kReminderViewJourneyFlow = "param_extra_is_journey";
        if (this.getArguments() != null) {
            // Arguments are optional; without them the screen uses the standard layout and
            // openedFrom stays empty.
            this.isJourney = this.getArguments().getBoolean(kReminderViewJourneyFlow, false);
            this.openedFrom = this.getArguments().getString("opened_from");
        }
        int layoutId = this.isJourney ? R.layout.fragment_reminder_view_journey : R.layout.fragment_reminder_view;
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        // Views are bound before injection and before setupToolbar, which reads the toolbar
        // fields.
        ButterKnife.bind(this, view);
        AppComponent appComponent = DrareTroApp.getInstance().getAppComponent();
        // A new component is built on every view creation, so each created view gets its own
        // presenter instance.
        DaggerReminderViewComponent.builder().setApplicationComponent(appComponent).build().inject(this);
        this.viewModel = new ViewModelProvider(this).get(PermissionEventScreen.class);
        AppComponent viewModelComponent = DrareTroApp.getInstance().getAppComponent();
        // The view model is created or reused through ViewModelProvider and then given its
        // dependencies by the application component.
        viewModelComponent.injectReviewStore(this.viewModel);
        this.setupToolbar();
        boolean journeyFlow = this.isJourney;
        if (!journeyFlow) {
            this.updateCtaVisibility();
        }
        // The presenter is bound and started last, once the views, presenter and view model are
        // all in place for the callbacks it makes.
        this.presenter.bindView(this);
        this.presenter.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        FragmentActivity fragmentActivity = this.getActivity();
        // Notifies a HomeActivity host first, then tears the view down, and stops the presenter
        // last.
        if (fragmentActivity instanceof HomeActivity) {
            ((HomeActivity)fragmentActivity).onReminderViewDestroyed();
        }
        super.onDestroyView();
        this.presenter.stop();
    }

    @OnClick(R.id.reminder_ok_button)
    @Optional
    void onOkClick() {
        // Sends the current settings before closing, so the update is issued even though the
        // screen then finishes.
        this.submitSettings();
        this.closeScreen();
    }

    @OnClick(R.id.activate_push_switch)
    @Optional
    void pushNotificationChecked() {
        if (this.updatingSwitches) {
            return;
        }
        ButtonId buttonId = this.activatePushSwitch.isChecked() ? ButtonId.REMINDERS_PUSH_NOTIF_ON : ButtonId.REMINDERS_PUSH_NOTIF_OFF;
        AnalyticsElement analyticsElement = this.activatePushSwitch.isChecked() ? AnalyticsElement.REMINDERS_PUSH_NOTIF_ON : AnalyticsElement.REMINDERS_PUSH_NOTIF_OFF;
        String buttonValue = buttonId.getValue();
        String elementValue = analyticsElement.getValue();
        ButtonMetaData buttonMetaData = new ButtonMetaData(buttonValue, elementValue, null, null);
        this.viewModel.trackEvent(ScreenCode.SET03, AnalyticsEventType.BUTTON_CLICKED, -1, buttonMetaData);
        ReminderInterval reminderInterval = (ReminderInterval)this.remindersFrequencySpinner.getSelectedItem();
        this.presenter.onPushReminderChanged(this.activatePushSwitch.isChecked(), reminderInterval);
        // Only turning push on checks notification settings, which may send the user to the system
        // screen; the switch state and the presenter call stand whatever the check returns.
        if (this.activatePushSwitch.isChecked()) {
            this.checkNotificationsEnabled();
        }
    }
}
