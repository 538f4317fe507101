package tracking;

import analytics.AnalyticsEventType;
import analytics.ButtonMetaData;
import analytics.ScreenCode;

import android.app.Application;

import androidx.annotation.NonNull;

import app.base.TrackingAndroidViewModel;

/**
 * View model of screens that only send analytics events (screen views and button clicks). Its
 * trackEvent and analyticsApi are injected by the app component before use.
 */
public class AnalyticsViewModel extends TrackingAndroidViewModel {

    public AnalyticsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void trackEvent(ScreenCode screen, AnalyticsEventType eventType, int position, ButtonMetaData button) {
        logEvent(screen, eventType, position, button);
    }
}
