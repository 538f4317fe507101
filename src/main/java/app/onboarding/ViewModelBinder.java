/*
 * Two static setters assign PartnerWelcomeFragment's package-visible fontService and
 * utmPartnerRepository fields directly, so those fields must stay non-private in this package.
 */
package app.onboarding;

import app.utm.UtmPartnerStore;
import dagger.MembersInjector;
import richtext.TypefaceProvider;

public abstract class ViewModelBinder implements MembersInjector {
    public static void setFontService(PartnerWelcomeFragment instance, TypefaceProvider fontService) {
        instance.fontService = fontService;
    }

    public static void setUtmPartnerRepository(PartnerWelcomeFragment instance, UtmPartnerStore utmPartnerRepository) {
        instance.utmPartnerRepository = utmPartnerRepository;
    }
}
