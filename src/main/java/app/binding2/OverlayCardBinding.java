/*
 * Holds four views of one data-bound layout, an image, two text views and a progress overlay, as
 * final fields that a concrete subclass such as OverlayCardImageBinding supplies. The constructor
 * passes the binding component, root view and tracked-field count to ViewDataBinding first, then
 * stores the views in its own parameter order, which need not match the subclass's binding slots.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

public abstract class OverlayCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final OpenSansTextView subtitleText;

  @NonNull
  public final ProgressOverlay progressOverlay;

  @NonNull
  public final OpenSansBoldTextView titleText;

  protected OverlayCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, OpenSansTextView subtitleText,
      ProgressOverlay progressOverlay, OpenSansBoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount );
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.progressOverlay = progressOverlay;
    this.titleText = titleText;
  }
}
