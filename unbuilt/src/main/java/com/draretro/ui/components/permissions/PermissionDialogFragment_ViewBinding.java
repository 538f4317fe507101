package com.draretro.ui.components.permissions;

import binding.ClickListener;
import binding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

public class PermissionDialogFragment_ViewBinding implements Unbinder {
  private PermissionDialogFragment target;

  private View positiveButtonView;
  private View negativeButtonView;

  public PermissionDialogFragment_ViewBinding(
      final PermissionDialogFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for both the field and the click listener. Its id must
    // match both the @BindView and the @OnClick id on the fragment.
    view = ViewBindings.findRequiredView(source, 2131363073, "field 'positiveButton' and method 'onPositiveButtonClick'");
    target.positiveButton = ViewBindings.castView(view, 2131363073, "field 'positiveButton'", Button.class);
    positiveButtonView = view;
    view.setOnClickListener(
        new ClickListener() {
          @Override
          public void doClick(View clicked) {
            // The listener captures target, so the fragment stays reachable as long as the button
            // is.
            target.onPositiveButtonClick();
          }
        });
    // A plain View field needs no cast, so findRequiredView is used directly.
    target.headerView = ViewBindings.findRequiredView(source, 2131362698, "field 'headerView'");
    view = ViewBindings.findRequiredView(source, 2131363072, "field 'negativeButton' and method 'onNegativeButtonClick'");
    target.negativeButton = ViewBindings.castView(view, 2131363072, "field 'negativeButton'", TextView.class);
    negativeButtonView = view;
    view.setOnClickListener(
        new ClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onNegativeButtonClick();
          }
        });
    target.title = ViewBindings.findRequiredViewAsType(source, 2131363074, "field 'title'", TextView.class);
    target.description = ViewBindings.findRequiredViewAsType(source, 2131363070, "field 'description'", TextView.class);
    target.image = ViewBindings.findRequiredViewAsType(source, 2131363071, "field 'image'", AppCompatImageView.class);
    target.card = ViewBindings.findRequiredViewAsType(source, 2131363068, "field 'card'", CardView.class);
    target.extraSpace = ViewBindings.findRequiredView(source, 2131362594, "field 'extraSpace'");
  }
}
