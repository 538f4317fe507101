/*
 * Binds an insurer-list screen layout to an InsurerListViewModel. setViewModel and the LiveData
 * change callbacks each set a bit in mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits, and the bits decide which views it updates. The emptyState
 * LiveData drives the visibility of rootLayout and, inverted, of itemList, and emptyStateText
 * supplies the header's text resource. Clicks on actionButton come back through onItemClicked,
 * which calls proceed on the current view model, and every read or write of the flags happens
 * under the object's lock.
 */
package app.binding2;

import viewadapters.ViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ClickListener;

import app.insurers.InsurerListViewModel;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class ButtonViewModelBinding extends ContentBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The second value in each put is the bindings slot that mapBindings fills for that view
        // id, and the private constructor reads the same slots by index (entry_barrier at 7
        // becomes the Barrier argument).
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.entry_barrier, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout2;
    // dirty flags: 0x1 emptyState, 0x2 emptyStateText, 0x4 viewModel, 0x8 initial bind
    private long mDirtyFlags = -1L;
    // listeners
    @NonNull
    private final View.OnClickListener clickListener;

    public ButtonViewModelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 8 covers indices 0 through 7, which are the indices the private
        // constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ButtonViewModelBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 is the local field count, one per LiveData registered in executeBindings under ids
        // 0 and 1.
        super(bindingComponent, root, 2
            , (Barrier) bindings[7]
            , (OpenSansBoldButton) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (OpenSansTextView) bindings[5]
            , (OpenSansTextView) bindings[6]
            , (RecyclerView) bindings[2]
            , (OpenSansBoldTextView) bindings[1]
            );
        // Each view cleared here is one that executeBindings later writes to, or the root of the
        // layout.
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.itemList.setTag(null);
        this.headerText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Schedules the first executeBindings pass, which attaches the click listener and reads
        // both LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 8 replaces any pending bits instead of OR-ing them in. Because 0x8
                // lies inside both 0xd and 0xe, a full invalidate still refreshes visibility and
                // header text.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InsurerListViewModel ViewModel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside both masks, so a new view model refreshes both LiveData reads. For
            // example, 0x4 & 0xd = 0x4 and 0x4 & 0xe = 0x4.
            mDirtyFlags |= 0x4L;
        }
        // 24 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for emptyState and 1
        // for emptyStateText. Any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyStateText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmptyState, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1. Any other fieldId leaves mDirtyFlags unchanged and
            // returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelEmptyStateText, int fieldId) {
        switch (fieldId) {
            // Mirrors the emptyState handler but sets bit 0x2, which only the 0xe mask picks up.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        InsurerListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // When no view model has been set, or it was set to null, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.proceed();
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside one lock means a change marked after this point
        // stays set for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelEmptyStateText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelEmptyStateText0 = null;
        int viewModelEmptyStateTextInt = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmptyState1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyState = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateViewGONEViewVISIBLE = false;
        app.insurers.InsurerListViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelEmptyStateRead = null;

        // 0xf covers all four bits, and each inner mask then picks the LiveData whose inputs
        // changed.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd matches emptyState (0x1), view model (0x4) or initial bind (0x8), so a text-only
            // change (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState1 = viewModel.getEmptyState();
                    }
                    // Registering slot 0 is what routes later emptyState changes to onFieldChange
                    // with localFieldId 0. The call runs even when the LiveData is null.
                    updateLiveDataRegistration(0, viewModelEmptyState1);


                    if (viewModelEmptyState1 != null) {
                        // read viewModel.emptyState.getValue()
                        viewModelEmptyStateRead = viewModelEmptyState1.getValue();
                    }


                    // safeUnbox turns a null Boolean into false. With no view model or no value,
                    // rootLayout therefore gets false and itemList gets true.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyStateRead);

                    // read safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyState)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyState);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyStateText
                        viewModelEmptyStateText0 = viewModel.getEmptyStateText();
                    }
                    updateLiveDataRegistration(1, viewModelEmptyStateText0);


                    // A null LiveData or an unset value leaves viewModelEmptyStateText null, and
                    // safeUnbox then yields 0 for setText.
                    if (viewModelEmptyStateText0 != null) {
                        // read viewModel.emptyStateText.getValue()
                        viewModelEmptyStateText = viewModelEmptyStateText0.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyStateText)
                    viewModelEmptyStateTextInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyStateText);
            }
        }
        // Only the initial-bind bit attaches the listener, so it is set once per invalidateAll and
        // not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        // For example, emptyState true gives rootLayout true and itemList false, and false gives
        // the reverse.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setVisible(this.rootLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyState);
            ViewBindingAdapter.setVisible(this.itemList, androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The int overload of setText treats the value as a string resource id.
            this.headerText.setText(viewModelEmptyStateTextInt);
        }
    }

  @Override public boolean setVariable(int variableId, Object variable) {
    // Only id 24 is accepted; any other id returns false and changes nothing.
    if (24 == variableId) { setViewModel((InsurerListViewModel) variable); return true; }
    return false;
  }
}
