/*
 * Binds ReviewParkedPhotoFragment's title and description fields and routes the retake and save
 * buttons, through debounced listeners, to the fragment's handlers. unbind clears the target, the
 * fields and the listeners before letting the base binding clear the inherited views.
 */
package com.draretro.ui.domains.assessment.flow.review.manual;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.assessment.flow.review.ReviewPictureFragment_ViewBinding;

public class ReviewParkedPhotoFragment_ViewBinding extends ReviewPictureFragment_ViewBinding {
  private ReviewParkedPhotoFragment target;

  private View retakeButtonView;
  private View saveButtonView;

  public ReviewParkedPhotoFragment_ViewBinding(ReviewParkedPhotoFragment target, View view) {
    super(target, view);
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(view, R.id.titletext_text_view, "field 'titleTextView'", OpenSansBoldTextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(view, R.id.description_text_view, "field 'descriptionTextView'", OpenSansTextView.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.retake_button, "method 'retakeButtonPressed'");
    retakeButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retakeButtonPressed();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.save_button, "method 'saveButtonPressed'");
    saveButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewParkedPhotoFragment target = this.target;
    // The target field is cleared first and the fields are nulled through a local copy, so this
    // binding no longer holds the fragment.
    this.target = null;

    target.titleTextView = null;
    target.descriptionTextView = null;

    // Removing the listeners matters because each one captured the fragment passed to the
    // constructor. Without this, the views would keep the fragment reachable.
    retakeButtonView.setOnClickListener(null);
    retakeButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    // The base binding clears its inherited fields last.
    super.unbind();
  }
}
