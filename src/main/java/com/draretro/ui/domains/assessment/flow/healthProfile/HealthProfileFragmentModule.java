/*
 * Supplies the two objects the component caches for the screen: a list adapter built with the
 * fragment's context and the fragment itself, and a presenter built from the profile-fetch use
 * case and the authentication API.
 */
package com.draretro.ui.domains.assessment.flow.healthProfile;

import com.draretro.ui.domains.assessment.flow.healthProfile.list.HealthProfileAdapter;
import healthprofile.HealthProfileView;
import app.profile.usecase.FetchUserProfileUseCase;
import auth.AuthenticationApi;

class HealthProfileFragmentModule {
    private final HealthProfileFragment fragment;

    HealthProfileFragmentModule(HealthProfileFragment fragment) {
        this.fragment = fragment;
    }

    HealthProfileAdapter provideAdapter() {
        return new HealthProfileAdapter(fragment.getContext(), fragment);
    }

    HealthProfileView providePresenter(FetchUserProfileUseCase dataRepository, AuthenticationApi userSession) {
        HealthProfilePresenter presenter = new HealthProfilePresenter(dataRepository, userSession);
        return presenter;
    }
}
