/*
 * Maps a seventeen-view detail layout onto ProfileDetailBinding and keeps no bound expressions, so
 * its binding pass only clears a dirty flag. The static id table assigns slot numbers to view ids,
 * and mapBindings fills an array by those slots. The private constructor hands each entry to the
 * parent in the parent's parameter order. The outer RelativeLayout stays private, and the header
 * is wrapped in its own ToolbarTitleBinding when present.
 */
package app.binding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Concrete ProfileDetailBinding with no expressions. executeBindings() only clears the flag.
 */
public class ProfileHeaderBinding2 extends ProfileDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout contentLayout;

    private long mDirtyFlags = -1L;

    @SuppressLint("RestrictedApi")
    public ProfileHeaderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // 17 is the slot count: slot 0 for the root plus the sixteen ids listed in the static
        // block.
        this(bindingComponent, view,  ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields are passed because nothing is observed. The arguments follow the
        // parent's parameter order, not slot order; for example, the second argument, titleText,
        // is slot 5, which the id table gives to R.id.permission_description. Slot 1 is wrapped
        // with ToolbarTitleBinding.bind only if the toolbar view was found; otherwise
        // headerBinding is null.
        super(bindingComponent, view, 0
            , (ConstraintLayout) bindings[2]
            , (OpenSansTextView) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (OpenSansBoldButton) bindings[6]
            , (OpenSansBoldTextView) bindings[4]
                , bindings[1] != null ? ToolbarTitleBinding.bind((android.view.View) bindings[1]) : null
            , (OpenSansBoldTextView) bindings[10]
            , (ScrollView) bindings[7]
            , (OpenSansTextView) bindings[11]
            , (OpenSansTextView) bindings[8]
            , (OpenSansBoldTextView) bindings[12]
            , (OpenSansTextView) bindings[13]
            , (ProgressBar) bindings[16]
            , (OpenSansTextView) bindings[15]
            , (OpenSansBoldTextView) bindings[14]
            , (OpenSansTextView) bindings[9]
            );
        // Slot 0 is the layout root. It has no entry in the id table and is kept only here, not
        // exposed through the parent.
        this.contentLayout = (RelativeLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings, before setRootTag tags the view
        // with this binding.
        this.contentLayout.setTag(null);
        setRootTag(view);
        // Must come last, so the first rebind is requested only after every field has been
        // assigned.
        invalidateAll();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.root_layout, 2);
        sViewsWithIds.put(R.id.permission_image, 3);
        sViewsWithIds.put(R.id.permission_title, 4);
        sViewsWithIds.put(R.id.permission_description, 5);
        sViewsWithIds.put(R.id.permission_positive_button, 6);
        sViewsWithIds.put(R.id.content_scroll, 7);
        sViewsWithIds.put(R.id.fragment_uv_index_footer_text, 8);
        sViewsWithIds.put(R.id.disclaimer_text, 9);
        sViewsWithIds.put(R.id.subheading_text, 10);
        sViewsWithIds.put(R.id.body_text, 11);
        sViewsWithIds.put(R.id.price_text, 12);
        sViewsWithIds.put(R.id.price_label, 13);
        sViewsWithIds.put(R.id.title_bold_text, 14);
        sViewsWithIds.put(R.id.caption_text, 15);
        sViewsWithIds.put(R.id.progress_bar, 16);
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value works, because executeBindings() resets the flag to 0 without reading it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Evaluates if has pending bindings.
     * @return True if has pending bindings (e.g. needs rebinding), false otherwise.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked, because, unlike OnboardingHostBinding, it
            // has no included binding to ask.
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
        // The switch is empty because no fields are observed, so every change reports false and
        // marks nothing dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
