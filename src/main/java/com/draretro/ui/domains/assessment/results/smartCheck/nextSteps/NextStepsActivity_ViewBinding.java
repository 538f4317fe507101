/*
 * Connects NextStepsActivity's annotated fields to views found in the inflated layout and routes
 * button clicks to its handler methods. The constructor looks up each required view by id and
 * casts it to the field's type; the description strings name the field and method to report when a
 * view is missing or has the wrong type. The accept and skip buttons are also kept in fields of
 * this binding and get debouncing click listeners that call goToSettings and skip.
 */
package com.draretro.ui.domains.assessment.results.smartCheck.nextSteps;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;

public class NextStepsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NextStepsActivity target;

  private View acceptButtonView;

  private View skipButtonView;

  public NextStepsActivity_ViewBinding(final NextStepsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nextStepsTitle = Utils.findRequiredViewAsType(source, R.id.next_steps_title, "field 'nextStepsTitle'", OpenSansTextView.class);
    target.nextStepsImage = Utils.findRequiredViewAsType(source, R.id.next_steps_image, "field 'nextStepsImage'", ImageView.class);
    target.nextStepsDescription = Utils.findRequiredViewAsType(source, R.id.next_steps_description, "field 'nextStepsDescription'", OpenSansTextView.class);
    View view;
    // The accept button id comes from the Leanplum FCM R class, the same id the activity's
    // @BindView and @OnClick use, so the layout must contain a view with that id or this lookup
    // throws.
    view = Utils.findRequiredView(source, com.leanplum.fcm.R.id.accept_button, "field 'acceptButton' and method 'goToSettings'");
    target.acceptButton = Utils.castView(view, com.leanplum.fcm.R.id.accept_button, "field 'acceptButton'", OpenSansButton.class);
    acceptButtonView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not start
    // AddNumberActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'skipButton' and method 'skip'");
    target.skipButton = Utils.castView(view, R.id.skip_button, "field 'skipButton'", OpenSansButton.class);
    skipButtonView = view;
    // Sends taps to skip, which goes through onBackPressed and so finishes with RESULT_OK.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    // Each lookup is independent, so binding this toolbar text last has no effect on the others.
    target.toolbarTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbarTv'", OpenSansTextView.class);
  }
}
