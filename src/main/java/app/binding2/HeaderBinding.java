package app.binding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.draretro.R;
import com.draretro.ui.components.radiobutton.CustomRadioGroup;
import com.draretro.ui.components.radiobutton.PurchaseProductRadioButton;

/**
 * Base of the purchase plan radio group (purchase_product_radio_group), included by the purchase
 * screen: the group the plan buttons are added to.
 */
public abstract class HeaderBinding extends ViewDataBinding {
  public final RadioGroup radioGroup;

  /** The purchase screen's product buttons, inside the group; each is null where the layout lacks it. */
  public final CustomRadioGroup purchaseProductAction;
  public final PurchaseProductRadioButton purchaseProductSingle;
  public final PurchaseProductRadioButton purchaseProductMonths;
  public final PurchaseProductRadioButton purchaseProductYear;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.purchaseProductAction = _root.findViewById(R.id.purchase_product_radio_group);
    this.purchaseProductSingle = _root.findViewById(R.id.purchase_product_single);
    this.purchaseProductMonths = _root.findViewById(R.id.purchase_product_months);
    this.purchaseProductYear = _root.findViewById(R.id.purchase_product_year);
  }
}
