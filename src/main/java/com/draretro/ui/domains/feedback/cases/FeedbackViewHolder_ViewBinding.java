package com.draretro.ui.domains.feedback.cases;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.draretro.R;

/**
 * The constructor never returns normally, so no instance exists for unbind to clear.
 */
public class FeedbackViewHolder_ViewBinding implements Unbinder {
	public FeedbackViewHolder_ViewBinding(FeedbackViewHolder feedbackViewHolder, View view) {
		// The holder has no field to receive the view, so binding never completes.
		Utils.findRequiredView(view, R.id.lineTop, "field 'lineTop'");
		throw null;
	}

	@Override
	public void unbind() {
		// Always throws.
		throw new IllegalStateException("Bindings already cleared.");
	}
}
