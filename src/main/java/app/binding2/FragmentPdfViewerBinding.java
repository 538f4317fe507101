/*
 * View binding, not data binding, that resolves the progress bar, scroll view and page container
 * of the PDF viewer. inflate creates the layout and hands it to bind, which checks that each
 * required child exists before building the immutable binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of fragment_pdf_viewer: the pages of a downloaded report, one rendered page view
 * each in pdfContainer inside pdfScrollView, with a progress bar while the PDF downloads.
 */
public final class FragmentPdfViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pdfProgressBar;

  @NonNull
  public final ScrollView pdfScrollView;

  @NonNull
  public final LinearLayout pdfContainer;

  private FragmentPdfViewerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pdfProgressBar, @NonNull ScrollView pdfScrollView,
      @NonNull LinearLayout pdfContainer) {
    this.rootView = rootView;
    this.pdfProgressBar = pdfProgressBar;
    this.pdfScrollView = pdfScrollView;
    this.pdfContainer = pdfContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand makes inflate return the layout
    // root, which bind needs, rather than the parent; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfViewerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves the first missing view's id for
    // the message; if pdfScrollView is missing, for example, the exception names pdfScrollView's
    // resource.
    missingId: {
      id = R.id.pdfProgressBar;
      ProgressBar pdfProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pdfProgressBar == null) {
        break missingId;
      }
      id = R.id.pdfScrollView;
      ScrollView pdfScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pdfScrollView == null) {
        break missingId;
      }
      id = R.id.pdfContainer;
      LinearLayout pdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }
      // The cast requires the layout root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new FragmentPdfViewerBinding((FrameLayout) rootView, pdfProgressBar, pdfScrollView,
          pdfContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
