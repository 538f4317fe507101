/*
 * Binds a header layout that has no variables, using ItemHeaderBinding's six view fields.
 * mapBindings fills a seven-slot array with the root and six id-tagged views, and the private
 * constructor routes the slots into the superclass fields. A dirty flag set by invalidateAll and
 * cleared by executeBindings tracks pending passes, and no pass writes to a view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class HeaderCardBinding extends ItemHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives each id a slot from 1 to 6, with slot 0 kept for the root; the 7 passed to mapBindings
     * covers all of them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.heading, 3);
        sViewsWithIds.put(R.id.header_caption, 4);
        sViewsWithIds.put(R.id.header_title, 5);
        sViewsWithIds.put(R.id.value, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 until the constructor's invalidateAll sets it to 1; executeBindings returns it to 0.
     */
    private long   dirtyFlags = -1L;

    public HeaderCardBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A pending pass exists until executeBindings runs after the constructor's
            // invalidateAll.
            if (dirtyFlags != 0) return true;

            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0), so this callback has nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private HeaderCardBinding(@Nullable DataBindingComponent bindings, @NonNull View root, @NonNull Object[] bindingComponents) {
        // Fields take slots by position: titleView gets slot 5, the R.id.header_title view, and
        // badgeView gets slot 3, the R.id.heading view.
        super(bindings, root, 0, (OpenSansBoldTextView) bindingComponents[5], (AppCompatImageView) bindingComponents[1], (OpenSansBoldTextView) bindingComponents[4], (OpenSansTextView) bindingComponents[2], (OpenSansTextView) bindingComponents[6], (OpenSansBoldTextView) bindingComponents[3]);
        rootLayout = (ConstraintLayout) bindingComponents[0];
        // Clears the root's mapping tag before setRootTag attaches this binding to the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
  /**
   * No variables are declared, so every id is refused with false.
   */
  @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
