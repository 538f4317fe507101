/*
 * Turns a due date into indicator text and colors, and routes indicator clicks into one of three
 * one-shot events plus an analytics event. setDueDate stores the date and counts whole days until
 * it. updateIndicator then picks a display bucket, while computeStateId and onIndicatorClicked use
 * coarser 14-day boundaries.
 */
package ui;

import com.draretro.R;
import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

import app.events2.Event;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.draretro.infrastructure.DrareTroApp;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class DueDateViewModel extends AndroidViewModel {

    /**
     * The constructor casts the Application to the app's own application class to inject this
     * field. Any other Application type throws ClassCastException.
     */
    AnalyticsTracker analytics;

    private MutableLiveData<String> titleText = new MutableLiveData<>();

    private MutableLiveData<Integer> textColor = new MutableLiveData<>();
    /**
     * Tint starts at the default color, while title and text color stay empty until setDueDate
     * runs.
     */
    private MutableLiveData<Integer> tintColor = new MutableLiveData<>(R.color.due_date_tint_default);

    private MutableLiveData<Event<Boolean>> soonEvent = new MutableLiveData<>();
    private MutableLiveData<Event<Boolean>> laterEvent = new MutableLiveData<>();
    private MutableLiveData<Event<Boolean>> noDueDateEvent = new MutableLiveData<>();

    private Date dueDate;
    /**
     * Updated only when a non-null date is set. Readers check dueDate first, so a stale count left
     * by setDueDate(null) is never used.
     */
    private int daysUntilDue;

    public DueDateViewModel(@NonNull Application application) {
        super(application);
        ((DrareTroApp)application).getAppComponent().injectReminderScheduler(this);
    }

    private int computeStateId () {
        // 0 means no date, 3 overdue, 2 due within 14 days and 1 later. For example, 10 days gives
        // 2 and 20 gives 1.
        if (dueDate == null) {
            return 0;
        } else if (daysUntilDue < 0) {
            return 3;
        } else if (daysUntilDue <= 14) {
            return 2;
        } else {
            return 1;
        }
    }

    private void trackIndicatorClicked() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("StateID", computeStateId());
        analytics.trackEvent(AnalyticsEvent.userDidClickDueIndicatorItem, params);
    }

    private void showDaysLeft(int daysLeft) {
        // The argument is the month count from updateIndicator. Only exactly 1 picks the singular
        // string, and [VALUE] is replaced by the number.
        int titleId = daysLeft == 1 ? R.string.due_date_month_left : R.string.due_date_months_left;
        titleText.setValue(getApplication().getString(titleId).replace("[VALUE]", String.valueOf(daysLeft)));
        textColor.setValue(R.color.due_date_text_later);
        tintColor.setValue(R.color.due_date_tint_later);
    }

    private void showDueSoon() {
        titleText.setValue(getApplication().getString(R.string.due_date_soon));
        textColor.setValue(R.color.due_date_text_soon);
        tintColor.setValue(R.color.due_date_tint_soon);
    }

    private void showOverdue() {
        titleText.setValue(getApplication().getString(R.string.due_date_overdue));
        textColor.setValue(R.color.due_date_text_overdue);
        tintColor.setValue(R.color.due_date_tint_overdue);
    }

    private void updateIndicator() {
        // Negative is overdue, 0 to 7 is this week, 8 to 14 is soon, and 15 to 28 shows weeks
        // rounded up. Above 28 shows months of 30 days rounded up. For example, 15 gives 3 weeks,
        // 28 gives 4 weeks, 29 gives 1 month and 61 gives 3 months.
        if (daysUntilDue < 0) {
            showOverdue();
        } else if (daysUntilDue <= 7) {
            showDueThisWeek();
        } else if (daysUntilDue <= 14) {
            showDueSoon();
        } else if (daysUntilDue <= 28) {
            int weeksLeft = (int) Math.ceil(daysUntilDue / 7.0);
            showWeeksLeft(weeksLeft);
        } else {
            int months = (int) (Math.ceil(daysUntilDue / 30.0));
            showDaysLeft(months);
        }
    }

    private void showNoDueDate() {
        titleText.setValue(getApplication().getString(R.string.due_date_none));
        textColor.setValue(R.color.due_date_text_none);
        tintColor.setValue(R.color.due_date_tint_none);
    }

    private void showDueThisWeek() {
        titleText.setValue(getApplication().getString(R.string.due_date_this_week));
        textColor.setValue(R.color.due_date_text_soon);
        tintColor.setValue(R.color.due_date_tint_soon);
    }

    private void showWeeksLeft(int weeksLeft) {
        titleText.setValue(getApplication().getString(R.string.due_date_weeks_left).replace("[VALUE]", String.valueOf(weeksLeft)));
        textColor.setValue(R.color.due_date_text_later);
        tintColor.setValue(R.color.due_date_tint_later);
    }

    private void refreshDaysLeft() {
        if (dueDate != null) {
            Date currentDate = new Date();
            long diff = dueDate.getTime() - currentDate.getTime();
            // convert truncates toward zero, so 36 hours gives 1 day. Minus 12 hours gives 0 days,
            // so a date that has just passed shows as this week until a full day has gone by.
            long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            this.daysUntilDue = (int) days;
            updateIndicator();
        } else {
            showNoDueDate();
        }
    }

    public MutableLiveData<String> getTitleText() {
        return titleText;
    }

    public MutableLiveData<Integer> getTextColor() {
        return textColor;
    }

    public MutableLiveData<Event<Boolean>> getSoonEvent() {
        return soonEvent;
    }

    public MutableLiveData<Event<Boolean>> getNoDueDateEvent() {
        return noDueDateEvent;
    }

    public MutableLiveData<Event<Boolean>> getLaterEvent() {
        return laterEvent;
    }

    public void onIndicatorClicked() {
        // A missing date posts the no-due-date event. Any count up to 14, overdue included, posts
        // the soon event, and larger counts post the later event. Analytics is tracked in every
        // case.
        if (dueDate == null) {
            noDueDateEvent.setValue(new Event<>(true));
        } else if (daysUntilDue <= 14) {
            soonEvent.setValue(new Event<>(true));
        } else {
            laterEvent.setValue(new Event<>(true));
        }

        trackIndicatorClicked();
    }

    /**
     * Passing null shows the no-due-date state and keeps the previous daysUntilDue.
     */
    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
        refreshDaysLeft();
    }

    public MutableLiveData<Integer> getTintColor() {
        return tintColor;
    }
}
