/*
 * Decides which step of the health profile flow comes next from the user's profile and drives the
 * fragment through its view callbacks. start fetches the profile over the network, then sets the
 * texts and the two list rows; after a questionnaire returns, the user is reloaded from the
 * authentication API instead of fetched again. The view must be set through setListener before
 * start, and the user must be loaded by a fetch or reload before showLoading or the state helpers
 * run.
 */
package com.draretro.ui.domains.assessment.flow.healthProfile;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import app.profile.usecase.FetchUserProfileUseCase;
import auth.AuthenticationApi;
import app.product.Product;

import com.draretro.data.model.User;

import app.base.ProgressListener;
import healthprofile.HealthProfileListView;
import healthprofile.HealthProfileView;

import java.util.ArrayList;
import java.util.List;

public class HealthProfilePresenter implements HealthProfileView {
    private final FetchUserProfileUseCase dataRepository;
    private final AuthenticationApi userSession;
    private HealthProfileListView view;
    /**
     * Null until a fetch succeeds or a reload runs; showLoading and the state helpers read it
     * without a check.
     */
    private User user;
    private Product product;

    HealthProfilePresenter(FetchUserProfileUseCase dataRepository, AuthenticationApi userSession) {
        this.dataRepository = dataRepository;
        this.userSession = userSession;
    }

    private void showProfileState() {
        // A complete profile gets the retry texts, an incomplete one the empty-state texts.
        if (this.user.isHealthProfileComplete()) {
            view.showRetry();
        } else {
            view.showEmptyState();
        }
    }

    private void buildOptions() {
        List<HealthProfileItem> items = new ArrayList<>();
        // Exactly two rows, skin type first, each carrying the user's current value.
        items.add(new HealthProfileItem(HealthProfileItem.HealthProfileItemType.SKIN_TYPE, user.getSkinType()));
        items.add(new HealthProfileItem(HealthProfileItem.HealthProfileItemType.RISK_PROFILE, user.getRiskProfile()));
        view.showItems(items);
    }

    private void loadUser() {
        user = userSession.getUser();
    }

    public void fetchUser() {
        // Progress is shown before the request and dismissed in both the success and error paths.
        view.showProgress();
        dataRepository.fetchUserProfile(new UseCase.Destination(), new UseCaseCallback() {
            @Override
            public void onSuccess(UseCase.ApiSuccess response) {
                final FetchUserProfileUseCase.FetchUserProfileResult result =
                        (FetchUserProfileUseCase.FetchUserProfileResult) response;
                handleUserProfile(result);
            }

            @Override
            public void onError(ApiError error) {
                view.dismissProgress();
                // Only a 401 leads to the view's re-authentication hook; other errors end the
                // progress with nothing shown.
                if (error.code == 401) {
                    view.loadData();
                }
            }

            public void handleUserProfile(FetchUserProfileUseCase.FetchUserProfileResult result) {
                view.dismissProgress();
                user = result.getProfile();
                showProfileState();
                buildOptions();
            }
        });
    }

    public void setView(HealthProfileListView view) {
        this.view = view;
    }

    @Override
    public void showLoading() {
        // Checks run in order, so a user missing both parts answers skin type first; a profile
        // that is incomplete yet has both parts leads to no action.
        if (this.user.isHealthProfileComplete()) {
            view.onItemSelected();
            return;
        }
        if (!this.user.hasSkinType()) {
            view.navigateBack();
            return;
        }

        if (!this.user.hasRiskProfile()) {
            view.hideRetry();
        }
    }

    @Override
    public Product getHealthProfile() {
        return product;
    }

    @Override
    public void showStep(HealthProfileItem model) {
        // Each row opens its own questionnaire even when that part is already answered.
        switch (model.getType()) {
            case SKIN_TYPE:
                view.navigateBack();
                break;
            case RISK_PROFILE:
                view.hideRetry();
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Runs after the risk questionnaire; if the reloaded user still lacks a skin type, that
        // questionnaire opens instead of a redraw.
        loadUser();
        if (!user.hasSkinType()) {
            view.navigateBack();
            return;
        }
        showProfileState();
        buildOptions();
    }

    @Override
    public void setHealthProfile(Product product) {
        this.product = product;
    }

    @Override
    public void setListener(ProgressListener listener) {
        // The listener must be a HealthProfileListView, or the cast throws ClassCastException.
        setView((HealthProfileListView) listener);
    }

    /**
     * A profile request still running is dropped.
     */
    @Override
    public void stop() {
        dataRepository.cancel();
    }

    @Override
    public void start() {
        fetchUser();
    }

    @Override
    public void navigateNext() {
        loadUser();
        // Runs after the skin type questionnaire: moves on to the risk questionnaire when that
        // part is still missing, otherwise redraws texts and rows.
        if (!user.hasRiskProfile()) {
            view.hideRetry();
            return;
        }
        showProfileState();
        buildOptions();
    }
}
