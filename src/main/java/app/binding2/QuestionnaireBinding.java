/*
 * Abstract binding base holding eleven views of a questionnaire screen as final public fields.
 * These are a dynamic radio group, two images, title and footer texts, a container, submit and
 * next buttons, a progress overlay, a description text and a scroll view. It holds no variables,
 * and QuestionnaireFormBinding supplies the views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.draretro.ui.components.DynamicRadioGroup;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

public abstract class QuestionnaireBinding extends androidx.databinding.ViewDataBinding {
  public final DynamicRadioGroup radioGroup;
  public final ImageView imageView;
  public final OpenSansBoldTextView titleText;
  public final ConstraintLayout container;
  public final OpenSansBoldButton submitButton;
  public final ProgressOverlay progressOverlay;
  public final OpenSansTextView descriptionText;
  public final ImageView iconView;
  public final OpenSansBoldTextView footerText;
  public final ScrollView scrollView;
  public final MaterialButton nextButton;
  /**
   * Views are assigned by position. titleText and footerText share a type, as do imageView and
   * iconView, so passing them in the wrong order still compiles and runs but binds the wrong view.
   */
  protected QuestionnaireBinding(Object bindingComponent, View root, int localFieldCount,
      DynamicRadioGroup radioGroup, ImageView imageView, OpenSansBoldTextView titleText,
      ConstraintLayout container, OpenSansBoldButton submitButton,
      ProgressOverlay progressOverlay, OpenSansTextView descriptionText, ImageView iconView,
      OpenSansBoldTextView footerText, ScrollView scrollView, MaterialButton nextButton) {
    super(bindingComponent, root, localFieldCount);
    this.radioGroup = radioGroup;
    this.imageView = imageView;
    this.titleText = titleText;
    this.container = container;
    this.submitButton = submitButton;
    this.progressOverlay = progressOverlay;
    this.descriptionText = descriptionText;
    this.iconView = iconView;
    this.footerText = footerText;
    this.scrollView = scrollView;
    this.nextButton = nextButton;
  }
}
