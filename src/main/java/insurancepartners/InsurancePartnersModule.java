package insurancepartners;

import insurance.InsurersUseCase;

/**
 * Provides the insurance partners screen's presenter over the insurers list.
 */
public class InsurancePartnersModule {

    public InsurancePartnersPresenter providePresenter() {
        return new InsurancePartnersPresenter(new InsurersUseCase());
    }
}
