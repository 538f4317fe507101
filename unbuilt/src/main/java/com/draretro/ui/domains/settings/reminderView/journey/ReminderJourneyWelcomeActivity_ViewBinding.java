package com.draretro.ui.domains.settings.reminderView.journey;

import binding.ClickListener;
import binding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the description text and both buttons of ReminderJourneyWelcomeActivity. Each click is
 * forwarded to the matching activity method.
 */
public class ReminderJourneyWelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReminderJourneyWelcomeActivity target;

  private View cancelButtonView;

  private View okButtonView;

  public ReminderJourneyWelcomeActivity_ViewBinding(final ReminderJourneyWelcomeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.descriptionTv = ViewBindings.findTypedView(source, R.id.text_for_reminder_popup_body, "field 'descriptionTv'", TextView.class);
    view = ViewBindings.findView(source, R.id.ok_button, "method 'onOkButtonClicked'");
    // The button views are kept in fields alongside their listeners.
    okButtonView = view;
    // The listener calls through the final target captured by the constructor.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.onOkButtonClicked();
      }
    });
    view = ViewBindings.findView(source, R.id.cancel_button, "method 'onCancelButtonClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelButtonClicked();
      }
    });
  }
}
