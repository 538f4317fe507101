/*
 * Binds the fragment's views to its fields and click handlers. The constructor looks up each
 * required view in the inflated layout, stores the button and both text views on the fragment, and
 * attaches debouncing listeners that call pictureIsOkAction and pictureIsNotOkAction. unbind
 * reverses each step and then hands off to the base binding.
 */
package com.draretro.ui.domains.assessment.flow.review.automatic;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;

import com.draretro.R;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.assessment.flow.review.ReviewPictureFragment_ViewBinding;

public class ReviewAutomaticPictureFragment_ViewBinding extends ReviewPictureFragment_ViewBinding {
  private ReviewAutomaticPictureFragment target;

  private View startAssessmentView;

  private View pictureNotOkView;

  public ReviewAutomaticPictureFragment_ViewBinding(final ReviewAutomaticPictureFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.startAssessmentButton, "field 'startAssessmentButton' and method 'pictureIsOkAction'");
    target.startAssessmentButton = Utils.castView(view, R.id.startAssessmentButton, "field 'startAssessmentButton'", Button.class);
    startAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pictureIsOkAction();
      }
    });
    target.reviewPictureTv1 = Utils.findRequiredViewAsType(source, R.id.reviewPictureTv1, "field 'reviewPictureTv1'", OpenSansTextView.class);
    target.reviewPictureTv2 = Utils.findRequiredViewAsType(source, R.id.reviewPictureTv2, "field 'reviewPictureTv2'", OpenSansTextView.class);
    view = Utils.findRequiredView(source, R.id.pictureNotOkTv, "method 'pictureIsNotOkAction'");
    pictureNotOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pictureIsNotOkAction();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewAutomaticPictureFragment target = this.target;
    // target is nulled on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startAssessmentButton = null;
    target.reviewPictureTv1 = null;
    target.reviewPictureTv2 = null;

    // Removing the listeners stops the views from calling back into a fragment whose fields have
    // already been cleared.
    startAssessmentView.setOnClickListener(null);
    startAssessmentView = null;
    pictureNotOkView.setOnClickListener(null);
    pictureNotOkView = null;

    super.unbind();
  }
}
