/*
 * Plain view binding, with no variables or rebind passes, for the spot list layout. inflate
 * creates the view tree, and bind resolves each required child by id into a final field, wrapping
 * three included layouts in ImageTextBinding2. Binding is all-or-nothing: the first view not found
 * stops the lookups and throws a NullPointerException naming its resource. An instance is created
 * only after all eleven lookups succeed. The root is held privately and returned by getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.ProgressOverlay;

public final class SpotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  /**
   * Holds the binding of an included layout, not the include's view. The other two includes are
   * held the same way.
   */
  @NonNull
  public final ImageTextBinding2 includeFirst;

  @NonNull
  public final ImageTextBinding2 includeSecond;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final ImageTextBinding2 includeThird;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final OpenSansTextView titleText;

  @NonNull
  public final ProgressOverlay progressOverlay;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final TextView emptyText;

  /**
   * Private, so instances come only from bind, which checks each view first.
   */
  private SpotListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeButton,
      @NonNull ImageTextBinding2 includeFirst, @NonNull ImageTextBinding2 includeSecond,
      @NonNull LinearLayout contentLayout, @NonNull HorizontalScrollView horizontalScroll,
      @NonNull ImageTextBinding2 includeThird, @NonNull ConstraintLayout containerLayout,
      @NonNull OpenSansTextView titleText, @NonNull ProgressOverlay progressOverlay,
      @NonNull RecyclerView itemsRecycler, @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.includeFirst = includeFirst;
    this.includeSecond = includeSecond;
    this.contentLayout = contentLayout;
    this.horizontalScroll = horizontalScroll;
    this.includeThird = includeThird;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.progressOverlay = progressOverlay;
    this.itemsRecycler = itemsRecycler;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SpotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view yet. It is added below only if requested.
    View root = inflater.inflate(R.layout.spot_list, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root must be a ConstraintLayout that contains every required id, or bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static SpotListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still names the view just
    // searched. Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.close_button;
      // Searches the children of rootView for the id; a null result means this required view is
      // absent.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.include_first;
      View includeFirst = ViewBindings.findChildViewById(rootView, id);
      if (includeFirst == null) {
        break missingId;
      }
      // The include's view is found by its include id and then handed to ImageTextBinding2.bind to
      // build the nested binding.
      ImageTextBinding2 binding_includeFirst = ImageTextBinding2.bind(includeFirst);

      id = R.id.include_second;
      View includeSecond = ViewBindings.findChildViewById(rootView, id);
      if (includeSecond == null) {
        break missingId;
      }
      ImageTextBinding2 binding_includeSecond = ImageTextBinding2.bind(includeSecond);

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.include_third;
      View includeThird = ViewBindings.findChildViewById(rootView, id);
      if (includeThird == null) {
        break missingId;
      }
      ImageTextBinding2 binding_includeThird = ImageTextBinding2.bind(includeThird);

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      OpenSansTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      ProgressOverlay progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.items_recycler;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root of another type throws ClassCastException
      // here, after every lookup has succeeded.
      return new SpotListBinding((ConstraintLayout) rootView, closeButton, binding_includeFirst,
          binding_includeSecond, contentLayout, horizontalScroll, binding_includeThird,
          containerLayout, titleText, progressOverlay, itemsRecycler, emptyText);
    }
    // Example: with close_button present but include_first absent, id still holds
    // R.id.include_first, so the message ends with that id's full package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException. getResourceName itself throws
    // Resources.NotFoundException if the id has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
