/*
 * Declares the single hook that injects dependencies into a FeedbackDetailFragment.
 */
package com.draretro.ui.domains.feedback;

interface FeedbackDetailInjector2 {
	void inject(FeedbackDetailFragment fragment);
}
