/*
 * Sends the final result of a status update as a RESULT followup. Sending and the listener
 * callbacks come from the AuthInterceptor base, which receives the analysis id and the listener
 * through the private constructor. The nested factory is the only way to build the model, and
 * ViewModelProviders calls it only when the owning fragment has no model yet.
 */
package com.draretro.ui.domains.feedback.cases.flow.results;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.draretro.data.model.Followup;
import com.draretro.data.model.FollowupType;

import followup.AuthInterceptor;
import followup.FollowupListener;
import analysis.AnalysisResultType;

class SpecifyResultsViewModel extends AuthInterceptor {

    /**
     * The followup carries the type's value string and the note, which may be null.
     */
    void submitFollowup(AnalysisResultType resultType, String input) {
        Followup followup = new Followup(resultType.getValue(), input);
        sendFollowup(followup, FollowupType.RESULT);
    }

    private SpecifyResultsViewModel(int analysisId, FollowupListener listener) {
        super(analysisId, listener);
    }

    public static class SpecifyResultsViewModelFactory extends AuthInterceptor.BaseViewModelFactory implements ViewModelProvider.Factory {

        SpecifyResultsViewModelFactory(int analysisId, FollowupListener listener) {
            super(analysisId, listener);
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always builds this model, so it must only be requested for
            // SpecifyResultsViewModel.
            return (T) new SpecifyResultsViewModel(analysisId, listener);
        }
    }
}
