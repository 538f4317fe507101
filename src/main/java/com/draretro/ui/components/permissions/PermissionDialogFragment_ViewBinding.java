/*
 * Wires PermissionDialogFragment to its views: it assigns the eight view fields by id and attaches
 * debounced click listeners that call the fragment's two button handlers. On unbind it clears the
 * fields and detaches those listeners, using its own references to the two clicked views.
 */
package com.draretro.ui.components.permissions;

import com.draretro.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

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
    // findRequiredView throws IllegalStateException when the id is absent from source; the message
    // uses this description, naming the field and the method.
    view = Utils.findRequiredView(source, R.id.permission_positive_button, "field 'positiveButton' and method 'onPositiveButtonClick'");
    target.positiveButton = Utils.castView(view, R.id.permission_positive_button, "field 'positiveButton'", Button.class);
    positiveButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its re-enable post
    // runs on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onPositiveButtonClick();
          }
        });
    // headerView and extraSpace need no cast, so they are plain View lookups.
    target.headerView = Utils.findRequiredView(source, R.id.header_view, "field 'headerView'");
    view = Utils.findRequiredView(source, R.id.permission_negative_button, "field 'negativeButton' and method 'onNegativeButtonClick'");
    target.negativeButton = Utils.castView(view, R.id.permission_negative_button, "field 'negativeButton'", TextView.class);
    negativeButtonView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onNegativeButtonClick();
          }
        });
    target.title = Utils.findRequiredViewAsType(source, R.id.permission_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.permission_description, "field 'description'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.permission_image, "field 'image'", AppCompatImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.permission_card, "field 'card'", CardView.class);
    target.extraSpace = Utils.findRequiredView(source, R.id.extra_space, "field 'extraSpace'");
  }

  @Override
  public void unbind() {
    PermissionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.positiveButton = null;
    target.headerView = null;
    target.negativeButton = null;
    target.title = null;
    target.description = null;
    target.image = null;
    target.card = null;
    target.extraSpace = null;
    // Detaching the listeners ends the anonymous classes' hold on the fragment through target.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}
