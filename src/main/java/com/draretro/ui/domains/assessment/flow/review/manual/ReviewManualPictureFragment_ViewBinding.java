/*
 * Connects ReviewManualPictureFragment to its inflated layout. After the base binding runs, each
 * field is looked up by id and cast to its declared type. The purchase, retake and save views each
 * get a click listener that calls the matching fragment method. findRequiredView throws if an id
 * is missing, and the quoted field and method names appear in the message.
 * DebouncingOnClickListener ignores clicks that follow one still being handled, so a quick double
 * tap triggers the handler once.
 */
package com.draretro.ui.domains.assessment.flow.review.manual;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draretro.R;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.assessment.flow.review.ReviewPictureFragment_ViewBinding;

public class ReviewManualPictureFragment_ViewBinding extends ReviewPictureFragment_ViewBinding {
  private ReviewManualPictureFragment target;

  /**
   * These hold the clicked views alongside the target. Each listener captures the constructor's
   * target parameter, not the field.
   */
  private View purchaseButtonView;
  private View retakeFirstView;
  private View retakeSecondView;
  private View parkFirstView;
  private View parkSecondView;

  public ReviewManualPictureFragment_ViewBinding(ReviewManualPictureFragment target, View view) {
    super(target, view);
    this.target = target;

    View view2;
    // The purchase button is both assigned to a field and wired to archivePicture, so one lookup
    // serves both and that same view gets the listener.
    target.purchaseButton = Utils.castView(view2 = Utils.findRequiredView(view, R.id.purchase_button, "field 'purchaseButton' and method 'archivePicture'"), R.id.purchase_button, "field 'purchaseButton'", OpenSansButton.class);
    purchaseButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.archivePicture();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.standardCheckAvailableContainer = Utils.findRequiredViewAsType(view, R.id.standard_check_available_container, "field 'standardCheckAvailableContainer'", RelativeLayout.class);
    target.standardCheckNotAvailableContainer = Utils.findRequiredViewAsType(view, R.id.standard_check_not_available_container, "field 'standardCheckNotAvailableContainer'", RelativeLayout.class);
    target.descriptionB2BText = Utils.findRequiredViewAsType(view, R.id.description_B2B_text, "field 'descriptionB2BText'", OpenSansTextView.class);
    target.purchaseTitle = Utils.findRequiredViewAsType(view, R.id.purchase_title, "field 'purchaseTitle'", OpenSansTextView.class);
    target.benefitContainer1 = Utils.findRequiredViewAsType(view, R.id.benefit_container_1, "field 'benefitContainer1'", LinearLayout.class);
    target.benefitContainer2 = Utils.findRequiredViewAsType(view, R.id.benefit_container_2, "field 'benefitContainer2'", LinearLayout.class);
    target.benefitContainer3 = Utils.findRequiredViewAsType(view, R.id.benefit_container_3, "field 'benefitContainer3'", LinearLayout.class);
    target.benefitContainer4 = Utils.findRequiredViewAsType(view, R.id.benefit_container_4, "field 'benefitContainer4'", LinearLayout.class);
    target.benefitContainer4text = Utils.findRequiredViewAsType(view, R.id.benefit_container_4_text, "field 'benefitContainer4text'", OpenSansTextView.class);
    // retake_first and retake_second share didTapRetakeNoStandardCheck, just as save_first and
    // save_second below share parkPhotoHandler. Each id still gets its own listener.
    view2 = Utils.findRequiredView(view, R.id.retake_first, "method 'didTapRetakeNoStandardCheck'");
    retakeFirstView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapRetakeNoStandardCheck();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.retake_second, "method 'didTapRetakeNoStandardCheck'");
    retakeSecondView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapRetakeNoStandardCheck();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.save_first, "method 'parkPhotoHandler'");
    parkFirstView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parkPhotoHandler();
      }
    });
    view2 = Utils.findRequiredView(view, R.id.save_second, "method 'parkPhotoHandler'");
    parkSecondView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parkPhotoHandler();
      }
    });
  }
}
