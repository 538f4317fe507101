/*
 * Hosts one step of the update-status flow: onCreate sets the layout and toolbar, then on first
 * creation builds the step's fragment from the intent extras and places it in the container. The
 * enum maps the "update_status_next" extra to a step by fragment tag, and createFragment reads the
 * analysis id and the step-specific extras to build that fragment.
 */
package com.draretro.ui.domains.feedback.cases.flow;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.feedback.cases.flow.appointment.AppointmentFragment;
import com.draretro.ui.domains.feedback.cases.flow.nofollowup.NoFollowupFragment;
import com.draretro.ui.domains.feedback.cases.flow.results.ReceivedResultsFragment;
import com.draretro.ui.domains.feedback.cases.flow.results.SpecifyResultsFragment;
import com.draretro.ui.domains.feedback.cases.flow.updateStatus.UpdateStatusFragment;

public class UpdateStatusActivity extends BaseActivity {
	@BindView(R.id.toolbar) Toolbar toolbar;

	public enum UpdateStatusNext {
		APPOINTMENT(AppointmentFragment.TAG),
		NO_FOLLOWUP(NoFollowupFragment.TAG),
		RESULTS(ReceivedResultsFragment.TAG),
		SPECIFY_RESULTS(SpecifyResultsFragment.TAG),
		UPDATE_STATUS(UpdateStatusFragment.TAG);

		private final String id;

		UpdateStatusNext(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		/**
		 * A null id selects the default step, UPDATE_STATUS; a non-null id that matches no step's
		 * tag throws, so callers must send one of the five tags.
		 */
		public static UpdateStatusNext fromNext(String id) {
			if (id == null) {
				return UPDATE_STATUS;
			} else {
				for (UpdateStatusNext status : values()) {
					if (status.getId().equals(id)) {
						return status;
					}
				}

				throw new RuntimeException("Update status case not defined");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opaque);
		ButterKnife.bind(this);

		setSupportActionBar(toolbar);
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
		}

		// Runs only on first creation; after recreation the fragment manager restores the existing
		// fragment, and adding another would duplicate it.
		if (savedInstanceState == null) {
			BaseFragment fragment = createFragment();
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container, fragment)
					.commitNow();
		}
	}

	private BaseFragment createFragment() {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			throw new IllegalArgumentException("Bundle must be provided!");
		}

		// Missing extras, or an id of -1 (the default when the key is absent), stop creation with
		// IllegalArgumentException.
		int analysisId = bundle.getInt("update_status_analysis", -1);
		if (analysisId == -1) {
			throw new IllegalArgumentException("Valid analysis ID required!");
		}

		String next = bundle.getString("update_status_next");
		UpdateStatusNext find = UpdateStatusNext.fromNext(next);

		switch (find) {
			case APPOINTMENT:
				// An absent picker type reaches the fragment as -1.
				int pickerType = bundle.getInt("update_status_picker_type", -1);
				return AppointmentFragment.newInstance(analysisId, pickerType);
			case NO_FOLLOWUP:
				return NoFollowupFragment.newInstance(analysisId);
			case RESULTS:
				return ReceivedResultsFragment.newInstance(analysisId);
			case SPECIFY_RESULTS:
				String doctor = bundle.getString("update_status_type");
				int text = bundle.getInt("update_status_title", -1);
				return SpecifyResultsFragment.newInstance(analysisId, doctor, text);
		}
		// UPDATE_STATUS falls out of the switch to this default.
		return UpdateStatusFragment.newInstance(analysisId);
	}
}
