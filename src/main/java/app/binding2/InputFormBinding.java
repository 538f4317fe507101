/*
 * Abstract data-binding holder for an input form: heading, title and subtitle texts, an icon, a
 * Material text field with its layout, a progress bar and two buttons, plus a bindable
 * InputViewModel. Subclasses map the layout, pass the views to this constructor and provide
 * setViewModel for assigning the model.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import app.injection.InputViewModel;

public abstract class InputFormBinding extends ViewDataBinding {
  @NonNull
  public final OpenSansBoldButton primaryButton;

  @NonNull
  public final OpenSansBoldButton secondaryButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final OpenSansBoldTextView headingText;

  @NonNull
  public final OpenSansTextView titleText;

  @NonNull
  public final OpenSansTextView subtitleText;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @Bindable
  protected InputViewModel viewModel;

  /**
   * Parameters arrive in a different order from the fields (titleText before iconView, headingText
   * last), so subclasses must pass views positionally in exactly this order.
   */
  protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount, OpenSansBoldButton primaryButton,
    OpenSansBoldButton secondaryButton, OpenSansTextView titleText, OpenSansTextView subtitleText,
    ImageView iconView, TextInputEditText inputField, TextInputLayout inputLayout, ProgressBar progressBar,
    OpenSansBoldTextView headingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText=titleText;
    this.subtitleText=subtitleText;
    this.iconView=iconView;
    this.inputField=inputField;
    this.inputLayout=inputLayout;
    this.progressBar=progressBar;
    this.headingText=headingText;
  }

  public abstract void setViewModel(@Nullable InputViewModel viewModel);
}
