/*
 * Binds two text views to a FolderCountViewModel. The first view shows the back count and back
 * visibility, and the second shows the front count and front visibility; clicks call
 * showBackWithEvent and showFrontWithEvent. Each of the four LiveData values owns one bit in
 * dirtyFlags (0x1 to 0x8), a new model sets 0x10, and invalidateAll sets 0x20. onFieldChange and
 * setViewModel set bits and ask for a rebind. executeBindings then takes the bits, re-reads and
 * re-registers only the values whose masks match, and writes only the matching views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import viewadapters.ViewBindingAdapter;
import app.bodymap.FolderCountViewModel;
import app.ui.listeners.ClickListener;

public class ActionButtonsBinding extends ActionBindingBase implements ClickListener.ClickCallback {
    /**
     * No included layouts and no id table, so mapBindings resolves all three views without a
     * view-id lookup.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Both are built in the constructor with ids 1 and 2, which come back as sourceId in
     * onItemClicked; the id-1 listener ends up on secondView and the id-2 listener on firstView.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    /**
     * Keeps track of data binding changes.
     */
    private long dirtyFlags = -1L;

    public ActionButtonsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x20 is set, but every mask in executeBindings() includes 0x20, so this refreshes all four
            // values and also attaches the click listeners, which nothing else does.
            dirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several
        // invalidations before the pass collapse into one.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings(): 0 back visibility, 1 front count, 2 front
        // visibility, 3 back count. Any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((MutableLiveData) observable, fieldId);
            case 1:
                return onSubtitleChanged((MutableLiveData) observable, fieldId);
            case 2:
                return onEnabledChanged((MutableLiveData) observable, fieldId);
            case 3:
                return onStatusFlagChanged((MutableLiveData) observable, fieldId);
        }
        // Returning false reports that nothing changed, so no rebind is requested for an unknown
        // slot.
        return false;
    }

    /**
     * Id 1 comes from secondView's listener and opens the front; id 2 comes from firstView's
     * listener and opens the back. A click before a model is set, or with any other id, does
     * nothing.
     */
    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        // Read once into a local so the null check and the call use the same model even if
        // setViewModel runs in between.
        FolderCountViewModel myViewModel = this.viewModel;
        // 1 is sourceId; viewModel != null
        if (sourceId == 1) {
            if (myViewModel != null) {
                myViewModel.showFrontWithEvent();
            }
        } // 2 is sourceId; viewModel != null
        else if (sourceId == 2) {
            if (myViewModel != null) {
                myViewModel.showBackWithEvent();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 is the only variable id this binding accepts; any other id returns false so the
        // caller sees it was not consumed.
        if (24 == variableId) {
            setViewModel((FolderCountViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FolderCountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in each value mask of executeBindings(), so all four values are read again from the new
            // model; the listeners stay as they are because they need 0x20. A null model makes the
            // texts null and the views hidden.
            dirtyFlags |= 0x10L;
        }
        // Tells property observers of this binding that variable 24 changed, then schedules the
        // pass that reads the new model.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Handler for slot 0 (back visibility): only fieldId 0 sets bit 0x1, which executeBindings
     * matches with mask 0x31 to re-read the value and redraw firstView's visibility; any other
     * fieldId returns false and marks nothing.
     */
    private boolean onTitleChanged(MutableLiveData owner, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 1 (front count): bit 0x2 is matched by mask 0x32, so only secondView's text
     * is re-read and rewritten.
     */
    private boolean onSubtitleChanged(MutableLiveData owner, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 2 (front visibility): bit 0x4 is matched by mask 0x34, so only secondView's
     * visibility is re-read and rewritten.
     */
    private boolean onEnabledChanged(MutableLiveData owner, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for slot 3 (back count): bit 0x8 is matched by mask 0x38, so only firstView's text
     * is re-read and rewritten.
     */
    private boolean onStatusFlagChanged(MutableLiveData owner, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, whether it came from a field change, a new model or
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;    // Sync block. Keep as short as possible.
        synchronized (this) {
            // Taking and zeroing the bits under one lock means a change arriving during this pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        FolderCountViewModel myViewModel = this.viewModel;
        // Only backCountText needs an initial null, because its branch below has no else; the
        // other three are assigned on every path.
        String backCountText = null;
        String frontCountText;
        boolean frontVisible;
        boolean backVisible;

        // 0x3f covers all six bits. With none set, all four values keep their null or false
        // defaults, and every write below is skipped as well, because each write mask is also
        // inside 0x3f.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Example: after a back-visibility change only 0x1 is set. This branch runs, the other
            // three values fall to their defaults, and at the end only setVisible on firstView
            // runs, because only mask 0x31 matches.
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData backVisibleData = myViewModel != null ? myViewModel.getBackVisible() : null;
                // Registers the current model's LiveData in slot 0, so its later changes reach
                // onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, backVisibleData);
                // safeUnbox turns a null Boolean, from a missing model or an unset value, into
                // false.
                backVisible = ViewDataBinding.safeUnbox(backVisibleData != null ? (Boolean) backVisibleData.getValue() : null);
            } else {
                backVisible = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData frontCountData = myViewModel != null ? myViewModel.getFrontCountText() : null;
                updateLiveDataRegistration(1, frontCountData);
                frontCountText = frontCountData != null ? (String) frontCountData.getValue() : null;
            } else {
                frontCountText = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData frontVisibleData = myViewModel != null ? myViewModel.getFrontVisible() : null;
                updateLiveDataRegistration(2, frontVisibleData);
                frontVisible = ViewDataBinding.safeUnbox(frontVisibleData != null ? (Boolean) frontVisibleData.getValue() : null);
            } else {
                frontVisible = false;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData backCountData = myViewModel != null ? myViewModel.getBackCountText() : null;
                updateLiveDataRegistration(3, backCountData);
                if (backCountData != null) {
                    backCountText = (String) backCountData.getValue();
                }
            }
        } else {
            backCountText = null;
            frontCountText = null;
            frontVisible = false;
            backVisible = false;
        }

        // Listeners are crossed on purpose. firstView, which shows the back count, gets id 2
        // (showBackWithEvent), and secondView gets id 1 (showFrontWithEvent).
        if ((dirtyFlags & 0x20L) != 0L) {
            this.firstView.setOnClickListener(this.secondClickListener);
            this.secondView.setOnClickListener(this.firstClickListener);
        }
        // Each write uses the same mask as the read that produced its value, so a default null or
        // false never overwrites a view whose value was not re-read.
        if ((dirtyFlags & 0x38L) != 0L) {
            TextViewBindingAdapter.setText(this.firstView, backCountText);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            ViewBindingAdapter.setVisible(this.firstView, backVisible);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.secondView, frontCountText);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            ViewBindingAdapter.setVisible(this.secondView, frontVisible);
        }
    }

    private ActionButtonsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount 4 gives the four LiveData slots used in executeBindings. bindings[2]
        // becomes firstView, bindings[1] secondView and bindings[0] the container.
        super(component, root, 4, (TextView) bindings[2], (TextView) bindings[1], (ConstraintLayout) bindings[0]);
        // Clearing the tags removes the markers mapBindings used to find these views; setRootTag
        // then stores this binding on the root view.
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll, because its first pass attaches them
        // under bit 0x20.
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }
}
