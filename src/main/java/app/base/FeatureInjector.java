/*
 * Static setters that assign the analytics tracker and the track-event repository straight into a
 * BaseTrackingViewModel's fields, without null checks.
 */
package app.base;

public abstract class FeatureInjector implements dagger.MembersInjector{

  public static void injectDependency(BaseTrackingViewModel instance,
      analytics.AnalyticsTracker analyticsApi) {
    instance.analyticsApi = analyticsApi;
  }

  public static void injectSecondaryDependency(BaseTrackingViewModel instance,
                                               data.tracking.TrackEventRepository trackEvent) {
    instance.trackEvent = trackEvent;
  }
}
