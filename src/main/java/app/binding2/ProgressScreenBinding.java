/*
 * Holds an image view, a progress bar and a text view of one data-bound layout for a concrete
 * subclass to supply, as ProgressCardBinding does. The constructor hands the component, root and
 * tracked-field count to ViewDataBinding first.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansTextView;

public abstract class ProgressScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView button;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final OpenSansTextView titleText;

  protected ProgressScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView button, ProgressBar progressBar, OpenSansTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount );
    this.button = button;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }
}
