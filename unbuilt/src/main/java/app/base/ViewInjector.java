package app.base;

public abstract class ViewInjector implements qa.a_2{

  public static void injectDependency(TrackingAndroidViewModel instance,
                                      analytics.AnalyticsTracker analyticsApi) {
    instance.analyticsApi = analyticsApi;
  }

  public static void injectSecondaryDependency(TrackingAndroidViewModel instance,
                                      data.tracking.TrackEventRepository trackEvent) {
    instance.trackEvent = trackEvent;
  }
}
