/*
 * Looks up the activity's toolbar and email text by id in the source view. It then attaches
 * debounced click listeners that call the done and resend handlers. It runs as part of
 * ButterKnife.bind.
 */
package com.draretro.ui.domains.settings.password;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;

public class ChangePasswordEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePasswordEmailActivity target;

  private View viewDoneButton;

  private View viewMailNotReceivedButton;

  public ChangePasswordEmailActivity_ViewBinding(final ChangePasswordEmailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout, and the quoted description goes
    // into the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emailFullText = Utils.findRequiredViewAsType(source, R.id.email_full_text, "field 'emailFullText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done_button, "method 'onDoneButtonPressed'");
    viewDoneButton = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first is handled, so
    // one double tap does not send two resend requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.mail_not_received_button, "method 'onMailNotReceivedButtonPressed'");
    viewMailNotReceivedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMailNotReceivedButtonPressed();
      }
    });
  }
}
