package com.draretro.ui.domains.feedback.cases.flow;

import app.dialogs.PopupCallback;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.draretro.R;
import com.draretro.data.model.Followup;
import com.draretro.data.model.FollowupType;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.base.dialogs.GeneralPopup;

import followup.AuthInterceptor;
import followup.FollowupListener;

/**
 * A last step that sends one follow-up of its analysis. Up finishes the step; once the follow-up is
 * sent, or its error popup closed, the whole update flow ends.
 */
public abstract class SendFollowupFragment extends FollowupFragment implements PopupCallback, FollowupListener {
    private AuthInterceptor viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        viewModel = ViewModelProviders.of(this, new AuthInterceptor.BaseViewModelFactory(getAnalysisId(), this))
                .get(AuthInterceptor.class);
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

    @Override
    public void onOk() {
    }

    @Override
    public void onClose() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    @Override
    public void onFollowupSent() {
        dismissProgress();
        onClose();
    }

    @Override
    public void showConnectionErrorPopup() {
        showPopup(R.layout.dialog_connection_error);
    }

    @Override
    public void showErrorPopup() {
        showPopup(R.layout.dialog_error_populating_cases);
    }

    private void showPopup(int layout) {
        dismissProgress();
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.showPopup(GeneralPopup.createWithStyle(layout, this, R.style.AppTheme_PopupOverlay));
        }
    }
}
