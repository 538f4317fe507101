/*
 * attachView stores the view and starts the first fetch. The fetch callbacks and selectPartner all
 * use that stored view, so attachView has to come before retry or selectPartner.
 */
package insurancepartners;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import insurance.InsurersUseCase;

/**
 * Loads the insurance partners for its view when attached, and again on retry; choosing a partner
 * leads on to entering the insurance details.
 */
public class InsurancePartnersPresenter {

    private final InsurersUseCase insurersUseCase;

    private InsurancePartnersView view;

    public InsurancePartnersPresenter(final InsurersUseCase insurersUseCase) {
        this.insurersUseCase = insurersUseCase;
    }

    /**
     * Each call sends a new request with a fresh UseCase.Destination. Its result goes to whichever
     * view is stored when the callback runs, so an earlier fetch can still answer after a retry.
     */
    private void loadPartners() {
        insurersUseCase.fetchInsurers(new UseCase.Destination(), new UseCaseCallback<InsurersUseCase.InsurersSuccess>() {
            @Override
            public void onSuccess(final InsurersUseCase.InsurersSuccess response) {
                view.showPartners(response.getInsurers());
            }

            @Override
            public void onError(final ApiError error) {
                view.showPartnersLoadFailed();
            }
        });
    }

    public void attachView(final InsurancePartnersView view) {
        this.view = view;
        loadPartners();
    }

    public void retry() {
        loadPartners();
    }

    public void selectPartner() {
        view.showEnterDetails();
    }
}
