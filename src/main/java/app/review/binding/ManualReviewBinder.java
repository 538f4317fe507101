/*
 * Static members-injection helpers for ManualReviewViewModel. Each method takes the view model and
 * one dependency and passes it to a single setter. Three of these setters carry names of their
 * own: the PaymentMethodsUseCase goes to setAnalysisTracker, the CardService to
 * setStandardCheckUseCase, and the CreateParkedAnalysisUseCase to setCancelUseCase.
 */
package app.review.binding;

import eltanix.CreateManualAnalysisUseCase;
import eltanix.CreateParkedAnalysisUseCase;

import app.billing.dropin.PaymentMethodsUseCase;
import app.profile.usecase.FetchUserProfileUseCase;

import app.card.CardService;

import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.ui.domains.assessment.flow.review.manual.ManualReviewViewModel;

import dagger.MembersInjector;

public abstract class ManualReviewBinder implements MembersInjector {

    public static void injectCreateManualAnalysisUseCase(
            ManualReviewViewModel viewModel, CreateManualAnalysisUseCase createManualAnalysisUseCase
    ) {
        viewModel.setCreateManualAnalysisUseCase(createManualAnalysisUseCase);
    }

    public static void injectPaymentMethodsUseCase(
            ManualReviewViewModel viewModel, PaymentMethodsUseCase paymentMethodsUseCase
    ) {
        // Inside the view model, this use case is held under the setAnalysisTracker setter's name.
        viewModel.setAnalysisTracker(paymentMethodsUseCase);
    }

    public static void injectCardService(
            ManualReviewViewModel viewModel, CardService cardService
    ) {
        // The card service reaches the view model through setStandardCheckUseCase.
        viewModel.setStandardCheckUseCase(cardService);
    }

    public static void injectFetchUserProfileUseCase(
            ManualReviewViewModel viewModel, FetchUserProfileUseCase fetchUserProfileUseCase
    ) {
        viewModel.setFetchProfileUseCase(fetchUserProfileUseCase);
    }

    public static void injectCreateParkedAnalysisUseCase(
            ManualReviewViewModel viewModel, CreateParkedAnalysisUseCase createParkedAnalysisUseCase
    ) {
        // The parked-analysis use case reaches the view model through setCancelUseCase.
        viewModel.setCancelUseCase(createParkedAnalysisUseCase);
    }

    public static void injectUserPropertiesTracker(
            ManualReviewViewModel viewModel, UserPropertiesTracker userPropertiesTracker
    ) {
        viewModel.setUserPropertiesTracker(userPropertiesTracker);
    }
}
