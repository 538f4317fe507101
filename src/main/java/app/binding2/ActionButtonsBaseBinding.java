/*
 * Holds typed references to the four views of an action layout: an icon, a primary button, a title
 * and a subtitle. A data-binding subclass resolves these views and passes them to the constructor.
 * It also implements setClickListener, storing the listener in the shared protected field.
 */
package app.binding2;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ActionButtonsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final OpenSansBoldButton primaryButton;

  @NonNull
  public final OpenSansTextView titleText;

  @NonNull
  public final OpenSansBoldTextView subtitleText;

  /**
   * Stays null until setClickListener runs. SecondaryActionsBinding reads it during its binding
   * pass and hands a null to the view unchanged.
   */
  protected OnClickListener mClickListener;

  protected ActionButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, OpenSansBoldButton primaryButton, OpenSansTextView titleText,
      OpenSansBoldTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Implementations here store the listener, mark it dirty and request a rebind. The views only
   * see it on the next binding pass.
   */
  public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
