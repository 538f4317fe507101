/*
 * Holds typed references to a primary button, subtitle text, icon and title text for a
 * data-binding layout. A subclass resolves the views and hands them to the constructor. This class
 * declares no variables or setters.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ButtonsBaseBinding extends ViewDataBinding {
  @NonNull
  public final OpenSansBoldButton primaryButton;

  @NonNull
  public final OpenSansTextView subtitleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final OpenSansBoldTextView titleText;

  /**
   * The binding component, root and local field count go to ViewDataBinding, and the four views
   * are stored as passed.
   */
  protected ButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenSansBoldButton primaryButton, OpenSansTextView subtitleText, ImageView iconView,
      OpenSansBoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.titleText = titleText;
  }
}
