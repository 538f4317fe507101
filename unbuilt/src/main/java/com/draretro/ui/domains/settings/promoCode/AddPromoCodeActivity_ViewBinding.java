/*
 * Binds the promo-code screen's toolbar, submit button, input card and toolbar title into
 * AddPromoCodeActivity after the base binding has bound its own views. Each lookup throws if the
 * id is absent or the view has another type. The submit button calls submitCode through a
 * debounced click listener.
 */
package com.draretro.ui.domains.settings.promoCode;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.textInput.TextInputCard;

public class AddPromoCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddPromoCodeActivity target;

  private View submitButtonView;

  public AddPromoCodeActivity_ViewBinding(final AddPromoCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup feeds both the Button field and the listener, so the listener is attached to
    // the same view the field holds.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'submitCode'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCode();
      }
    });
    target.inputCard = Utils.findRequiredViewAsType(source, R.id.input_card, "field 'inputCard'", TextInputCard.class);
    target.toolbarTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbarTv'", OpenSansTextView.class);
  }
}
