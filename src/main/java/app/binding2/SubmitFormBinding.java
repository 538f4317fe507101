/*
 * Binds an InsurerSearchViewModel to a search form with a text input, a button, a hint and a
 * results container. executeBindings reads four LiveData values, registers observers on them as
 * local fields 0 to 3 and writes the values to the views. onFieldChange turns each observer
 * callback into a dirty bit for the next pass. The search text flows back into getSearchInput
 * through textWatcher, and the button click reaches onItemClicked through ClickListener, which
 * calls updateSearchQuery.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import app.insurers.InsurerSearchViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners.ClickListener;
import viewadapters.ViewBindingAdapter;

public class SubmitFormBinding extends ReviewFormBinding implements ClickListener.ClickCallback {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    static {
        // Untagged views found by id fill slots 5 to 9. Slots 0 to 4 are tagged views whose tags
        // the constructor clears.
        SPARSE_VIEW_IDS.put(R.id.title, 5);
        SPARSE_VIEW_IDS.put(R.id.insurers_search_layout, 6);
        SPARSE_VIEW_IDS.put(R.id.prices_list, 7);
        SPARSE_VIEW_IDS.put(R.id.insurers_no_results, 8);
        SPARSE_VIEW_IDS.put(R.id.barrier, 9);
    }

    /**
     * Bits 0x1 to 0x8 track LiveData fields 0 to 3, 0x10 marks a new view model and 0x20 a full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Created once with position 1. onItemClicked ignores the position because only this button
     * uses the listener.
     */
    private final android.view.View.OnClickListener onClickListener;

    public SubmitFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_VIEW_IDS));
    }

    private SubmitFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed fields, matching registration ids 0 to 3. The views follow the
        // ReviewFormBinding constructor order.
        super(bindingComponent, root, 4, (Barrier) bindings[9], (OpenSansBoldButton) bindings[4], (OpenSansTextView) bindings[3], (ConstraintLayout) bindings[2], (RecyclerView) bindings[7], (OpenSansTextView) bindings[8], (TextInputEditText) bindings[1], (TextInputLayout) bindings[6], (OpenSansBoldTextView) bindings[5]);
        this.button.setTag(null);
        this.hint.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.input.setTag(null);
        setRootTag(root);
        onClickListener = new ClickListener(this, 1);
        // textWatcher is declared further down, but field initializers run before this constructor
        // body continues after super, so it is already set when a rebind attaches it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InsurerSearchViewModel viewModel = this.viewModel;
        boolean viewModelHasResultsGetValue;
        String viewModelSearchInputGetValue;
        boolean viewModelNoResultsVisibleGetValue;
        int viewModelButtonTextGetValue;

        // 0x3f covers all six bits. Each inner mask is one field's bit plus 0x10 and 0x20; for
        // example, 0x31 rereads getHasResults when that field, the model or everything changed.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelHasResults;
                if (viewModel != null) {
                    viewModelHasResults = viewModel.getHasResults();
                } else {
                    viewModelHasResults = null;
                }
                // Passing null when there is no view model removes the previous registration under
                // id 0, so an old model stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelHasResults);
                viewModelHasResultsGetValue = ViewDataBinding.safeUnbox(viewModelHasResults != null ? (Boolean) viewModelHasResults.getValue() : null);
            } else {
                viewModelHasResultsGetValue = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelSearchInput;
                if (viewModel != null) {
                    viewModelSearchInput = viewModel.getSearchInput();
                } else {
                    viewModelSearchInput = null;
                }
                updateLiveDataRegistration(1, viewModelSearchInput);
                if (viewModelSearchInput != null) {
                    viewModelSearchInputGetValue = (String) viewModelSearchInput.getValue();
                } else {
                    viewModelSearchInputGetValue = null;
                }
            } else {
                viewModelSearchInputGetValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelNoResultsVisible;
                if (viewModel != null) {
                    viewModelNoResultsVisible = viewModel.getNoResultsVisible();
                } else {
                    viewModelNoResultsVisible = null;
                }
                updateLiveDataRegistration(2, viewModelNoResultsVisible);
                viewModelNoResultsVisibleGetValue = ViewDataBinding.safeUnbox(viewModelNoResultsVisible != null ? (Boolean) viewModelNoResultsVisible.getValue() : null);
            } else {
                viewModelNoResultsVisibleGetValue = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData viewModelButtonText;
                if (viewModel != null) {
                    viewModelButtonText = viewModel.getNoResultsText();
                } else {
                    viewModelButtonText = null;
                }
                updateLiveDataRegistration(3, viewModelButtonText);
                // A null Integer unboxes to 0. The value goes to setText(int), the overload that
                // takes a string resource id.
                viewModelButtonTextGetValue = ViewDataBinding.safeUnbox(viewModelButtonText != null ? (Integer) viewModelButtonText.getValue() : null);
            } else {
                viewModelButtonTextGetValue = 0;
            }
        } else {
            viewModelSearchInputGetValue = null;
            viewModelHasResultsGetValue = false;
            viewModelNoResultsVisibleGetValue = false;
            viewModelButtonTextGetValue = 0;
        }
        // Only invalidateAll sets 0x20, so the click listener and the text watcher are attached on
        // a full rebind only.
        if ((dirtyFlags & 0x20L) != 0) {
            button.setOnClickListener(onClickListener);
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, this.textWatcher);
        }
        // Each view update uses the same mask that decided whether its value was fetched, so a
        // default left by the else branches is never written.
        if ((dirtyFlags & 0x38L) != 0) {
            this.button.setText(viewModelButtonTextGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingAdapter.setVisible(this.hint, viewModelNoResultsVisibleGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapter.setVisible(this.container, viewModelHasResultsGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Text that came from the input itself returns here after the inverse listener updates
            // the LiveData. The adapter skips setText when the content is unchanged.
            TextViewBindingAdapter.setText(this.input, viewModelSearchInputGetValue);
        }
    }
    @Override
    public final void onItemClicked(int position, final View view) {
        // A click with no view model set is ignored.
        InsurerSearchViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.updateSearchQuery();
        }
    }
    @Override
    public void setViewModel(InsurerSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every inner mask, so a new model refetches and re-registers all four
            // LiveData fields.
            mDirtyFlags |= 0x10L;
        }
        // Reports id 24, the same id setVariable accepts.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed. 0x20 alone covers every mask in
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Ids are those given to updateLiveDataRegistration: 0 getHasResults, 1 getSearchInput, 2
        // getNoResultsVisible, 3 getNoResultsText. Each helper sets bit 1 shifted left by the id.
        // Cases 0 to 2 cast to MutableLiveData, so those getters must return that type or the cast
        // fails.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText(((androidx.lifecycle.MutableLiveData) variable), variableId);
            case 1 :
                return onChangeViewModelEnabled(((androidx.lifecycle.MutableLiveData) variable), variableId);
            case 2 :
                return onChangeViewModelSubtitle(((androidx.lifecycle.MutableLiveData) variable), variableId);
            case 3 :
                return onChangeViewModelTitle(((LiveData) variable), variableId);
        }
        return false;
    }

    private boolean onChangeViewModelText(androidx.lifecycle.MutableLiveData ViewModelText, int fieldId) {
        // LiveData observers report variable id 0, and returning true lets the base class schedule
        // a rebind. Bit 0x1 feeds the container visibility.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the input text through the 0x32 mask.
     */
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the hint visibility through the 0x34 mask.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the button text through the 0x38 mask.
     */
    private boolean onChangeViewModelTitle(LiveData ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A single listener instance is created here and attached to the input on a full rebind.
     */
    private InverseBindingListener textWatcher = 
        new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.searchInput
            String viewModelSearchInput = TextViewBindingAdapter.getTextString(input);
            InsurerSearchViewModel modelViewModel = viewModel;
            if (modelViewModel != null) {
                // Writing this LiveData triggers field 1 and bit 0x2, so the next pass rebinds the
                // input with the text it already shows.
                androidx.lifecycle.MutableLiveData modelViewModelSearchInput = modelViewModel.getSearchInput();
                if (modelViewModelSearchInput != null) {
                    modelViewModelSearchInput.setValue(viewModelSearchInput);
                }
            }
        }
    };
    /**
     * Only id 24 is accepted. Any other id returns false and leaves the binding unchanged.
     */
    @Override public boolean setVariable(int variableId, Object variable) { if (variableId == 24) { setViewModel((InsurerSearchViewModel) variable); return true; } return false; }
}
