/*
 * Holds typed references to a tab screen's two icons, top and bottom constraint layouts, action
 * button, tab layout and tab title, along with the click listener field. Views are resolved by a
 * subclass and passed to the constructor. setClickListener is abstract, so the subclass decides
 * which views receive the listener.
 */
package app.binding2;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.draretro.ui.components.OpenSansBoldButton;

public abstract class TabsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final OpenSansBoldButton actionButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tabTitle;

  /**
   * Null until setClickListener runs. TabsBinding reads it during its binding pass.
   */
  protected OnClickListener mClickListener;

  protected TabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, ConstraintLayout topLayout,
      OpenSansBoldButton actionButton, ConstraintLayout bottomLayout, TabLayout tabLayout,
      TextView tabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topLayout = topLayout;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.tabLayout = tabLayout;
    this.tabTitle = tabTitle;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
