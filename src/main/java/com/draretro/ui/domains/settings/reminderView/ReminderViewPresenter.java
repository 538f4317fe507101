/*
 * Presents and edits a user's reminder settings (push and email switches, a frequency choice and a
 * confirmed phone number) for a ReminderView. start() reads the stored authentication and its
 * profile into authenticationResponse and user, and almost every later method reads those fields,
 * so a view must be attached and start() must run before any user action. Edits go to the network
 * through update(). A successful update calls fetchProfile(), whose observer saves the returned
 * profile, re-reads the stored data and redraws the phone row, and also the switches when the
 * frequency is 0. stop() cancels the latest update call and the latest profile call.
 */
package com.draretro.ui.domains.settings.reminderView;

import com.draretro.R;
import android.util.Log;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

import app.base.ProgressListener;
import app.screen.ReminderContract;
import app.screen.ReminderUpdate;
import app.screen.ReminderView;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.ReminderInterval;
import com.draretro.data.model.User;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ReminderViewPresenter implements ReminderContract {
    private static final String TAG = "g";

    private final PersistenceProviderInterface persistenceProvider;
    private final NetworkApiProviderInterface networkApiProvider;
    private final AnalyticsTracker analyticsTracker;

    private User user;
    private AuthenticationResponse authenticationResponse;
    private ReminderView view;
    /**
     * updateCall and fetchProfileCall hold only the most recent call of each kind. A newer call
     * replaces the reference to an older one, and stop() cancels only what these hold.
     */
    private NetworkApiProviderCall updateCall;
    private NetworkApiProviderCall fetchProfileCall;
    /**
     * While true, a channel change skips the permission dialog. It is set back to false after each
     * successful update.
     */
    private boolean profileRefreshing = false;

    ReminderViewPresenter(NetworkApiProviderInterface networkApiProvider,
                                 PersistenceProviderInterface persistenceProvider, AnalyticsTracker analyticsTracker) {
        this.persistenceProvider = persistenceProvider;
        this.networkApiProvider = networkApiProvider;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Shows progress for the delete, and progress is dismissed on both outcomes. Only success
     * refetches the profile, so the phone row is redrawn through profileObserver.
     */
    @Override
    public void deletePhoneNumber() {
        view.showProgress();
        networkApiProvider.deletePhoneNumber(
            authenticationResponse.getProfile().getProfileId(), authenticationResponse.getToken(),"", "", new NetworkApiProviderObserver<Object>() {
                @Override
                public void onFailure(Throwable error, int errCode) {
                    view.dismissProgress();
                }

                @Override
                public void onSuccess(Object obj) {
                    view.dismissProgress();
                    fetchProfile();
                }
            });
    }

    @Override
    public void refreshProfile() {
        fetchProfile();
    }

    public void attachView(ReminderView View) {
        this.view = View;
    }

    @Override
    public void update(ReminderUpdate reminderUpdate) {
        Log.d(TAG, "ReminderViewPresenter.update " + reminderUpdate);
        updateCall = networkApiProvider.updateReminders(authenticationResponse.getProfile().getProfileId(),
                authenticationResponse.getToken(), reminderUpdate.frequency, reminderUpdate.timeSlot,
                reminderUpdate.pushReminder, reminderUpdate.emailReminder,
                updateObserver);
    }

    /**
     * A number without a confirmation time counts as absent, so the user is sent to add one. A
     * confirmed number opens the overflow menu instead.
     */
    @Override
    public void onPhoneNumberClicked() {
        if (user.getPhoneConfirmedAt() == null) {
            view.openAddNumber();
        } else {
            view.showOverflowMenu();
        }
    }

    /**
     * The dialog is shown only when email is stored as off, the request also asks for off, and no
     * refresh is flagged. It receives the pending update. For example, stored true with requested
     * false sends the update directly.
     */
    private void updateEmailReminder(ReminderUpdate reminderUpdate) {
        if (user.isEmailReminder() || Boolean.TRUE.equals(reminderUpdate.emailReminder) || profileRefreshing) {
            update(reminderUpdate);
        } else {
            view.showPermissionDialog(reminderUpdate);
        }
    }

    @Override
    public void onEmailReminderChanged(boolean enabled, ReminderInterval reminderInterval) {
        // Only frequency and the email flag are set. Push and time slot stay null, so the request
        // carries just this channel.
        ReminderUpdate reminderUpdate = new ReminderUpdate();
        reminderUpdate.frequency = reminderInterval.getValue();
        reminderUpdate.emailReminder = enabled;
        reminderUpdate.pushReminder = null;
        reminderUpdate.timeSlot = null;
        updateEmailReminder(reminderUpdate);
    }

    /**
     * Uses the same gate as updateEmailReminder, but reads the push flag.
     */
    private void updatePushReminder(ReminderUpdate reminderUpdate) {
        if (user.isPushReminder() || Boolean.TRUE.equals(reminderUpdate.pushReminder) || profileRefreshing) {
            update(reminderUpdate);
        } else {
            view.showPermissionDialog(reminderUpdate);
        }
    }

    @Override
    public void onPushReminderChanged(boolean enabled, ReminderInterval reminderInterval) {
        ReminderUpdate reminderUpdate = new ReminderUpdate();
        reminderUpdate.frequency = reminderInterval.getValue();
        reminderUpdate.emailReminder = null;
        reminderUpdate.pushReminder = enabled;
        reminderUpdate.timeSlot = null;
        updatePushReminder(reminderUpdate);
    }

    /**
     * Redraws from the cached user without reloading it, so it shows whatever loadProfile last
     * read.
     */
    @Override
    public void refreshView() {
        view.selectFrequency(user.getReminderFrequency());
        view.setSwitchStates(user.isPushReminder(), user.isEmailReminder());
    }

    /**
     * The listener is cast to ReminderView, so any other kind of ProgressListener throws
     * ClassCastException.
     */
    @Override
    public void bindView(ProgressListener progressListener) {
        attachView((ReminderView)progressListener);
    }

    /**
     * loadProfile has to run first because the three show steps read the user it sets.
     */
    @Override
    public void start() {
        loadProfile();
        showReminderToggles();
        showIntervals();
        showPhone();
    }

    @Override
    public void stop() {
        if (updateCall != null) {
            updateCall.cancel();
        }

        if (fetchProfileCall != null) {
            fetchProfileCall.cancel();
        }
    }

    /**
     * update() shows no progress itself. On success, progress is shown here and profileObserver
     * dismisses it after the refetch. On failure it is dismissed and an error is shown.
     */
    private final NetworkApiProviderObserver<Void> updateObserver = new NetworkApiProviderObserver<Void>() {
        @Override
        public void onFailure(Throwable error, int errCode) {
            view.dismissProgress();
            view.showError();
        }

        @Override
        public void onSuccess(Void authenticationResponse) {
            view.showProgress();
            profileRefreshing = false;
            fetchProfile();
        }
    };

    private NetworkApiProviderObserver<User> profileObserver = new NetworkApiProviderObserver<User>() {
        @Override
        public void onFailure(Throwable error, int errCode) {
            view.dismissProgress();
        }

        @Override
        public void onSuccess(User profile) {
            // Runs before the save, so it compares the user shown so far with the fetched profile.
            trackFrequencyChange(profile);
            view.dismissProgress();
            // saveUser runs before loadProfile, so loadProfile's re-read of the stored auth
            // happens after the new profile is stored.
            persistenceProvider.saveUser(profile);
            loadProfile();
            showPhone();
            // Frequency 0 is the value paired with reminder_frequency_never in showIntervals. Only
            // in that case are the switches redrawn from the fetched profile.
            if (profile.getReminderFrequency() == 0) {
                showReminderToggles();
            }
        }
    };


    /**
     * If getAuth() returns null this throws NullPointerException, and so does every later method
     * that reads user or authenticationResponse.
     */
    private void loadProfile() {
        authenticationResponse = persistenceProvider.getAuth();
        user = authenticationResponse.getProfile();
    }

    /**
     * The values 0, 30, 60, 90 and 180 are the only choices offered. The list is set first, then
     * the stored frequency (for example 60, the third entry) is selected, and the spinner is set
     * up last.
     */
    private void showIntervals() {

        List<ReminderInterval> intervals = new ArrayList<>();

        intervals.add(new ReminderInterval(R.string.reminder_frequency_never, 0));

        intervals.add(new ReminderInterval(R.string.reminder_frequency_30, 30));

        intervals.add(new ReminderInterval(R.string.reminder_frequency_60, 60));

        intervals.add(new ReminderInterval(R.string.reminder_frequency_90, 90));

        intervals.add(new ReminderInterval(R.string.reminder_frequency_180, 180));

        view.setReminderIntervals(intervals);
        view.selectFrequency(user.getReminderFrequency());
        view.setupFrequencySpinner();
    }

    /**
     * Only the confirmation time decides which branch runs. A confirmed phone shows the country
     * code, a space, then the number, so "+1" and "5550100" give "+1 5550100".
     */
    private void showPhone() {
        if (user.getPhoneConfirmedAt() != null) {
            view.setPhoneNumber(user.getPhoneCountryCode() + " " + user.getPhoneNumber());
        } else {
            view.showNoPhoneNumber();
        }
    }

    private void showReminderToggles() {
        view.setSwitchStates(user.isPushReminder(), user.isEmailReminder());
    }

    /**
     * Sends the event only when the frequency differs, with the new value under "Frequency". For
     * example, 30 to 90 sends Frequency=90, while 30 to 30 sends nothing.
     */
    private void trackFrequencyChange(User newProfile) {
        if (user.getReminderFrequency() != newProfile.getReminderFrequency()) {
            Map<String, Object> data = new HashMap<>();
            data.put("Frequency", newProfile.getReminderFrequency());
            analyticsTracker.trackEvent(AnalyticsEvent.systemDidSetReminderFrequency, data);
        }
    }

    /**
     * Takes the id and token from the cached authenticationResponse, so loadProfile must have run
     * first.
     */
    private void fetchProfile() {
        fetchProfileCall = networkApiProvider.fetchProfile(authenticationResponse.getProfile().getProfileId(),
                authenticationResponse.getToken(), profileObserver);
    }
}
