/*
 * Wires ReminderJourneyWelcomeActivity's views. It looks up the description text view and both
 * buttons in the source view, stores the text view on the activity, and routes each button's
 * clicks to the matching handler.
 */
package com.draretro.ui.domains.settings.reminderView.journey;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;

public class ReminderJourneyWelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReminderJourneyWelcomeActivity target;

  private View cancelButtonView;

  private View okButtonView;

  public ReminderJourneyWelcomeActivity_ViewBinding(final ReminderJourneyWelcomeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired lookup throws if its id is missing, naming the field or method in the
    // message.
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.text_for_reminder_popup_body, "field 'descriptionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onOkButtonClicked'");
    okButtonView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap does not
    // start ReminderViewActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOkButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelButtonClicked();
      }
    });
  }
}
