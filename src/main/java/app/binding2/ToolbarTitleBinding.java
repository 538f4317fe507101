/*
 * Binds a Toolbar root that contains a bold title view. bind looks the title up by id and returns
 * it with the toolbar, or throws naming the missing id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.draretro.ui.components.OpenSansBoldTextView;

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final OpenSansBoldTextView titleText;

  private ToolbarTitleBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull OpenSansBoldTextView titleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    // The root is the toolbar, so toolbar and getRoot() return the same object. A root that is not
    // a Toolbar fails this cast with ClassCastException.
    Toolbar toolbar = (Toolbar) rootView;

    int id;
    missingId: {
      id = R.id.title_text;
      OpenSansBoldTextView titleText = (OpenSansBoldTextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      return new ToolbarTitleBinding((Toolbar) rootView, toolbar, titleText);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
