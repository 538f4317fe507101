/*
 * Fills the row for a purchasable product from XML attributes or from a Product. initViews, called
 * from the base constructor, finds the title, price, best-value and description views, and
 * readAttributes then applies the styleable values. setProduct later overwrites the price and
 * description with texts built from the product's type, duration and price.
 */
package com.draretro.ui.components.radiobutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.NumberFormat;

import app.product.Product;

import com.draretro.R;

public final class PurchaseProductRadioButton extends CheckableRadioButton {

  /**
   * Declared without initializers: initViews assigns them while the base constructor runs, and an
   * initializer would reset them afterwards.
   */
  private TextView priceView;
  private TextView titleView;
  private TextView bestValueView;
  private TextView descriptionView;

  private Product product;

  public PurchaseProductRadioButton(Context context) {
    super(
        context,
        2131558831,
        R.styleable.PurchaseProductRadioButton);
  }

  public PurchaseProductRadioButton(Context context, AttributeSet attrs) {
    super(
        context,
        attrs,
        2131558831,
        R.styleable.PurchaseProductRadioButton);
  }

  public PurchaseProductRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(
        context,
        attrs,
        defStyleAttr,
        2131558831,
        R.styleable.PurchaseProductRadioButton);
  }

  /**
   * Empty or null text hides the view with GONE, so it takes no space.
   */
  private int visibilityFor(String text) {

    return TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
  }

  @Override
  protected void initViews() {
    titleView = findViewById(2131363159);
    priceView = findViewById(2131363155);
    bestValueView = findViewById(2131363149);
    descriptionView = findViewById(2131363151);
  }

  @Override
  protected void readAttributes(TypedArray ta) {

    // The base reads the checked flag first; the indices below are read as best value 2,
    // description 1, price 3 and title 4.
    super.readAttributes(ta);
    applyTitle(ta);
    applyPriceText(ta);
    applyBestValue(ta);
    applyDescription(ta);
  }

  private void applyBestValue(TypedArray ta) {

    if (ta.hasValue(2)) {

      setBestValue(ta.getBoolean(2, false));
    }
  }

  /**
   * An absent description or price hides its view, unlike title and best value, which keep the
   * layout's own setting when absent.
   */
  private void applyDescription(TypedArray ta) {

    if (ta.hasValue(1)) {

      setDescription(ta.getString(1));
    } else {

      setDescription(null);
    }
  }

  private void applyPriceText(TypedArray ta) {

    if (ta.hasValue(3)) {

      setPriceText(ta.getString(3));
    } else {

      setPriceText(null);
    }
  }

  private void applyTitle(TypedArray ta) {

    if (ta.hasValue(4)) {

      setTitle(ta.getString(4));
    }
  }

  private void setBestValue(boolean bestValue) {

    if (bestValue) {
      bestValueView.setVisibility(VISIBLE);
    } else {
      bestValueView.setVisibility(GONE);
    }
  }

  private void setDescription(String text) {

    descriptionView.setVisibility(visibilityFor(text));
    descriptionView.setText(text);
  }

  private void setPriceText(String text) {

    priceView.setVisibility(visibilityFor(text));
    priceView.setText(text);
  }

  private void setTitle(String text) {

    titleView.setText(text);
  }

  public Product getProduct() {
    return product;
  }

  /**
   * Shows the button and formats numbers in the default locale with two decimals, rounded half up.
   * Only a PLAN of 90 or 365 days or a SMART_CHECK produces text; any other case leaves the views
   * as they were.
   */
  public void setProduct(Product product2) {
    this.product = product2;
    this.setVisibility(VISIBLE);
    String price = null;
    String description = null;

    NumberFormat formatter = NumberFormat.getInstance();
    formatter.setRoundingMode(RoundingMode.HALF_UP);
    formatter.setMinimumFractionDigits(2);
    formatter.setMaximumFractionDigits(2);

    switch (product2.getType()) {
      case PLAN:
          if (product2.getDurationDays() == 90) {
              // The placeholder gets the product's formatted price, while the monthly figure below
              // is computed from the raw price string.
              price = getContext().getString(2131887524).replace("[PRICE_3_MONTHS]", product2.getFormattedPrice());
              try {
                  // Example: a raw price of 29.99 gives 9.9966..., formatted as 10.00 in an
                  // English locale and prefixed by the currency symbol. An unparsable price throws
                  // here and skips the description.
                  double priceNumber = Double.parseDouble(product2.getPrice()) / 3;
                  description = getContext().getString(2131887522)
                          .replace("[PRICE_PER_MONTH]", product2.getCurrencySymbol() + formatter.format(priceNumber));
              } catch (NumberFormatException e) {
                  // Leave the description unset
              }
          } else if (product2.getDurationDays() == 365) {
              price = getContext().getString(2131887523).replace("[PRICE_YEARPLAN]", product2.getFormattedPrice());
              try {
                  // Twelve months per year: 59.99 / 12 = 4.999..., which rounds half up to 5.00.
                  double priceNumber = Double.parseDouble(product2.getPrice()) / 12;
                  description = getContext().getString(2131887521)
                          .replace("[PRICE_PER_MONTH]", product2.getCurrencySymbol() + formatter.format(priceNumber));
              } catch (NumberFormatException e) {
                  // Leave the description unset
              }
          }
          break;

      case SMART_CHECK:
          price = getContext().getString(2131887525).replace("[PRICE_SINGLE_CHECK]", product2.getFormattedPrice());
          break;
    }

    // Empty results do not overwrite, so a failed parse keeps any description set from attributes.
    if (!TextUtils.isEmpty(price)) {
      setPriceText(price);
    }
    if (!TextUtils.isEmpty(description)) {
      setDescription(description);
    }
  }
}
