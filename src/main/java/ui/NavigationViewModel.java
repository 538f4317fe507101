/*
 * Forwards analytics events to logEvent and starts navigation. openNextScreen asks the
 * configuration use case for configuration, passing a new Destination and null.
 */
package ui;

import analytics.AnalyticsEventType;
import analytics.ButtonMetaData;
import analytics.ScreenCode;

import app.auth.ConfigurationUseCase;
import app.auth.UseCase;

import app.base.TrackingAndroidViewModel;

import android.app.Application;

import androidx.annotation.NonNull;

public class NavigationViewModel extends TrackingAndroidViewModel {

    /**
     * Set by NavigationViewModelInjector and null until then, so openNextScreen needs injection to
     * run first.
     */
    ConfigurationUseCase configurationUseCase;

    /**
     * Each view model gets its own SessionTracker, exposed as a public final field.
     */
    public final SessionTracker sessionTracker = new SessionTracker();

    public NavigationViewModel(@NonNull Application application) {
        super(application);

    }

    @Override
    public void trackEvent(ScreenCode screen, AnalyticsEventType eventType, int position, ButtonMetaData button) {
        logEvent(screen, eventType, position, button);
    }

    public void openNextScreen() {
        configurationUseCase.fetchConfiguration(
                new UseCase.Destination(),
                null
        );
    }
}
