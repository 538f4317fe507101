/*
 * Abstract base that exposes as fields the nine views of a detail panel layout: two plain images,
 * a square image, primary and secondary buttons, a progress bar, title and subtitle text, and the
 * RelativeLayout holding them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.views.SquareImageView;

public abstract class DetailPanelBindingBase extends ViewDataBinding {
   @NonNull
   public final ImageView imageViewFirst;
   @NonNull
   public final ImageView imageViewSecond;
   @NonNull
   public final SquareImageView squareImage;
   @NonNull
   public final OpenSansBoldButton primaryButton;
   @NonNull
   public final ProgressBar loadingBar;
   @NonNull
   public final OpenSansBoldButton secondaryButton;
   @NonNull
   public final OpenSansTextView titleText;
   @NonNull
   public final OpenSansTextView subtitleText;
   @NonNull
   public final RelativeLayout contentLayout;

   /**
    * Arguments are matched by position, so a subclass must pass views in exactly this order.
    * Swapping the two buttons, the two images or the two text views still compiles but stores the
    * wrong view in each field.
    */
   protected DetailPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageViewFirst,
         ImageView imageViewSecond, SquareImageView squareImage, OpenSansBoldButton primaryButton,
         ProgressBar loadingBar, OpenSansBoldButton secondaryButton, OpenSansTextView titleText,
         OpenSansTextView subtitleText, RelativeLayout contentLayout) {
          // ViewDataBinding is built before any field is set; every field is final and assigned
          // exactly once here.
          super(_bindingComponent, _root, _localFieldCount);
       this.imageViewFirst = imageViewFirst;
       this.imageViewSecond = imageViewSecond;
       this.squareImage = squareImage;
       this.primaryButton = primaryButton;
       this.loadingBar = loadingBar;
       this.secondaryButton = secondaryButton;
       this.titleText = titleText;
       this.subtitleText = subtitleText;
       this.contentLayout = contentLayout;
   }
}
