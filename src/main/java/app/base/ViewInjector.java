/*
 * Static setters that assign the analytics tracker and the track-event repository straight into a
 * TrackingAndroidViewModel's fields, without null checks.
 */
package app.base;

public abstract class ViewInjector implements dagger.MembersInjector{

  public static void injectDependency(TrackingAndroidViewModel instance,
                                      analytics.AnalyticsTracker analyticsApi) {
    instance.analyticsApi = analyticsApi;
  }

  public static void injectSecondaryDependency(TrackingAndroidViewModel instance,
                                      data.tracking.TrackEventRepository trackEvent) {
    instance.trackEvent = trackEvent;
  }
}
