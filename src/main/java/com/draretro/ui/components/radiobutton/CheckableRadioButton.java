/*
 * Base for a checkable compound view that inflates a layout given by the subclass into itself and
 * keeps its own checked flag. Each constructor inflates the layout, stores the styleable array and
 * the attributes, then runs init. init calls the subclass's initViews before readAttributes, so
 * subclasses find their views before any attribute is applied. Each change to the flag goes to an
 * optional listener and refreshes the drawable state, which then carries state_checked.
 */
package com.draretro.ui.components.radiobutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.LinearLayout;

public abstract class CheckableRadioButton extends LinearLayout implements Checkable {

  private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

  protected AttributeSet attributes;
  protected int[] styleable;

  private boolean checked = false;
  private OnCheckedChangeListener onCheckedChangeListener;

  public CheckableRadioButton(Context context, int layout, int[] styleable) {

    super(context);

    inflateLayout(layout);
    setStyleable(styleable);
    init();
  }

  public CheckableRadioButton(
      Context context, AttributeSet attrs, int layout, int[] styleable) {

    super(context, attrs);

    inflateLayout(layout);
    setStyleable(styleable);
    storeAttributes(attrs);
    init();
  }

  public CheckableRadioButton(
      Context context, AttributeSet attrs, int defStyleAttr, int layout, int[] styleable) {

    super(context, attrs, defStyleAttr);

    inflateLayout(layout);
    setStyleable(styleable);
    storeAttributes(attrs);
    init();
  }

  private void storeAttributes(AttributeSet attrs) {

    attributes = attrs;
  }

  /**
   * Assumes the checked attribute sits at index 0 of the styleable; when it is absent, the flag
   * keeps its false default.
   */
  private void readChecked(TypedArray ta) {

    if (ta.hasValue(0)) {

      setChecked(ta.getBoolean(0, false));
    }
  }

  private void inflateLayout(int res) {

    LayoutInflater.from(getContext()).inflate(res, this, true);

    this.setClickable(true);
    this.setFocusable(true);
  }

  private void setStyleable(int[] styleable) {

    this.styleable = styleable;
  }

  private void loadAttributes() {

    // With the one-argument constructor, attributes is null, so only theme defaults are read.
    TypedArray ta = getContext().getTheme().obtainStyledAttributes(attributes, styleable, 0, 0);
    readAttributes(ta);
    ta.recycle();
  }

  abstract protected void initViews();

  private void init() {

    initViews();
    loadAttributes();
  }

  private void notifyCheckedChanged() {

    if (this.onCheckedChangeListener != null) {

      onCheckedChangeListener.onCheckedChanged(this, this.checked);
    }

    this.refreshDrawableState();
  }

  protected void readAttributes(TypedArray ta) {

    readChecked(ta);
  }

  @Override
  public boolean isChecked() {

    return checked;
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {

    // Reserves one slot beyond the caller's request for the state_checked entry merged below.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

    if (isChecked()) {

      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }

    return drawableState;
  }

  @Override
  public boolean performClick() {
    // Toggles even when already checked, so a click can uncheck; the flag flips before the super
    // call.
    toggle();

    return super.performClick();
  }

  @Override
  public void setChecked(boolean checked) {

    this.checked = checked;
    // Notifies even when the value is unchanged; during construction no listener is set yet, so
    // only the drawable state refreshes.
    notifyCheckedChanged();
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {

    this.onCheckedChangeListener = checkedChangeListener;
  }

  @Override
  public void toggle() {

    checked = !checked;
    notifyCheckedChanged();
  }

  interface OnCheckedChangeListener {
    void onCheckedChanged(CheckableRadioButton cb, boolean isChecked);
  }
}
