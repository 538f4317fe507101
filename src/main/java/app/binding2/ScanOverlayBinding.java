/*
 * Maps a ten-view overlay layout onto DetailPanelBindingBase: two images, a square image, two
 * buttons, a progress bar, two text views and a content RelativeLayout. There are no bound
 * expressions or observed fields, so invalidateAll, hasPendingBindings and executeBindings only
 * set, test and clear one flag. The root ConstraintLayout is kept privately and is not passed to
 * the parent.
 */
package app.binding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.views.SquareImageView;

public class ScanOverlayBinding extends DetailPanelBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Created in its declaration, which runs before the static block below fills it, because
     * static initializers run in textual order.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout overlayLayout;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 9 are found by id; slot 0 is the root and needs no entry.
        sViewsWithIds.put(R.id.fragment_us_review_picture_content_layout, 1);
        sViewsWithIds.put(R.id.square_image, 2);
        sViewsWithIds.put(R.id.loading_bar, 3);
        sViewsWithIds.put(R.id.image_view_first, 4);
        sViewsWithIds.put(R.id.fragment_us_review_picture_title_text, 5);
        sViewsWithIds.put(R.id.image_view_second, 6);
        sViewsWithIds.put(R.id.fragment_us_review_picture_subtitle_text, 7);
        sViewsWithIds.put(R.id.primary_button, 8);
        sViewsWithIds.put(R.id.secondary_button, 9);
    }

    @SuppressLint("RestrictedApi")
    public ScanOverlayBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 10 is the slot count: the root plus the nine ids above.
        this(bindingComponent, view,  androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private ScanOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow the parent's parameter order. For example, the first is slot 4,
        // mapped from R.id.image_view_first, and the last is slot 1, the content layout.
        super(bindingComponent, view, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (SquareImageView) bindings[2]
            , (OpenSansBoldButton) bindings[8]
            , (ProgressBar) bindings[3]
            , (OpenSansBoldButton) bindings[9]
            , (OpenSansTextView) bindings[5]
            , (OpenSansTextView) bindings[7]
            , (RelativeLayout) bindings[1]
            );
        this.overlayLayout = (ConstraintLayout) bindings[0];
        this.overlayLayout.setTag(null);
        setRootTag(view);
        // Called last, so the rebind it requests sees every field assigned. It replaces the
        // initial -1 in mDirtyFlags with 1.
        invalidateAll();
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value works here, since executeBindings() resets the flag to 0 without reading
                // it.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Evaluates if has pending bindings.
     * @return True if has pending bindings (e.g. needs rebinding), false otherwise.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Executes the pending bindings; this layout has no bound expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        // No fields are observed, so any change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * This binding has no variables, so every variableId is refused with false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
