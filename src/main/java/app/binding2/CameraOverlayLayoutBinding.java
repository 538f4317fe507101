/*
 * Binds the camera overlay layout, which has no variables and no observed data. A static table
 * maps twelve view ids to slots in a 13-entry array, and mapBindings fills that array from the
 * root view. The private constructor then casts each slot into the parent's fields and keeps slot
 * 0, the root RelativeLayout, for itself. The dirty-flag methods only record that a first pass is
 * pending, and executeBindings just clears that record.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.camera.overlay.AutomaticCameraOverlay;
import com.draretro.ui.domains.camera.overlay.ManualCameraOverlay;

public class CameraOverlayLayoutBinding extends CameraOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // includes is null because this layout pulls in no other layouts. The numbers put into
        // viewIds are indexes into the array mapBindings returns. Slots 1 to 12, plus slot 0 for
        // the root, give the count of 13 that the public constructor passes.
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.top_layout, 1);
        viewIds.put(R.id.automatic_overlay, 2);
        viewIds.put(R.id.manual_overlay, 3);
        viewIds.put(R.id.activity_camera_root_layout, 4);
        viewIds.put(R.id.flash_image, 5);
        viewIds.put(R.id.hint_text, 6);
        viewIds.put(R.id.preview_image, 7);
        viewIds.put(R.id.activity_camera_title_text, 8);
        viewIds.put(R.id.gallery_image, 9);
        viewIds.put(R.id.manual_layout, 10);
        viewIds.put(R.id.bottom_layout, 11);
        viewIds.put(R.id.capture_button, 12);
        }
    @NonNull
    private final android.widget.RelativeLayout rootLayout4;
    /**
     * Starts with every bit set, so the binding reads as pending until executeBindings first
     * clears it.
     */
    private long dirtyFlags = -1L;

    public CameraOverlayLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 13-slot array, which the
        // private constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    private CameraOverlayLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 0 tells ViewDataBinding this binding observes no fields, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0, (AutomaticCameraOverlay) bindings[2], (LinearLayout) bindings[11],
            (RelativeLayout) bindings[1], (TextView) bindings[8], (RelativeLayout) bindings[10],
            (ManualCameraOverlay) bindings[3], (ImageView) bindings[9], (ImageButton) bindings[12],
            (ImageView) bindings[5], (OpenSansTextView) bindings[6], (ConstraintLayout) bindings[4],
            (ImageView) bindings[7]);
        this.rootLayout4 = (RelativeLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass as soon as the views are in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only bit this binding uses. requestRebind then schedules
                // executeBindings, which sets the flags back to 0.
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding has no included child bindings, so its own flags are the whole answer.
            // It stays true from construction until the first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields to dispatch on, so every change report returns false and
        // causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Clearing the flags is the whole pass, and it
            // makes hasPendingBindings return false.
            this.dirtyFlags = 0;
        }
    }
  /**
   * No variable ids are declared. Returning false for every id tells callers that the value was
   * not taken.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
