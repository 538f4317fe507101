/*
 * Home screen view model that hands analytics events to the base class tracker and, on a subscribe
 * click, logs a new ApiRequest with a null second argument through eventLogger, which this class
 * never assigns.
 */
package com.draretro.ui.domains.home;

import network.EventLogger;
import usecase.NetworkResult;

import analytics.ScreenCode;
import analytics.AnalyticsEventType;
import analytics.ButtonMetaData;

import android.app.Application;

import com.draretro.ui.base.OldBaseViewModel;

public class HomeViewModel extends OldBaseViewModel {


    EventLogger eventLogger;

    public HomeViewModel(Application app) {
        super(app);
    }

    @Override
    public void dispatchEvent(ScreenCode analyticsScreen, AnalyticsEventType eventName,
                                 int priority, ButtonMetaData params) {
        trackEvent(analyticsScreen, eventName, priority, params);
    }

    public void onSubscribeClicked() {
        eventLogger.log(new NetworkResult.ApiRequest(),null);
    }
}
