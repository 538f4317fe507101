/*
 * Wires six click listeners from a parent body-map screen into three of its five included child
 * bindings, and keeps all five children in step with it. Each setter stores its listener in a
 * field, marks one bit in dirtyFlags and requests a rebind. executeBindings() later snapshots and
 * clears the bits, pushes only the listeners whose bit (or the full-rebind bit 2048) is set, then
 * runs the children's pending bindings. invalidateAll(), hasPendingBindings() and
 * setLifecycleOwner() fan out to the same five children, so the constructor must register them as
 * contained bindings before its closing invalidateAll().
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.draretro.ui.domains.home.bodymap.BodyMapDetailsView;
import app.binding2.ActionButtonsBinding;
import app.binding2.LabelCardBinding;
import app.binding2.ClickableRowImplBinding;
import app.binding2.SpotsPanelBinding;
import app.binding2.ClickableListBinding;

public class BodyMapDetailsBinding extends BodyMapBinding  {

    /**
     * Tells mapBindings() which included layouts sit under which parent view and which slots their
     * bindings fill; it is filled in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps view ids to slots in the bindings array, so mapBindings() can place these views by id.
     */
    private static final SparseIntArray VIEW_ID_MAP;

    /**
     * The layout's root (slot 0), kept here because the base constructor receives slots 1 to 9
     * only.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll() then replaces it with 2048.
     */
    private long dirtyFlags = -1L;

    /**
     * Lets mapBindings() walk the inflated tree into a 10-slot array, then hands that array to the
     * private constructor, which casts each slot.
     */
    public BodyMapDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    /**
     * Each setter stores its listener, sets its own bit under the lock and notifies. The value
     * reaches the child only in executeBindings(), when that bit or 2048 is set.
     */
    @Override
    public void setCloseClickListener(View.OnClickListener listener) {
        // The field is written before the bit is set under the lock, so the executeBindings() pass
        // that consumes bit 1024 reads this listener.
        this.closeClickListener = listener;
        synchronized (this) {
            // Bit 1024 is tested by mask 3072 = 2048 + 1024, which passes the listener to
            // bottomSheetBinding as its second click listener.
            this.dirtyFlags = dirtyFlags | 1024L;
        }
        // Property id 16 is the same id setVariable() routes to this setter; observers of this
        // binding learn that the variable changed.
        notifyPropertyChanged(16);
        // Schedules executeBindings() instead of running it now, so several setters called
        // together collapse into one pass.
        super.requestRebind();
    }

    @Override
    public void setShareClickListener(View.OnClickListener listener) {
        this.shareClickListener = listener;
        synchronized (this) {
            // Bit 512 is matched only by mask 2560 in executeBindings(), which routes the listener
            // to footerBinding.setOnAddClickListener().
            this.dirtyFlags = dirtyFlags | 512L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setRetryClickListener(View.OnClickListener listener) {
        this.retryClickListener = listener;
        synchronized (this) {
            // Bit 64 pairs with mask 2112, so this listener ends up as contentBinding's second
            // click listener.
            this.dirtyFlags = dirtyFlags | 64L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
        synchronized (this) {
            // Bit 128 pairs with mask 2176, which sends the listener to
            // bottomSheetBinding.setFirstClickListener().
            this.dirtyFlags = dirtyFlags | 128L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setDoneClickListener(View.OnClickListener listener) {
        this.doneClickListener = listener;
        synchronized (this) {
            // Bit 256 pairs with mask 2304 = 2048 + 256, which makes it contentBinding's first
            // click listener.
            this.dirtyFlags = dirtyFlags | 256L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setSubmitClickListener(View.OnClickListener listener) {
        this.submitClickListener = listener;
        synchronized (this) {
            // Bit 32 pairs with mask 2080, which feeds footerBinding.setOnRemoveClickListener().
            this.dirtyFlags = dirtyFlags | 32L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending single bits are dropped. That is harmless
            // because 2048 is part of every mask in executeBindings(), so all six listeners get
            // pushed again.
            this.dirtyFlags = 2048L;
        }
        // The children are invalidated too, so a full rebind also refreshes everything they bind.
        this.sideMenuBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        this.bottomSheetBinding.invalidateAll();
        this.contentBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first, under the lock; the children are asked only
        // after that, in a fixed order, and the first child with pending work ends the search.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.sideMenuBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.bottomSheetBinding.hasPendingBindings()) {
            return true;
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to each child, so the parent and all five children observe
        // under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.sideMenuBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.bottomSheetBinding.setLifecycleOwner(lifecycleOwner);
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks one of the five observed-field slots (the count 5 passed to super),
        // and each case casts the object to the binding type used for that slot. An unknown slot
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeRotateViewModel((ActionButtonsBinding) object, fieldId);
            case 1 :
                return onChangeSelectedSpotViewModel((ClickableListBinding) object, fieldId);
            case 2 :
                return onChangeSelectedSpotUsViewModel((SpotsPanelBinding) object, fieldId);
            case 3 :
                return onChangeNewSpotViewModel((ClickableRowImplBinding) object, fieldId);
            case 4 :
                return onChangeInitialSpotViewModel((LabelCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRotateViewModel(ActionButtonsBinding bodyMapViewModel, int fieldId) {
        // Only field id 0 sets this slot's bit: 1 here, and 2, 4, 8 and 16 in the four handlers
        // below. The true result tells the caller a rebind is wanted; any other field id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedSpotViewModel(ClickableListBinding bodyMapViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedSpotUsViewModel(SpotsPanelBinding bodyMapViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNewSpotViewModel(ClickableRowImplBinding bodyMapViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInitialSpotViewModel(LabelCardBinding bodyMapViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener submitListener;
        View.OnClickListener retryListener;
        View.OnClickListener backClickListener;
        View.OnClickListener doneListener;
        View.OnClickListener shareListener;
        View.OnClickListener closeListener;
        // Copies and clears the bits under the same lock the setters use. A setter that runs while
        // this pass is working therefore sets a bit that survives into the next pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The listener fields are read after the snapshot, so this pass sees at least the values
        // whose bits it just consumed.
        submitListener = this.submitClickListener;
        retryListener = this.retryClickListener;
        backClickListener = this.backClickListener;
        doneListener = this.doneClickListener;
        shareListener = this.shareClickListener;
        closeListener = this.closeClickListener;
        // Example: after only setBackClickListener(), the snapshot is 128. 128 & 2176 is non-zero,
        // while 3072, 2304, 2112, 2560 and 2080 all give 0, so only bottomSheetBinding's first
        // listener is replaced. After invalidateAll() the snapshot is 2048 and all six tests pass.
        if ((dirtyFlags & 2176) != 0) {
            this.bottomSheetBinding.setFirstClickListener(backClickListener);
        }
        if ((dirtyFlags & 3072) != 0) {
            this.bottomSheetBinding.setSecondClickListener(closeListener);
        }
        if ((dirtyFlags & 2304) != 0) {
            this.contentBinding.setFirstClickListener(doneListener);
        }
        if ((dirtyFlags & 2112) != 0) {
            this.contentBinding.setSecondClickListener(retryListener);
        }
        if ((dirtyFlags & 2560) != 0) {
            this.footerBinding.setOnAddClickListener(shareListener);
        }
        if ((dirtyFlags & 2080) != 0) {
            this.footerBinding.setOnRemoveClickListener(submitListener);
        }
        // The children run after the listeners are pushed, so they apply the new listeners in this
        // same pass rather than on a later frame.
        ViewDataBinding.executeBindingsOn(this.sideMenuBinding);
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.bottomSheetBinding);
        ViewDataBinding.executeBindingsOn(this.contentBinding);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
    }

    /**
     * Receives the slot array built by mapBindings() and casts each slot for the base constructor.
     * Slot 2 is wrapped with ToolbarTitleBinding.bind() when a view is present there, and is
     * passed as null otherwise.
     */
    private BodyMapDetailsBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (ConstraintLayout) bindings[1]
                , (LabelCardBinding) bindings[4]
                , (BodyMapDetailsView) bindings[8]
                , (ClickableRowImplBinding) bindings[5]
                , (ActionButtonsBinding) bindings[3]
                , (SpotsPanelBinding) bindings[6]
                , (ClickableListBinding) bindings[7]
                , (android.view.View) bindings[9]
                , (bindings[2] != null) ? ToolbarTitleBinding.bind((android.view.View)bindings[2]) : null
        );
        // Clears the view's tag once the view has been captured in its slot.
        this.containerLayout.setTag(null);
        // Registering each child as a contained binding makes the child route its rebind requests
        // through this binding.
        setContainedBinding(this.headerBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.bottomSheetBinding);
        setContainedBinding(this.sideMenuBinding);
        setContainedBinding(this.contentBinding);
        setContainedBinding(this.footerBinding);
        // Stores this binding as the root view's tag, so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Runs last because it calls invalidateAll() on every contained binding, so all of them must be
        // registered first.
        invalidateAll();
    }
    static {
        // Ten entries, matching the slot count given to mapBindings().
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(10);
        // Under the root view (slot 0) one layout is included. Its binding lands in slot 3, which
        // the constructor casts to ActionButtonsBinding.
        INCLUDED_LAYOUTS.setIncludes(0
                , new String[] {"view_body_map_rotate"}
                , new int[] {3}
                , new int[] {com.draretro.R.layout.view_body_map_rotate});
        // Under the view in slot 1 four layouts are included. Their bindings fill slots 4 to 7 in
        // the listed order, and the constructor casts them to LabelCardBinding,
        // ClickableRowImplBinding, SpotsPanelBinding and ClickableListBinding.
        INCLUDED_LAYOUTS.setIncludes(1
                , new String[] {"view_bodymap_info_initial", "view_bodymap_info_new_spot", "view_bodymap_info_selected_spot", "view_bodymap_info_selected_spot_us"}
                , new int[] {4, 5, 6, 7}
                , new int[] {com.draretro.R.layout.view_bodymap_info_initial, com.draretro.R.layout.view_bodymap_info_new_spot, com.draretro.R.layout.view_bodymap_info_selected_spot, com.draretro.R.layout.view_bodymap_info_selected_spot_us});
        // These three views are found by id rather than by tag and go into slots 2, 8 and 9,
        // matching the casts in the private constructor.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(com.draretro.R.id.content_layout, 2);
        VIEW_ID_MAP.put(com.draretro.R.id.body_map_details_body_map, 8);
        VIEW_ID_MAP.put(com.draretro.R.id.body_map_details_image, 9);
    }
  /**
   * Each id is the same one the matching setter passes to notifyPropertyChanged(). An unknown id
   * returns false, and a value of the wrong type fails the cast with ClassCastException.
   */
  @Override public boolean setVariable(int variableId, Object variable) {
    if (16 == variableId) { setCloseClickListener((View.OnClickListener) variable); return true; }
    if (21 == variableId) { setShareClickListener((View.OnClickListener) variable); return true; }
    if (20 == variableId) { setRetryClickListener((View.OnClickListener) variable); return true; }
    if (15 == variableId) { setBackClickListener((View.OnClickListener) variable); return true; }
    if (19 == variableId) { setDoneClickListener((View.OnClickListener) variable); return true; }
    if (22 == variableId) { setSubmitClickListener((View.OnClickListener) variable); return true; }
    return false;
  }
}
