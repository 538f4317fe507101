package com.draretro.ui.domains.feedback.cases.flow;

import app.base.BaseFragment;

import android.os.BaseBundle;

public abstract class FollowupFragment extends BaseFragment {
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
}
