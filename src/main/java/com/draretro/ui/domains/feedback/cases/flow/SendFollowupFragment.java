package com.draretro.ui.domains.feedback.cases.flow;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.draretro.data.model.Followup;
import com.draretro.data.model.FollowupType;

import followup.AuthInterceptor;

/**
 * A last step that sends one follow-up of its analysis. Up finishes the step; once the follow-up is
 * sent, or its error popup closed, the whole update flow ends (FollowupFragment).
 */
public abstract class SendFollowupFragment extends FollowupFragment {
    private AuthInterceptor viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        viewModel = ViewModelProviders.of(this, new AuthInterceptor.BaseViewModelFactory(getAnalysisId(), this))
                .get(AuthInterceptor.class);
        viewModel.setListener(this);
    }

    protected void send(Followup followup, FollowupType followupType) {
        showProgress();
        viewModel.sendFollowup(followup, followupType);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Activity activity = getActivity();
        if (item.getItemId() == android.R.id.home && activity != null) {
            activity.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
