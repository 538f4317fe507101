/*
 * Binds StandardCheckResultActivity's image and text fields to views by id and attaches a
 * debouncing click listener that sends taps on the OK button to clickOk. Each lookup is required,
 * so a layout missing any of these ids makes the constructor throw with the quoted field or method
 * name.
 */
package com.draretro.ui.domains.assessment.results.standardCheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;

public class StandardCheckResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StandardCheckResultActivity target;

  private View okButtonView;

  public StandardCheckResultActivity_ViewBinding(final StandardCheckResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.resultImage = Utils.findRequiredViewAsType(source, R.id.std_check_small_iv, "field 'resultImage'", ImageView.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.standard_check_result_text, "field 'resultText'", TextView.class);
    View view;
    // The OK button has no field on the activity; only its listener needs the view, which is kept
    // in okButtonView.
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'clickOk'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
  }
}
