package com.draretro.ui.domains.feedback.cases.flow;

import app.base.BaseFragment;
import app.dialogs.PopupCallback;

import android.app.Activity;
import android.os.BaseBundle;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.base.dialogs.GeneralPopup;

import followup.FollowupListener;

/**
 * A step of the update flow. The steps that send a follow-up get its outcome here: the error
 * popups, and the end of the flow once it is sent or a popup is closed.
 */
public abstract class FollowupFragment extends BaseFragment implements PopupCallback, FollowupListener {
	private int analysisId = -1;

	/**
	 * Reads the id from the arguments lazily and caches it. While it is -1, the lookup is repeated
	 * on each call.
	 */
	public int getAnalysisId() {
		if (this.analysisId == -1) {
			BaseBundle bundle = getArguments();
			if (bundle != null) {
				this.analysisId = bundle.getInt("update_status_analysis", -1);
			}
		}
		return this.analysisId;
	}

	@Override
	public void onOk() {
		// Here we can do anything needed with a Popup onClick
	}

	@Override
	public void onClose() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}

		// Closing either error popup, or a sent followup, finishes this activity and those below it
		// with the same affinity (the flow's own), ending the whole update flow.
		activity.finishAffinity();
	}

	@Override
	public void onFollowupSent() {
		dismissProgress();
		onClose();
	}

	@Override
	public void showConnectionErrorPopup() {
		// Hides the progress shown when the follow-up was sent before the popup appears, even when
		// no activity is attached.
		dismissProgress();

		BaseActivity activity = (BaseActivity) getActivity();
		if (activity == null) {
			return;
		}

		activity.showPopup(GeneralPopup.createWithStyle(R.layout.dialog_connection_error,
				this, R.style.AppTheme_PopupOverlay));
	}

	@Override
	public void showErrorPopup() {
		dismissProgress();

		BaseActivity activity = (BaseActivity) getActivity();
		if (activity == null) {
			return;
		}

		activity.showPopup(GeneralPopup.createWithStyle(R.layout.dialog_error_populating_cases,
				this, R.style.AppTheme_PopupOverlay));
	}
}
