/*
 * Static setters that each assign one package-visible field of OnboardingViewModel directly, with
 * no null check, so those fields must stay non-private and in app.onboarding. The parameter types,
 * not the names, say what each field holds: setPromoCodeRepository stores a LocalDataSource and
 * setFetchAppConfigurationUseCase a ConfigurationUseCase.
 */
package app.onboarding;

import analytics.AnalyticsTracker;
import app.auth.ConfigurationUseCase;
import data.tracking.TrackEventRepository;
import app.store.AppStore;
import app.utm.UtmPartnerStore;
import app.local.LocalDataSource;
import dagger.MembersInjector;
import richtext.TypefaceProvider;

public abstract class FieldInjector implements MembersInjector {
    public static void setAnalyticsApi(OnboardingViewModel instance, AnalyticsTracker analyticsApi) {
        instance.analyticsApi = analyticsApi;
    }

    public static void setAppStore(OnboardingViewModel instance, AppStore appStore) {
        instance.appStore = appStore;
    }

    public static void setFetchAppConfigurationUseCase(OnboardingViewModel instance, ConfigurationUseCase fetchAppConfigurationUseCase) {
        instance.fetchAppConfigurationUseCase = fetchAppConfigurationUseCase;
    }

    public static void setFontService(OnboardingViewModel instance, TypefaceProvider fontService) {
        instance.fontService = fontService;
    }

    public static void setPromoCodeRepository(OnboardingViewModel instance, LocalDataSource promoCodeRepository) {
        instance.promoCodeRepository = promoCodeRepository;
    }

    public static void setTrackEvent(OnboardingViewModel instance, TrackEventRepository trackEvent) {
        instance.trackEvent = trackEvent;
    }

    public static void setUtmPartnerRepository(OnboardingViewModel instance, UtmPartnerStore utmPartnerRepository) {
        instance.utmPartnerRepository = utmPartnerRepository;
    }
}
