/*
 * Abstract binding base for a form with email and free-text inputs. It holds seventeen views as
 * final public fields, including two TextInputLayouts, an AutoCompleteTextView, a
 * TextInputEditText, save and cancel buttons, icons and texts. Alongside them it keeps a
 * PartnerLinkViewModel reference that subclasses set through setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import onboarding.PartnerLinkViewModel;

public abstract class TextFieldFormBinding extends androidx.databinding.ViewDataBinding {
  public final AutoCompleteTextView emailInput;
  public final OpenSansBoldButton cancelButton;
  public final OpenSansBoldButton saveButton;
  public final OpenSansTextView hintText;
  public final OpenSansTextView errorText;
  public final ImageView startIcon;
  public final ImageView endIcon;
  public final TextInputEditText textInput;
  public final OpenSansTextView counterText;
  public final OpenSansBoldTextView titleText;
  public final OpenSansBoldTextView labelText;
  public final TextInputLayout emailLayout;
  public final ImageView statusIcon;
  public final OpenSansBoldTextView subtitleText;
  public final TextInputLayout inputLayout;
  public final OpenSansTextView footerText;
  public final OpenSansBoldTextView footerTitleText;
  /**
   * Protected so a subclass can read the model when it binds. This class only declares it and
   * never reads or writes it.
   */
  protected PartnerLinkViewModel viewModel;
  /**
   * Each argument lands in the field at the same position. Many parameters share types: four
   * OpenSansBoldTextView, four OpenSansTextView and three ImageView. A subclass must keep this
   * order, or views end up in the wrong fields without any error.
   */
  protected TextFieldFormBinding(Object bindingComponent, View root, int localFieldCount,
      AutoCompleteTextView emailInput, OpenSansBoldButton cancelButton,
      OpenSansBoldButton saveButton, OpenSansTextView hintText, OpenSansTextView errorText,
      ImageView startIcon, ImageView endIcon, TextInputEditText textInput,
      OpenSansTextView counterText, OpenSansBoldTextView titleText, OpenSansBoldTextView labelText,
      TextInputLayout emailLayout, ImageView statusIcon, OpenSansBoldTextView subtitleText,
      TextInputLayout inputLayout, OpenSansTextView footerText,
      OpenSansBoldTextView footerTitleText) {
    super(bindingComponent, root, localFieldCount);
    this.emailInput = emailInput;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.hintText = hintText;
    this.errorText = errorText;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.textInput = textInput;
    this.counterText = counterText;
    this.titleText = titleText;
    this.labelText = labelText;
    this.emailLayout = emailLayout;
    this.statusIcon = statusIcon;
    this.subtitleText = subtitleText;
    this.inputLayout = inputLayout;
    this.footerText = footerText;
    this.footerTitleText = footerTitleText;
  }
    /**
     * Declared abstract so each subclass decides how the model is stored and when views are
     * rebound.
     */
    public abstract void setViewModel(PartnerLinkViewModel viewModel);
}
