/*
 * Binds the purchase screen's radio group, three product radio buttons and buy button into
 * PurchaseProductFragment, and releases them again in unbind. The constructor looks up each view
 * by id and type, throwing if one is missing. It hooks the buy button to buyClicked through a
 * debounced click listener. unbind may be called once per binding; it clears the fragment's fields
 * and detaches the listener.
 */
package com.draretro.ui.domains.payment;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.components.radiobutton.CustomRadioGroup;
import com.draretro.ui.components.radiobutton.PurchaseProductRadioButton;

public class PurchaseProductFragment_ViewBinding implements Unbinder {
  private PurchaseProductFragment target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View buyButtonView;

  public PurchaseProductFragment_ViewBinding(final PurchaseProductFragment target, View source) {
    this.target = target;

    View view;
    target.productsRadioGroup = Utils.findRequiredViewAsType(source, R.id.purchase_product_radio_group, "field 'productsRadioGroup'", CustomRadioGroup.class);
    target.singleCheckButton = Utils.findRequiredViewAsType(source, R.id.purchase_product_single, "field 'singleCheckButton'", PurchaseProductRadioButton.class);
    target.oneYearButton = Utils.findRequiredViewAsType(source, R.id.purchase_product_year, "field 'oneYearButton'", PurchaseProductRadioButton.class);
    target.threeMonthsButton = Utils.findRequiredViewAsType(source, R.id.purchase_product_months, "field 'threeMonthsButton'", PurchaseProductRadioButton.class);
    view = Utils.findRequiredView(source, R.id.buy_button, "field 'buyButton' and method 'buyClicked'");
    target.buyButton = Utils.castView(view, R.id.buy_button, "field 'buyButton'", Button.class);
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseProductFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsRadioGroup = null;
    target.singleCheckButton = null;
    target.oneYearButton = null;
    target.threeMonthsButton = null;
    target.buyButton = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
  }
}
