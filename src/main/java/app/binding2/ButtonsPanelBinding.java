/*
 * Declares the view references and the view-model slot shared by a data-binding layout with three
 * buttons, several text views, an image and a progress bar. A concrete subclass maps the inflated
 * layout into an array and passes the entries to the constructor, which stores each one once in a
 * final field. The subclass's setViewModel writes mViewModel, which its binding pass and its click
 * handling then read.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.signup.AccountConfirmationViewModel;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ButtonsPanelBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final OpenSansBoldButton primaryButton;

    @NonNull
    public final OpenSansBoldButton secondaryButton;

    @NonNull
    public final OpenSansBoldButton tertiaryButton;

    @NonNull
    public final OpenSansTextView descriptionText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final OpenSansTextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final OpenSansBoldTextView titleText;

    /**
     * Null until setViewModel is called. ResultDetailBinding2 checks it for null before every
     * view-model call and treats a missing model as an empty value or a no-op click.
     */
    protected AccountConfirmationViewModel mViewModel;

    protected ButtonsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            OpenSansBoldButton primaryButton, OpenSansBoldButton secondaryButton,
            OpenSansBoldButton tertiaryButton, OpenSansTextView descriptionText,
            TextView captionText, OpenSansTextView subtitleText, ImageView iconImage,
            ProgressBar progressBar, OpenSansBoldTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.descriptionText = descriptionText;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable AccountConfirmationViewModel viewModel);

}
