/*
 * Finds the fragment's image view and progress bar by id in the given root view and stores them in
 * its fields. It fails if a view is missing or has another type. unbind clears both fields and
 * drops the stored target.
 */
package com.draretro.ui.domains.assessment.flow.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draretro.R;

public class ReviewPictureFragment_ViewBinding implements Unbinder {
  private ReviewPictureFragment target;

  public ReviewPictureFragment_ViewBinding(ReviewPictureFragment target, View source) {
    this.target = target;

    target.mReviewPictureIv = Utils.findRequiredViewAsType(source, R.id.review_picture_iv, "field 'mReviewPictureIv'", ImageView.class);
    target.mImageLoadingPb = Utils.findRequiredViewAsType(source, R.id.image_loading_pb, "field 'mImageLoadingPb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReviewPictureFragment target = this.target;
    // Calling unbind a second time throws, because the target was already cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReviewPictureIv = null;
    target.mImageLoadingPb = null;
  }
}
