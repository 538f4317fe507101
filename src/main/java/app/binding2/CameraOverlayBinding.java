/*
 * Holds final references to the views of a camera overlay layout so callers can reach them
 * directly, without looking each one up. A subclass finds the views and passes them to the
 * protected constructor once. The constructor first hands the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view, and the fields never change
 * after that. The class declares no variables or setters, so it carries no data of its own to
 * bind.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CameraOverlayBinding extends ViewDataBinding {

    public final com.draretro.ui.domains.camera.overlay.AutomaticCameraOverlay automaticOverlay;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.RelativeLayout topLayout;
    public final android.widget.TextView titleText;
    public final android.widget.RelativeLayout manualLayout;
    public final com.draretro.ui.domains.camera.overlay.ManualCameraOverlay manualOverlay;
    public final android.widget.ImageView galleryImage;
    public final android.widget.ImageButton captureButton;
    public final android.widget.ImageView flashImage;
    public final com.draretro.ui.components.OpenSansTextView hintText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView previewImage;
    /**
     * Every view arrives already cast to its type. Several parameters share a type (three
     * ImageViews and two RelativeLayouts), so swapping two of them in the caller still compiles
     * but wires the wrong view into the field. The argument order must match the field each cast
     * is meant for.
     */
    protected CameraOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.draretro.ui.domains.camera.overlay.AutomaticCameraOverlay automaticOverlay,
        android.widget.LinearLayout bottomLayout, android.widget.RelativeLayout topLayout,
        android.widget.TextView titleText, android.widget.RelativeLayout manualLayout,
        com.draretro.ui.domains.camera.overlay.ManualCameraOverlay manualOverlay,
        android.widget.ImageView galleryImage, android.widget.ImageButton captureButton,
        android.widget.ImageView flashImage,
        com.draretro.ui.components.OpenSansTextView hintText,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        android.widget.ImageView previewImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.automaticOverlay = automaticOverlay;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.titleText = titleText;
        this.manualLayout = manualLayout;
        this.manualOverlay = manualOverlay;
        this.galleryImage = galleryImage;
        this.captureButton = captureButton;
        this.flashImage = flashImage;
        this.hintText = hintText;
        this.rootLayout = rootLayout;
        this.previewImage = previewImage;
    }
}
