/*
 * Builds a popup frame from XML attributes. It inflates a fixed shell holding a title, a content
 * frame and two buttons, then inflates the layout named by popupContentLayout into that frame. It
 * applies the title, the button texts and the button visibility from the same attributes, all
 * once, in the constructor.
 */
package com.draretro.ui.components.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.R;
import com.draretro.ui.components.OpenSansTextView;


public class SVPopupContainer extends RelativeLayout {

  @BindView(R.id.sv_popup_positive_button)
  Button positiveButton;

  @BindView(R.id.sv_popup_negative_button)
  Button negativeButton;

  @BindView(R.id.sv_popup_title) OpenSansTextView title;

  @BindView(R.id.sv_popup_content) FrameLayout content;

  public SVPopupContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context, attrs);
  }

  private void initialize(Context context, AttributeSet attrs) {
    // The shell must be inflated before binding, since ButterKnife.bind looks up its ids inside
    // it.
    LayoutInflater.from(context).inflate(R.layout.view_sv_popup_container, this, true);
    ButterKnife.bind(this);

    TypedArray ta =
        context.getTheme().obtainStyledAttributes(attrs, R.styleable.SVPopupContainer, 0, 0);
    int contentId = ta.getResourceId(R.styleable.SVPopupContainer_popupContentLayout, 0);

    // Needs the content frame bound above and a popupContentLayout value, because the 0 default
    // names no layout.
    LayoutInflater.from(context).inflate(contentId, content, true);

    title.setText(ta.getString(R.styleable.SVPopupContainer_popupTitle));
    positiveButton.setText(ta.getString(R.styleable.SVPopupContainer_popupPositiveButtonText));
    negativeButton.setText(ta.getString(R.styleable.SVPopupContainer_popupNegativeButtonText));
    // A true hide flag uses GONE, so the button also gives up its space; the default false keeps
    // it visible.
    negativeButton.setVisibility(ta.getBoolean(R.styleable.SVPopupContainer_popupHideNegativeButton, false) ? GONE : VISIBLE);
    positiveButton.setVisibility(ta.getBoolean(R.styleable.SVPopupContainer_popupHidePositiveButton, false) ? GONE : VISIBLE);
    // Returns the TypedArray to the pool, so nothing may read ta after this.
    ta.recycle();
  }
}
