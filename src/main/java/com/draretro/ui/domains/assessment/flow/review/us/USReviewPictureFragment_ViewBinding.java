/*
 * Binds the two text views and two buttons of the US review-picture layout into the fragment's
 * fields, after the parent binding has done its own lookups with the same target and source.
 */
package com.draretro.ui.domains.assessment.flow.review.us;

import com.draretro.R;
import butterknife.internal.Utils;

import android.view.View;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.assessment.flow.review.ReviewPictureFragment_ViewBinding;

public final class USReviewPictureFragment_ViewBinding extends ReviewPictureFragment_ViewBinding {
  private USReviewPictureFragment target;

  public USReviewPictureFragment_ViewBinding(USReviewPictureFragment target, View source) {
    // The parent binding runs first, so the fields it binds on the base fragment are set before
    // these four.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.reviewPictureTv1 = Utils.findRequiredViewAsType(source, R.id.fragment_us_review_picture_title_text, "field 'reviewPictureTv1'", OpenSansTextView.class);
    target.reviewPictureTv2 = Utils.findRequiredViewAsType(source, R.id.fragment_us_review_picture_subtitle_text, "field 'reviewPictureTv2'", OpenSansTextView.class);
    target.reviewPictureBtnOk = Utils.findRequiredViewAsType(source, R.id.primary_button, "field 'reviewPictureBtnOk'", OpenSansBoldButton.class);
    target.reviewPictureBtnRetake = Utils.findRequiredViewAsType(source, R.id.secondary_button, "field 'reviewPictureBtnRetake'", OpenSansBoldButton.class);
  }
}
