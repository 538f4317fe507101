/*
 * Abstract binding base that holds eleven views of a list screen as final public fields. These are
 * an image, a linear layout, header and body texts with their containers, a RecyclerView, an
 * action button, a progress overlay, a footer container and a status text. It adds no variables or
 * binding logic of its own.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

public abstract class ListScreenBinding extends androidx.databinding.ViewDataBinding {

  public final ImageView imageView;
  public final LinearLayout linearLayout;
  public final OpenSansTextView headerText;
  public final ConstraintLayout headerContainer;
  public final OpenSansTextView bodyText;
  public final ConstraintLayout contentContainer;
  public final RecyclerView recyclerView;
  public final OpenSansBoldButton actionButton;
  public final ProgressOverlay progressOverlay;
  public final ConstraintLayout footerContainer;
  public final TextView statusText;
  /**
   * Arguments are assigned strictly by position, so a subclass must pass views in this parameter
   * order. The three ConstraintLayout parameters share a type, as do the two OpenSansTextView
   * parameters, so a swap among them compiles and casts without any error.
   */
  protected ListScreenBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView imageView, LinearLayout linearLayout, OpenSansTextView headerText,
      ConstraintLayout headerContainer, OpenSansTextView bodyText,
      ConstraintLayout contentContainer, RecyclerView recyclerView,
      OpenSansBoldButton actionButton, ProgressOverlay progressOverlay,
      ConstraintLayout footerContainer, TextView statusText) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.headerText = headerText;
    this.headerContainer = headerContainer;
    this.bodyText = bodyText;
    this.contentContainer = contentContainer;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.progressOverlay = progressOverlay;
    this.footerContainer = footerContainer;
    this.statusText = statusText;
  }
}
