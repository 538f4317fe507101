/*
 * Holds typed references to an action button, two icons, a label and a scroll view for a
 * data-binding layout with no variables. A subclass resolves the views and passes them through the
 * constructor, which only stores them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ScrollContentBaseBinding extends ViewDataBinding {
  @NonNull
  public final OpenSansBoldButton actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final OpenSansTextView labelText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Stores the five views as given. Nothing is bound at this level.
   */
  protected ScrollContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansBoldButton actionButton, ImageView iconView, OpenSansTextView labelText,
      ImageView secondIcon, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.labelText = labelText;
    this.secondIcon = secondIcon;
    this.scrollView = scrollView;
  }
}
