/*
 * Binds a video detail screen that has no variables, using VideoScreenBinding's twelve fields.
 * mapBindings collects the root and twelve id-tagged views into a thirteen-slot array, and the
 * private constructor casts each slot and passes it to the superclass by position. A dirty flag
 * tracks pending passes: invalidateAll sets it and executeBindings clears it without writing to
 * any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.views.AdjustableVideoView;

public class VideoDetailBinding extends VideoScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Twelve ids take slots 1 to 12 after the root's slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.video_subtitle, 1);
        sViewsWithIds.put(R.id.content_container, 2);
        sViewsWithIds.put(R.id.video_container, 3);
        sViewsWithIds.put(R.id.video_title, 4);
        sViewsWithIds.put(R.id.subscribe_image, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.left_arrow, 7);
        sViewsWithIds.put(R.id.video_preview, 8);
        sViewsWithIds.put(R.id.video_thumbnail, 9);
        sViewsWithIds.put(R.id.caption, 10);
        sViewsWithIds.put(R.id.detail, 11);
        sViewsWithIds.put(R.id.video_action_button, 12);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 until the constructor's invalidateAll sets it to 1; executeBindings resets it to 0.
     */
    private long   dirtyFlags    = -1L;

    public VideoDetailBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // 13 equals the twelve mapped ids plus the root.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags    = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags    != 0) return true;

            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags    = 0;
        }
    }

    private VideoDetailBinding(@Nullable DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Slots map to fields by argument position, not by id name. For example, slot 12, the
        // R.id.video_action_button view, becomes actionButton, and slot 4, R.id.video_title,
        // becomes titleView. Slot 3 must be an AdjustableVideoView, or the cast throws
        // ClassCastException.
        super(bindings, root, 0, (ImageView) bindingComponents[5], (FrameLayout) bindingComponents[11], (ImageView) bindingComponents[7], (OpenSansTextView) bindingComponents[8], (OpenSansBoldButton) bindingComponents[12], (ImageView) bindingComponents[9], (OpenSansTextView) bindingComponents[10], (LinearLayout) bindingComponents[2], (ScrollView) bindingComponents[1], (OpenSansTextView) bindingComponents[6], (OpenSansBoldTextView) bindingComponents[4], (AdjustableVideoView) bindingComponents[3]);
        rootLayout    = (ConstraintLayout) bindingComponents[0];
        // Clears the root's mapping tag, and setRootTag then attaches this binding to the root
        // view.
        rootLayout   .setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which only resets the flag.
        invalidateAll();
    }
    /**
     * No variables are declared, so any id is refused with false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
