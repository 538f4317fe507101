/*
 * Abstract recycler view-holder base that passes a null view upward.
 */
package com.draretro.ui.domains.feedback.cases;

import app.base.BaseRecyclerAdapter;

abstract class FeedbackViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
	protected FeedbackViewHolder() {
		super(null);
	}
}
