package repository;

import javax.inject.Inject;

/**
 * The insurance store the linking screen is given. The screen only holds it: the link itself goes
 * through insurance.InsuranceLinkUseCase.
 */
public class InsuranceRepository {

    @Inject
    public InsuranceRepository() {
    }
}
