package com.draretro.ui.components.radiobutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


/**
 * A radio group for {@link CheckableRadioButton} children. The checked child is disabled until
 * another child gets checked.
 */
public final class CustomRadioGroup extends LinearLayout
    implements CheckableRadioButton.OnCheckedChangeListener {

  private CheckableRadioButton checkedButton = null;
  private OnClickListener clickListener;

  private boolean childrenEnabled = true;

  public CustomRadioGroup(Context context) {
    super(context);
  }

  public CustomRadioGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  public CustomRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs);
  }

  /**
   * If the attribute is missing, childrenEnabled stays true. Index 0 is the only one read.
   */
  private void readAttributes(AttributeSet attrs) {
    TypedArray ta =
        getContext().getTheme().obtainStyledAttributes(attrs, com.draretro.R.styleable.CustomRadioGroup, 0, 0);
    if (ta.hasValue(0)) {
      childrenEnabled = ta.getBoolean(com.draretro.R.styleable.CustomRadioGroup_childrenEnabled, false);
    }
    ta.recycle();
  }

  @Override
  public void onCheckedChanged(CheckableRadioButton toggledButton, boolean isChecked) {

    // Unchecks are ignored, including the setChecked(false) below, which re-enters this method and
    // returns here.
    if (!isChecked) {
      return;
    }

    if ((checkedButton != null) && (checkedButton != toggledButton)) {

      checkedButton.setChecked(false);
      checkedButton.setEnabled(true);
    }

    checkedButton = toggledButton;
    // The checked button is disabled because performClick toggles, so a second tap would otherwise
    // uncheck it and leave nothing selected.
    checkedButton.setEnabled(false);

    // The listener receives the toggled child, not this group.
    if (clickListener != null) {
      clickListener.onClick(toggledButton);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    // This applies only to current children; buttons added later take childrenEnabled instead.
    for (int i = 0; i < this.getChildCount(); i++) {
      getChildAt(i).setEnabled(enabled && getChildAt(i) != checkedButton);
    }
  }

  @Override
  public void setOnClickListener(OnClickListener listener) {
    clickListener = listener;
  }

  /**
   * Children that are not checkable are added as they are and never take part in the selection.
   */
  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {

    // If child is a checkable button
    if (child instanceof CheckableRadioButton) {

      // Set init enable state
      child.setEnabled(childrenEnabled);

      // Track active one
      ((CheckableRadioButton) child).setOnCheckedChangeListener(this);
      if (((CheckableRadioButton) child).isChecked()) {
        checkedButton = (CheckableRadioButton) child;
        child.setEnabled(false);
      }
    }

    // Add it to the group
    super.addView(child, index, params);
  }

  /**
   * <p>Returns the identifier of the selected radio button in this group.
   * Upon empty selection, the returned value is -1.</p>
   *
   * @return the unique id of the selected radio button in this group using {@link
   *     View#getId()}, or -1 when no button is selected
   */
  public int getSelectedButtonId() {

    // A checked button without an id also gives -1, since View.NO_ID is -1.
    if (checkedButton != null) {

      return checkedButton.getId();
    } else {

      return -1;
    }
  }
}
