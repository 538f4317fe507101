package app.onboarding;

import repository.ConsentStore;
import qa.a_2;
import richtext.TypefaceProvider;

/**
 * Despite the name, these setters fill PartnerWelcomeFragment fields, not a view model's.
 */
public abstract class ViewModelBinder implements a_2 {
    public static void setFontService(PartnerWelcomeFragment instance, TypefaceProvider fontService) {
        instance.fontService = fontService;
    }

    public static void setUtmPartnerRepository(PartnerWelcomeFragment instance, ConsentStore utmPartnerRepository) {
        instance.utmPartnerRepository = utmPartnerRepository;
    }
}
